/*
 * Shows the detail page of a mini program: its name in the title bar and the body, icon,
 * description, owners, update date, version, package size and source. The WmAppDescInfo is read
 * from the intent extras under "KEY_WM_APP_DESC_INFO", where WmMiniAboutActivity puts it. When the
 * extras or the object are missing, nothing is bound and the layout keeps its defaults. Only the
 * back button is wired up.
 */
package com.huawei.it.wmruntime.activity;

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
import com.huawei.it.wmcore.utils.WmFileUtil;
import com.huawei.it.wmcore.utils.WmScreenUtil;
import com.huawei.it.wmruntime.R;
import com.huawei.it.wmruntime.databinding.WmMiniMoreBinding;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * 小程序 -- 更多
 */
public class WmMiniMoreActivity extends AppCompatActivity {
    private WmMiniMoreBinding dataBinding;

    private void bindData() {
        // getExtras returns null when the intent carries no extras. For that reason both the
        // bundle and the value inside it are checked before use.
        Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            return;
        }

        WmAppDescInfo appDescInfo = (WmAppDescInfo) arguments.getSerializable("KEY_WM_APP_DESC_INFO");
        if (appDescInfo == null) {
            return;
        }
        // The language is chosen with WmDeviceUtil.isZh(). The same name fills both the title bar
        // and the body.
        String name = WmDeviceUtil.isZh() ? appDescInfo.nameZh : appDescInfo.nameEn;
        if (!TextUtils.isEmpty(name)) {
            dataBinding.titleBarName.setText(name);
            dataBinding.name.setText(name);
        }

        if (!TextUtils.isEmpty(appDescInfo.icon)) {
            ImageView iconView = findViewById(R.id.icon);
            // Loads the icon the same way as the about page: a placeholder while loading, and
            // corners rounded by the wm_radius_2x dimension in pixels.
            Glide.with(iconView.getContext())
                    .load(appDescInfo.icon)
                    .placeholder(R.drawable.wm_runtime_miniapp_avatar_default)
                    .transform(new RoundedCorners(getResources()
                            .getDimensionPixelSize(com.huawei.it.wmcore.R.dimen.wm_radius_2x)))
                    .into(iconView);
        }

        String info = WmDeviceUtil.isZh() ? appDescInfo.infoZh : appDescInfo.infoEn;
        if (!TextUtils.isEmpty(info)) {
            dataBinding.info.setText(info);
        }

        if (!WmArrayUtil.isEmpty(appDescInfo.serOwners)) {
            // This page lists serOwners, where the about page lists poweredBy. Each getCn value
            // takes its own line.
            dataBinding.serOwners.setText(Arrays.stream(appDescInfo.serOwners)
                    .map(SerOwner::getCn)
                    .collect(Collectors.joining("\n")));
        }

        if (!TextUtils.isEmpty(appDescInfo.lastUpdateDate)) {
            dataBinding.lastUpdateDate.setText(appDescInfo.lastUpdateDate);
        }

        if (!TextUtils.isEmpty(appDescInfo.versionName)) {
            dataBinding.versionName.setText(appDescInfo.versionName);
        }

        // A size of zero counts as absent and leaves the size view unchanged. Any other value is
        // formatted by WmFileUtil.formatFileSize.
        if (appDescInfo.size != 0) {
            dataBinding.size.setText(WmFileUtil.formatFileSize(appDescInfo.size));
        }

        if (!TextUtils.isEmpty(appDescInfo.serFrom)) {
            dataBinding.serFrom.setText(appDescInfo.serFrom);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WmScreenUtil.setFullScreen(this, newConfig.orientation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataBinding = DataBindingUtil.setContentView(this, R.layout.wm_mini_more);
        dataBinding.back.setOnClickListener(view -> finish());

        // The binding is created before this call because bindData writes into its views.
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
