/*
 * Declares three optional callbacks, each a default no-op, so an implementer overrides only the
 * ones it needs; two of them receive the AssociatedDeviceBean that describes the chosen device.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

public interface AssociatedDeviceCallBack {
    /**
     *  下拉全部子设备的回调方法
     */
    default void fullDeviceCallBack() {
    }

    /**
     * 下拉选择包含其中一种子设备的回调方法
     * @param associatedDeviceBean associatedDeviceBean
     */
    default void containingDeviceCallBack(AssociatedDeviceBean associatedDeviceBean) {
    }

    /**
     * 下拉选择排除某类型的子设备的回调方法
     * @param associatedDeviceBean associatedDeviceBean
     */
    default void excludesDeviceCallBack(AssociatedDeviceBean associatedDeviceBean) {
    }
}
