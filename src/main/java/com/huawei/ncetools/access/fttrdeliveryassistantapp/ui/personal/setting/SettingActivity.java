/*
 * Settings screen with three rows, each opening another screen when clicked. The price row opens
 * PriceConfActivity with the boolean "isFristPrice" set to false. The algorithm and offer rows
 * both open FragmentContainerActivity and differ only in the title string and fragment key string
 * they put in the Bundle.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.setting;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.huawei.appatomiccbb.listener.FastcheckOnClickListener;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.base.BaseFuncActivity;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.FragmentContainerActivity;

/**
 * 设置页面
 */
public class SettingActivity extends BaseFuncActivity {
    @Override
    public final int getContentResId() {
        return R.layout.activity_setting_fttr;
    }

    @Override
    public final void initView() {
        RelativeLayout priceConfRl = findViewById(R.id.price_config_rl);
        // The cast types each lambda as FastcheckOnClickListener, so the handler is registered
        // through that interface rather than as a plain click listener.
        priceConfRl.setOnClickListener((FastcheckOnClickListener) view -> {
            Bundle data = new Bundle();
            data.putBoolean("isFristPrice", false);
            openActivity(PriceConfActivity.class, data, false);
        });

        RelativeLayout algorithmConfigRl = findViewById(R.id.algorithm_config_rl);
        algorithmConfigRl.setOnClickListener((FastcheckOnClickListener) view -> {
            Bundle data = new Bundle();
            // The title is resolved from resources at click time, so the container receives the
            // localized text rather than a resource id.
            data.putString("fragmentTitleKey", getString(R.string.txt_algorithm_config));
            data.putString("fragmentKey", "AlgorithmConfigFragment");
            openActivity(FragmentContainerActivity.class, data, false);
        });

        RelativeLayout offerConfigRlv = findViewById(R.id.offer_config_rl);
        offerConfigRlv.setOnClickListener((FastcheckOnClickListener) view -> {
            Bundle data = new Bundle();
            data.putString("fragmentTitleKey", getString(R.string.txt_offer_config));
            data.putString("fragmentKey", "OfferConfigFragment");
            openActivity(FragmentContainerActivity.class, data, false);
        });
    }

    @Override
    public final String setToolbarTitle() {
        return getString(R.string.setting);
    }
}
