/*
 * Shows the about page of a mini program from the WmAppDescInfo passed in the intent extras under
 * "KEY_WM_APP_DESC_INFO". WmDeviceUtil.isZh() decides which language fields are shown. An empty
 * field leaves the layout's own content in place. The setting and more buttons open
 * WmMiniSettingActivity and WmMiniMoreActivity with the same object under the same key, and those
 * screens read it back from their extras.
 */
package com.huawei.it.wmruntime.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.huawei.it.wmcore.beans.SerOwner;
import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.utils.WmArrayUtil;
import com.huawei.it.wmcore.utils.WmDeviceUtil;
import com.huawei.it.wmcore.utils.WmScreenUtil;
import com.huawei.it.wmruntime.R;
import com.huawei.it.wmruntime.databinding.WmMiniAboutBinding;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * 小程序 -- 关于小程序
 */
public class WmMiniAboutActivity extends AppCompatActivity {
    private WmMiniAboutBinding dataBinding;

    /**
     * Stays null when the intent has no extras. In that case the setting and more buttons pass a
     * null value on.
     */
    private WmAppDescInfo mAppDescInfo;

    private void bindData() {
        // Glide shows the placeholder until the image arrives. The corner radius is the
        // wm_radius_2x dimension converted to pixels.
        if (!TextUtils.isEmpty(mAppDescInfo.icon)) {
            ImageView iconView = findViewById(R.id.icon);
            Glide.with(iconView.getContext())
                    .load(mAppDescInfo.icon)
                    .placeholder(R.drawable.wm_runtime_miniapp_avatar_default)
                    .transform(new RoundedCorners(getResources()
                            .getDimensionPixelSize(com.huawei.it.wmcore.R.dimen.wm_radius_2x)))
                    .into(iconView);
        }

        // Uses the Chinese name when the device language is Chinese and the English name
        // otherwise. The same rule picks the info text below.
        String name = WmDeviceUtil.isZh() ? mAppDescInfo.nameZh : mAppDescInfo.nameEn;
        if (!TextUtils.isEmpty(name)) {
            dataBinding.name.setText(name);
        }

        String info = WmDeviceUtil.isZh() ? mAppDescInfo.infoZh : mAppDescInfo.infoEn;
        if (!TextUtils.isEmpty(info)) {
            dataBinding.info.setText(info);
        }

        if (!WmArrayUtil.isEmpty(mAppDescInfo.poweredBy)) {
            // Each owner adds its getCn value on its own line, so owners "A" and "B" are shown as
            // "A\nB".
            dataBinding.poweredBy.setText(Arrays.stream(mAppDescInfo.poweredBy)
                    .map(SerOwner::getCn)
                    .collect(Collectors.joining("\n")));
        }

        if (!TextUtils.isEmpty(mAppDescInfo.serFrom)) {
            dataBinding.serFrom.setText(mAppDescInfo.serFrom);
        }

        if (!TextUtils.isEmpty(mAppDescInfo.lastUpdateDate)) {
            dataBinding.lastUpdateDate.setText(mAppDescInfo.lastUpdateDate);
        }
    }

    private void showMiniMore() {
        // The receiving activity looks up its extras under this exact key, so the two keys must
        // stay the same.
        Intent intent = new Intent(this, WmMiniMoreActivity.class);
        Bundle arguments = new Bundle();
        arguments.putSerializable("KEY_WM_APP_DESC_INFO", mAppDescInfo);
        intent.putExtras(arguments);
        startActivity(intent);
    }

    private void showMiniSetting() {
        Intent intent = new Intent(this, WmMiniSettingActivity.class);
        Bundle arguments = new Bundle();
        arguments.putSerializable("KEY_WM_APP_DESC_INFO", mAppDescInfo);
        intent.putExtras(arguments);
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WmScreenUtil.setFullScreen(this, newConfig.orientation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataBinding = DataBindingUtil.setContentView(this, R.layout.wm_mini_about);
        // The listeners are attached before the extras check, so the back, setting and more
        // buttons respond even when no data arrived.
        dataBinding.back.setOnClickListener(view -> finish());
        dataBinding.setting.setOnClickListener(view -> showMiniSetting());
        dataBinding.more.setOnClickListener(view -> showMiniMore());

        Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            return;
        }

        mAppDescInfo = (WmAppDescInfo) arguments.getSerializable("KEY_WM_APP_DESC_INFO");
        // bindData reads every value from mAppDescInfo, so it runs only after the field has been
        // set.
        bindData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Full screen is set again each time the window gains focus.
            WmScreenUtil.setFullScreen(this);
        }
    }
}
