/*
 * Gives the second-factor sign-in screen direct access to its views by id, with no findViewById
 * calls. The constructor sets each view once, and the fields are final and public so the activity
 * reads them directly. Each field's type must match the class of the view in the layout. If a
 * view's class changes there, the field and the constructor parameter must change with it.
 */
package com.huawei.cbg.phoenix.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_phx_login_ui_sf (the second-factor sign-in screen): its views by id.
 */
public abstract class ActivityPhxLoginUiSfBinding extends ViewDataBinding {
    /**
     * The confirm, send and switch views come in Id, Mail and Phone sets. The confirm and send
     * views are Buttons.
     */
    public final Button btnConfirmId;

    public final Button btnConfirmMail;

    public final Button btnConfirmPhone;

    /**
     * Typed as TextView although the name starts with btn, so code can use it only through the
     * TextView API without a cast.
     */
    public final TextView btnIdSwitch;

    public final Button btnMailSend;

    public final TextView btnMailSwitch;

    public final Button btnPhoneSend;

    public final TextView btnPhoneSwitch;

    /**
     * These are the three text inputs. Read their current text with getText().
     */
    public final EditText etMailCode;

    public final EditText etPhoneCode;

    public final EditText etPhoneId;

    /**
     * These are ImageButtons, which show an icon and take a click listener.
     */
    public final ImageButton ivBack;

    public final ImageButton ivCleanPw;

    public final ImageButton ivIdCleanPw;

    public final ImageButton ivIdEyePw;

    public final ImageButton ivMailCleanPw;

    /**
     * These are containers. Setting the visibility of one shows or hides every view inside it
     * together.
     */
    public final LinearLayout llId;

    public final LinearLayout llMail;

    public final LinearLayout llMailCode;

    public final LinearLayout llPhone;

    public final LinearLayout llPhoneCode;

    /**
     * These are plain text views for titles, tips and prompts. Set their text with setText.
     */
    public final TextView tvLoginUiTips;

    public final TextView tvMail;

    public final TextView tvNotVerTips;

    public final TextView tvPhone;

    public final TextView tvPromptMessage;

    public final TextView tvTitle;

    /**
     * The parameters come in the same order as the fields. A subclass must pass each view with its
     * declared type, because final fields cannot be reassigned after construction.
     */
    protected ActivityPhxLoginUiSfBinding(DataBindingComponent bindingComponent, View root,
        Button btnConfirmId,
        Button btnConfirmMail,
        Button btnConfirmPhone,
        TextView btnIdSwitch,
        Button btnMailSend,
        TextView btnMailSwitch,
        Button btnPhoneSend,
        TextView btnPhoneSwitch,
        EditText etMailCode,
        EditText etPhoneCode,
        EditText etPhoneId,
        ImageButton ivBack,
        ImageButton ivCleanPw,
        ImageButton ivIdCleanPw,
        ImageButton ivIdEyePw,
        ImageButton ivMailCleanPw,
        LinearLayout llId,
        LinearLayout llMail,
        LinearLayout llMailCode,
        LinearLayout llPhone,
        LinearLayout llPhoneCode,
        TextView tvLoginUiTips,
        TextView tvMail,
        TextView tvNotVerTips,
        TextView tvPhone,
        TextView tvPromptMessage,
        TextView tvTitle) {
        // The 0 is the count of observable fields that ViewDataBinding tracks, so nothing in this
        // binding triggers a rebind.
        super(bindingComponent, root, 0);
        this.btnConfirmId = btnConfirmId;
        this.btnConfirmMail = btnConfirmMail;
        this.btnConfirmPhone = btnConfirmPhone;
        this.btnIdSwitch = btnIdSwitch;
        this.btnMailSend = btnMailSend;
        this.btnMailSwitch = btnMailSwitch;
        this.btnPhoneSend = btnPhoneSend;
        this.btnPhoneSwitch = btnPhoneSwitch;
        this.etMailCode = etMailCode;
        this.etPhoneCode = etPhoneCode;
        this.etPhoneId = etPhoneId;
        this.ivBack = ivBack;
        this.ivCleanPw = ivCleanPw;
        this.ivIdCleanPw = ivIdCleanPw;
        this.ivIdEyePw = ivIdEyePw;
        this.ivMailCleanPw = ivMailCleanPw;
        this.llId = llId;
        this.llMail = llMail;
        this.llMailCode = llMailCode;
        this.llPhone = llPhone;
        this.llPhoneCode = llPhoneCode;
        this.tvLoginUiTips = tvLoginUiTips;
        this.tvMail = tvMail;
        this.tvNotVerTips = tvNotVerTips;
        this.tvPhone = tvPhone;
        this.tvPromptMessage = tvPromptMessage;
        this.tvTitle = tvTitle;
    }
}
