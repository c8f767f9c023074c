/*
 * Answers the core's device and app queries by delegating each one to PxDeviceInfo. The app-level
 * queries (name, target version, version code and version name) pass
 * WmCore.getApplicationContext(), so the core must have its context before these are called. No
 * state is kept; destroy is empty and canDestroy returns false.
 */
package com.huawei.it.wmadapter.modules.utils;

import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.modules.utils.IWmDeviceUtil;

public class WmDeviceUtilImpl implements IWmDeviceUtil {
    @Override
    public void destroy() {

    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public String getAndroidCode() {
        return PxDeviceInfo.getAndroidCode();
    }

    @Override
    public String getAppName() {
        return PxDeviceInfo.getAppName(WmCore.getApplicationContext());
    }

    @Override
    public String getDeviceId() {
        return PxDeviceInfo.getDeviceId();
    }

    @Override
    public String getDeviceName() {
        return PxDeviceInfo.getDeviceName();
    }

    @Override
    public String getDeviceModel() {
        return PxDeviceInfo.getDeviceModel();
    }

    @Override
    public String getLanguage() {
        return PxDeviceInfo.getLanguage();
    }

    @Override
    public int getTargetVersion() {
        return PxDeviceInfo.getTargetVersion(WmCore.getApplicationContext());
    }

    @Override
    public Long getVersionCode() {
        // The interface returns a boxed Long, so the version code is converted with Long.valueOf.
        return Long.valueOf(PxDeviceInfo.getVersionCode(WmCore.getApplicationContext()));
    }

    @Override
    public String getVersionName() {
        return PxDeviceInfo.getVersionName(WmCore.getApplicationContext());
    }

}
