/*
 * Shows the permission scopes recorded for a mini program, or an empty-state layout when there are
 * none. The app id comes from the WmAppDescInfo in the intent extras under "KEY_WM_APP_DESC_INFO",
 * where WmMiniAboutActivity puts it. The scope list comes from
 * WmCore.permissionManager().queryAppliedScope. Only the back button is wired up.
 */
package com.huawei.it.wmruntime.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.utils.WmDeviceUtil;
import com.huawei.it.wmcore.utils.WmScreenUtil;
import com.huawei.it.wmruntime.R;
import com.huawei.it.wmruntime.adapter.WmMiniSettingAdapter;
import com.huawei.it.wmruntime.databinding.WmMiniSettingBinding;

import java.util.List;

/**
 * 小程序 -- 隐私设置
 */
public class WmMiniSettingActivity extends AppCompatActivity {
    private WmMiniSettingBinding dataBinding;

    /**
     * Returns without changing the screen when the extras or the description object are missing,
     * so neither layout is made visible.
     */
    private void bindData() {
        Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            return;
        }

        WmAppDescInfo appDescInfo = (WmAppDescInfo) arguments.getSerializable("KEY_WM_APP_DESC_INFO");
        if (appDescInfo == null) {
            return;
        }
        String appId = appDescInfo.appId;

        List<String> miniAccessList = WmCore.permissionManager().queryAppliedScope(appId);
        // The name follows the device language, as on the other mini program pages.
        String miniName = WmDeviceUtil.isZh() ? appDescInfo.nameZh : appDescInfo.nameEn;
        // Exactly one of the two layouts is made visible. An empty list shows emptyLayout with the
        // name. Otherwise accessLayout is shown with the name and a list whose rows the adapter
        // builds from the app info and the scope list.
        if (miniAccessList.size() == 0) {
            dataBinding.emptyLayout.setVisibility(View.VISIBLE);
            dataBinding.emptyName.setText(miniName);
        } else {
            dataBinding.accessLayout.setVisibility(View.VISIBLE);
            dataBinding.accessName.setText(miniName);
            RecyclerView accessListView = findViewById(R.id.accessListView);
            // A LinearLayoutManager with its default orientation stacks the rows vertically.
            accessListView.setLayoutManager(new LinearLayoutManager(this));
            accessListView.setAdapter(new WmMiniSettingAdapter(appDescInfo, miniAccessList));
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

        // The binding is created before bindData, which sets the visibility and text of its views.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.wm_mini_setting);
        dataBinding.back.setOnClickListener(view -> finish());

        bindData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            WmScreenUtil.setFullScreen(this);
        }
    }
}
