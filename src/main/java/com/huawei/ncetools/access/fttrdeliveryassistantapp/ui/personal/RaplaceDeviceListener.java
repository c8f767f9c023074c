package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal;

/**
 * 替换设备回调接口
 *
 */
public interface RaplaceDeviceListener extends IntroducingCallback {
    /**
     * 替换设备
     *
     * @param position position
     */
    void onChecked(int position);
}
