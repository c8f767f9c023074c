/*
 * Supplies the device identifier for IDeviceInfo by returning the result of the static
 * DeviceIdInfo.getDeviceId call.
 */
package com.huawei.byod.sdk.mdm;

import android.content.Context;

import com.huawei.anyoffice.sdk.keyspace.DeviceIdInfo;
import com.huawei.idesk.mdm.IDeviceInfo;

/**
 *设备信息
 */
public class iDeskDeviceInfo implements IDeviceInfo {

    private DeviceIdInfo deviceIdInfo = null;

    /**
     *构造设备信息
     * @param context 上下文
     */
    public iDeskDeviceInfo(Context context) {
        deviceIdInfo = new DeviceIdInfo();
    }

    /**
     * 获取设备信息
     * @return 设备信息id
     */
    @Override
    public String getDeviceId() {

        return DeviceIdInfo.getDeviceId();
    }
}
