/*
 * Lets the user choose a policy mode from a fixed list and enter a service fee, and saves both to
 * shared preferences. initView fills the spinner with "0.8", "1.0" and "1.2" and selects the
 * stored mode (default "1.0"). It loads the stored fee (default "20") into the hint and into a
 * shared Settingbeans object. A spinner listener and a focus-bound TextWatcher both write into
 * that same Settingbeans object. On save, onClick persists the mode and a non-empty fee, then
 * either finishes the activity or, when the first-price flag came in through the intent, posts a
 * sticky EventBus event.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.app.IntentValidTool;
import com.huawei.appatomiccbb.utils.sharedpreference.SharedPreferencesUtils;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFragment;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.Settingbeans;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.DecimalRangeInputFilter;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.holder.GenericHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * offer配置页面类
 *
 */
public class OfferConfigFragment extends BaseFragment {
    /**
     * offer配置页面的Fragment唯一标识
     */
    public static final String FRAGMENT_FLAG = "OfferConfigFragment";

    /**
     * Read from the "isFristPrice" intent extra; it is true when this screen is opened from the
     * algorithm screen's dialog, and it picks the event-post path over finishing.
     */
    public boolean firstPrice;

    /**
     * Raw list of string labels; the spinner adapter and ItemSelectedListener both use it, so a
     * spinner position is also an index into this list.
     */
    public final ArrayList policyModes = new ArrayList<>();

    public Settingbeans settings;

    @Override
    public final int getContentResId() {
        return R.layout.fragment_offer_config;
    }

    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        if (IntentValidTool.isIntentValidSucc(baseActivity.getIntent(), "isFristPrice")) {
            firstPrice = baseActivity.getIntent().getBooleanExtra("isFristPrice", false);
        } else {
            firstPrice = false;
        }
        // Float.toString gives "0.8", "1.0" and "1.2"; stored preferences must match these exact
        // strings for indexOf to find them.
        float divideNum1 = 0.8F;
        float divideNum2 = 1.0F;
        float divideNum3 = 1.2F;
        policyModes.add(String.valueOf(divideNum1));
        policyModes.add(String.valueOf(divideNum2));
        policyModes.add(String.valueOf(divideNum3));

        settings = new Settingbeans();
        Spinner spinner = view.findViewById(R.id.sp_policy_mode);
        ArrayAdapter adapter = new ArrayAdapter(
                getContext(), R.layout.spinner_style, policyModes);
        spinner.setAdapter(adapter);

        // The listener is attached before the stored mode is selected, so a later selection
        // callback writes the same label back into settings.
        spinner.setOnItemSelectedListener(new ItemSelectedListener(settings, policyModes));
        // indexOf looks up the stored label, for example "1.2", and returns index 2.
        spinner.setSelection(policyModes.indexOf(SharedPreferencesUtils.getStringPreferences(
                getContext(), "policyModeKey",
                String.valueOf(divideNum2))));
        // Settings also gets the stored mode directly, so it has a value even before any selection
        // callback arrives.
        settings.setPolicyMode(SharedPreferencesUtils.getStringPreferences(
                getContext(), "policyModeKey",
                String.valueOf(divideNum2)));

        AppCompatEditText editServiceFees = view.findViewById(R.id.edt_service_fees);
        double defaultMaxMoney = 100.0;
        // Built with 100.0 as the filter's bound and installed as the only filter on the field.
        editServiceFees.setFilters(new InputFilter[]{new DecimalRangeInputFilter(defaultMaxMoney)});
        // one watcher instance, so that losing focus really removes what gaining focus added
        MyTextWatcher feesWatcher = new MyTextWatcher(settings);
        // As on the algorithm screen, the one watcher instance is attached only while the field
        // has focus.
        editServiceFees.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                editServiceFees.addTextChangedListener(feesWatcher);
            } else {
                editServiceFees.removeTextChangedListener(feesWatcher);
            }
        });
        int defaultServiceFees = 20;
        editServiceFees.setHint(SharedPreferencesUtils.getStringPreferences(
                getContext(), "serviceFeesKey", String.valueOf(defaultServiceFees)));
        // Settings starts with the stored fee, so saving without typing keeps the current value,
        // for example "20".
        settings.setServiceFees(SharedPreferencesUtils.getStringPreferences(
                getContext(), "serviceFeesKey", String.valueOf(defaultServiceFees)));

        TextView tvRestore = view.findViewById(R.id.tv_restore_setting);
        tvRestore.setOnClickListener(this);
        TextView tvSave = view.findViewById(R.id.tv_save_setting);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_save_setting) {
            SysLogger.get().info("saveArea");
            SharedPreferencesUtils.setStringPreferences(getContext(),
                    "policyModeKey", settings.getPolicyMode());
            // An empty fee skips the write, so clearing the field keeps the previously stored fee.
            if (!settings.getServiceFees().isEmpty()) {
                // The text is normalised through a float before storing, for example "20" becomes
                // "20.0" and "5.50" becomes "5.5".
                SharedPreferencesUtils.setStringPreferences(getContext(),
                        "serviceFeesKey", String.valueOf(Float.parseFloat(settings.getServiceFees())));
            }
            if (firstPrice) {
                // On the first-price path the activity is not finished here; an empty
                // GenericHolder is posted as a sticky event, and sticky posts stay delivered to
                // later subscribers.
                EventBus.getDefault().postSticky(new GenericHolder<>());
            } else {
                requireActivity().finish();
            }
        } else if (vid == R.id.tv_restore_setting) {
            requireActivity().onBackPressed();
        } else {
            SysLogger.get().info("OfferConfigFragment- onClick- switch default");
        }
    }

    /**
     * Maps the selected spinner position to its label and stores it as the policy mode; it must be
     * built with the same list the adapter shows.
     */
    public static final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

        public final Settingbeans settings;

        public final List<String> policyModes;

        public ItemSelectedListener(Settingbeans settings, List<String> policyModes) {
            this.settings = settings;
            this.policyModes = policyModes;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            settings.setPolicyMode(policyModes.get(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            SysLogger.get().info("onNothingSelected");
        }
    }

    /**
     * Same pattern as the algorithm screen's watcher, but it writes the service fee; a null
     * Editable becomes an empty string.
     */
    public static final class MyTextWatcher implements TextWatcher {

        public final Settingbeans settings;

        public MyTextWatcher(Settingbeans settings) {
            this.settings = settings;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            SysLogger.get().info("beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            SysLogger.get().info("onTextChanged");
        }

        @Override
        public void afterTextChanged(Editable editable) {
            String feesText = (editable == null ? "" : editable.toString());
            settings.setServiceFees(feesText.isEmpty() ? "" : feesText);
        }
    }
}
