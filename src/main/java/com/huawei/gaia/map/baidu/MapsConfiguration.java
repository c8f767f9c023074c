/*
 * Sets up the Baidu SDK once the user has agreed to privacy. The agreement flag is stored and read
 * through SDKInitializer. initialize checks that flag before it initializes the SDK, selects GCJ02
 * coordinates and initializes BMapManager. A single shared instance is returned by getInstance.
 */
package com.huawei.gaia.map.baidu;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapcom.BMapManager;
import com.baidu.mapcom.CoordType;
import com.baidu.mapcom.SDKInitializer;

public class MapsConfiguration implements com.huawei.gaia.map.base.MapsConfiguration {

    private static final MapsConfiguration INSTANCE = new MapsConfiguration();

    private MapsConfiguration() {

    }

    public static MapsConfiguration getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean getAgreePrivacy() {
        return SDKInitializer.getAgreePrivacy();
    }

    @Override
    public void initialize(Context context) {
        // Without agreement only a toast is shown and the SDK stays uninitialized, so MapView will
        // create no map.
        if (!SDKInitializer.getAgreePrivacy()) {
            Toast.makeText(context, R.string.gaia_agree_privacy_notice, Toast.LENGTH_LONG).show();
            return;
        }
        SDKInitializer.initialize(context);
        // 设置坐标类型
        SDKInitializer.setCoordType(CoordType.GCJ02);
        new BMapManager();
        BMapManager.init();
    }

    @Override
    public void setAgreePrivacy(Context context, boolean agree) {
        SDKInitializer.setAgreePrivacy(context, agree);
    }
}
