/*
 * Lets the user set the algorithm area value, keeps it in a shared Settingbeans object while
 * editing, and saves it to shared preferences. initView reads the first-price flag from the
 * launching intent, loads the stored area (default "200") into the hint and into settings, and
 * wires the input field and the two buttons. A TextWatcher that is attached only while the field
 * has focus copies each edit into settings. onClick saves that value, then either finishes the
 * activity or, on the first-price path, shows a dialog that leads on to the offer configuration
 * screen.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.huawei.appatomiccbb.dialog.alertdialog.CustomAlertDialogUtil;
import com.huawei.appatomiccbb.listener.FastcheckOnClickListener;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.app.IntentValidTool;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFragment;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.Settingbeans;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.DecimalRangeInputFilter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.FragmentContainerActivity;

/**
 * 算法配置页面类
 *
 */
public class AlgorithmConfigFragment extends BaseFragment {
    /**
     * 算法配置页面的Fragment唯一标识
     */
    public static final String FRAGMENT_FLAG = "AlgorithmConfigFragment";

    /**
     * True only when the launching intent carries "isFristPrice" set to true; it decides whether
     * saving finishes the activity or continues to the offer configuration step.
     */
    public boolean firstPrice;

    /**
     * The working copy that is edited on screen; it is created fresh in initView and shared with
     * the watcher, so onClick reads whatever the watcher last wrote.
     */
    public Settingbeans settings;

    /**
     * Static nested class, so it holds no reference to the fragment; it reaches only the
     * Settingbeans it was built with.
     */
    public static final class MyTextWatcher implements TextWatcher {

        public final Settingbeans settings;

        public MyTextWatcher(Settingbeans settings) {
            this.settings = settings;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            SysLogger.get().info("AlgorithmConfigFragment.beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            SysLogger.get().info("AlgorithmConfigFragment.onTextChanged");
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A null Editable is treated as empty text, so settings always gets a non-null string.
            String areaText = (editable == null ? "" : editable.toString());
            settings.setAlgorithmArea(areaText.isEmpty() ? "" : areaText);
        }
    }

    @Override
    public final int getContentResId() {
        return R.layout.fragment_algorithm_config;
    }

    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        // The extra is read only when the validity check passes; otherwise the flag falls back to
        // false and saving simply closes the screen.
        if (IntentValidTool.isIntentValidSucc(baseActivity.getIntent(), "isFristPrice")) {
            firstPrice = baseActivity.getIntent().getBooleanExtra("isFristPrice", false);
        } else {
            firstPrice = false;
        }
        settings = new Settingbeans();
        AppCompatEditText editArea = view.findViewById(R.id.edt_ap_area);
        double defaultMaxRadius = 1000.0;
        // Sets the filter as the only one, built with 1000.0 as its bound; this replaces any
        // filters the layout declared.
        editArea.setFilters(new InputFilter[]{new DecimalRangeInputFilter(defaultMaxRadius)});
        // one watcher instance, so that losing focus really removes what gaining focus added
        MyTextWatcher areaWatcher = new MyTextWatcher(settings);
        // The watcher is added on focus gain and removed on focus loss, so edits only reach
        // settings while the user is focused on the field.
        editArea.setOnFocusChangeListener((view1, hasFocus) -> {
            if(hasFocus){
                editArea.addTextChangedListener(areaWatcher);
            }else{
                editArea.removeTextChangedListener(areaWatcher);
            }
        });
        int defaultAreaKm2 = 200;
        // The stored value is shown only as a hint and the field stays empty, so typing starts
        // from blank text.
        editArea.setHint(SharedPreferencesUtils.getStringPreferences(
                getContext(), "algorithmAreaKey", String.valueOf(defaultAreaKm2)));
        // Settings starts with the same stored value, so pressing save without typing writes back
        // the current preference, for example "200" on first use.
        settings.setAlgorithmArea(SharedPreferencesUtils.getStringPreferences(
                getContext(), "algorithmAreaKey", String.valueOf(defaultAreaKm2)));

        TextView tvRestore = view.findViewById(R.id.tv_restore_setting);
        tvRestore.setOnClickListener(this);
        TextView tvSave = view.findViewById(R.id.tv_save_setting);
        tvSave.setOnClickListener(this);
    }

    /**
     * Builds the dialog text from a string resource; the click callback opens the offer screen
     * with "isFristPrice" set to true, so that screen also takes its first-price path.
     */
    public final void showOfferConfigAlert() {
        SpannableString offerConfigContent = new SpannableString(getString(R.string.txt_offerconfig));
        CustomAlertDialogUtil.get().showAlert(offerConfigContent, null, (FastcheckOnClickListener) v -> {
            Bundle offerConfigBundle = new Bundle();
            offerConfigBundle.putBoolean("isFristPrice", true);
            offerConfigBundle.putString("fragmentTitleKey", getString(R.string.txt_offer_config));
            offerConfigBundle.putString("fragmentKey", OfferConfigFragment.FRAGMENT_FLAG);
            // The last argument is false and the call is the no-history variant; this fragment
            // itself does not finish the current activity on this path.
            baseActivity.openActivityNoHistory(FragmentContainerActivity.class, offerConfigBundle, false);
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_save_setting) {
            SysLogger.get().info("saveArea");
            // Writes whatever settings holds at the moment of the click, which is the stored value
            // or the last text the watcher saw.
            SharedPreferencesUtils.setStringPreferences(getContext(),
                    "algorithmAreaKey", settings.getAlgorithmArea());
            if (firstPrice) {
                showOfferConfigAlert();
            } else {
                requireActivity().finish();
            }
        } else if (viewId == R.id.tv_restore_setting) {
            // Leaves through the back action without writing to preferences, so unsaved edits are
            // dropped.
            requireActivity().onBackPressed();
        } else {
            SysLogger.get().info("AlgorithmConfigFragment- onClick- switch default");
        }
    }
}
