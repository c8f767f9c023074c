/*
 * Shows a confirmation dialog. Its setters store the title, message and button texts, and these
 * are applied to the views only in onCreate, so the setters must be called before the dialog is
 * first shown. initData hides the empty parts. With no title, the title and the divider are
 * hidden. With no message, the scroll container and the divider are hidden and the title gets new
 * margins. With no negative text, that button is hidden and the positive one stretches. Button
 * clicks go to NormalDialog.OnClickListener callbacks, which receive the dialog and must dismiss
 * it themselves.
 */
package com.huawei.cit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

public class NormalDialog extends Dialog {
    public static final int styleNormalDialog = R.style.CIT_Widget_NormalDialog;

    /*
     * 初始化控件
     **/
    private Button yes;
    private Button no;
    private TextView textViewTitle;
    private TextView textViewMessage;
    private ScrollView msgContainer;
    /**
     * The divider, hidden when either the title or the message is empty.
     */
    private View lineBetweenTitle_Msg;
    private Context context;

    /*
     * 点击监听
     */
    private NormalDialog.OnClickListener onClickListenerNegative = null;
    /**
     * Null until a button setter is called; until then a click does nothing and does not dismiss.
     */
    private NormalDialog.OnClickListener onClickListenerPositive = null;

    /*
     * 写上初始化默认值
     */
    private String titleStr = "";
    private String messageStr = "";
    /**
     * An empty string hides its part, except for yesStr, where an empty string keeps the button
     * text from the layout.
     */
    private String yesStr = "";
    private String noStr = "";

    /**
     * 构造方法
     * @param context 上下文
     */
    public NormalDialog(Context context) {
        this(context, styleNormalDialog);
        this.context = context;
    }

    public NormalDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Example: setTitle("Delete") with no message hides msgContainer and the divider, and gives
     * the title explicit margins and left gravity so it stands alone.
     */
    private void initData() {
        //标题
        if (!TextUtils.isEmpty(titleStr)) {
            textViewTitle.setText(titleStr);
        } else {
            textViewTitle.setVisibility(View.GONE);
            lineBetweenTitle_Msg.setVisibility(View.GONE);
        }
        //内容
        if (!TextUtils.isEmpty(messageStr)) {
            textViewMessage.setText(messageStr);
        } else {
            msgContainer.setVisibility(View.GONE);
            lineBetweenTitle_Msg.setVisibility(View.GONE);
            // The fresh params drop the title's XML layout attributes; only these resource margins
            // and the left gravity remain.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margingdp = (int) context.getResources().getDimension(R.dimen.textView_title_margin);
            lp.setMargins(margingdp, (int) context.getResources().getDimension(R.dimen.dialog_title_margin_top), margingdp, (int) context.getResources().getDimension(R.dimen.button_ok_margin_bottom));
            lp.gravity = Gravity.LEFT;
            textViewTitle.setLayoutParams(lp);
        }
        //第一个按钮
        if (!TextUtils.isEmpty(yesStr)) {
            yes.setText(yesStr);
        }
        //第二个按钮
        if (!TextUtils.isEmpty(noStr)) {
            no.setText(noStr);
        } else {
            no.setVisibility(View.GONE);
            // With the negative button gone, the positive button gets MATCH_PARENT in both
            // directions and no margins, so it fills its parent.
            ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, 0);
            yes.setLayoutParams(lp);
        }
    }

    private void initEvent() {
        //积极的事件
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListenerPositive != null) {
                    onClickListenerPositive.onClick(NormalDialog.this);
                }
            }
        });
        //消极的事件
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListenerNegative != null) {
                    onClickListenerNegative.onClick(NormalDialog.this);
                }
            }
        });
    }

    /**
     * Must run after setContentView and before initData and initEvent, which use these fields.
     */
    private void initView() {
        //获取对象
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        textViewTitle = findViewById(R.id.textView_title);
        textViewMessage = findViewById(R.id.textview_message);
        msgContainer = findViewById(R.id.msg_container);
        lineBetweenTitle_Msg = findViewById(R.id.view_line);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        PxActionTracker.getInstance().track("com.huawei.cit.widget.diaLog.NormalDialog");
    }

    /**
     * 设置message
     * @param message message
     */
    public void setMessage(String message) {
        // Only stores the text; null or empty hides the message area when onCreate runs.
        this.messageStr = message;
    }

    /**
     * 设置消极的按钮
     * @param no 文字
     * @param onClickListenerNegative OnClickListenerNegative
     */
    public void setNegativeButton(String no, NormalDialog.OnClickListener onClickListenerNegative) {
        this.onClickListenerNegative = onClickListenerNegative;
        // The listener is replaced even when the text is empty. An empty text leaves any earlier
        // noStr in place, so the button stays visible if it had text before.
        if (!TextUtils.isEmpty(no)) {
            this.noStr = no;
        }
    }

    /**
     * 设置积极的按钮
     * @param yes 文字
     * @param onClickListenerPositive OnClickListenerPositive
     */
    public void setPositiveButton(String yes, NormalDialog.OnClickListener onClickListenerPositive) {
        this.onClickListenerPositive = onClickListenerPositive;
        // An empty text keeps the previous yesStr, or the layout's own button text if none was
        // set.
        if (!TextUtils.isEmpty(yes)) {
            this.yesStr = yes;
        }
    }

    /**
     * 设置title
     * @param title title
     */
    public void setTitle(String title) {
        // Overloads Dialog.setTitle(CharSequence) rather than overriding it; only text passed
        // through this String version is shown by initData.
        this.titleStr = title;
    }

    public interface OnCancleClickListener {
        void onClick(Dialog cancleDialog);
    }

    /**
     * Both buttons' callbacks use this type and receive this dialog as the argument.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog);
    }
}
