package com.huawei.gaia.map.base.location;

import android.app.Notification;

import com.huawei.gaia.map.base.model.GaiaLocation;

/**
 * Starts, stops and reads device location; failures reach OnLocationListener.onLocationFailed as
 * an error code plus message.
 */
public interface LocationProvider {

    /**
     * The failure codes are distinct ints from 1 to 4; none of them uses 0.
     */
    int LOC_FAILED = 0x01;

    int LOC_TIMEOUT = 0x02;

    int LOC_DISABLE_LOCATION_SERVICE = 0x03;

    int HMS_VERSION_LOW = 0x04;

    /**
     * Paired by name with LOC_DISABLE_LOCATION_SERVICE; the next message pairs with
     * HMS_VERSION_LOW.
     */
    String MESSAGE_DISABLE_LOCATION_SERVICE = "please open GPS service.";

    String MESSAGE_HMS_VERSION_LOW = "HMS Core App version is low.";

    /**
     * 定位监听接口
     */
    interface OnLocationListener {

        /**
         * 获取定位结果回调
         *
         * @param gaiaLocation 定位结果
         */
        void onReceiveLocation(GaiaLocation gaiaLocation);

        /**
         * 定位失败回调
         *
         * @param errorCode 错误码
         * @param errorMsg 错误信息
         */
        void onLocationFailed(int errorCode, String errorMsg);
    }

    /**
     * 停止定位
     */
    void stopLocation();

    /**
     * 获取设备定位
     *
     * @param listener 定位监听器
     */
    void getDeviceLocation(OnLocationListener listener);

    /**
     * 获取上一次有效定位
     *
     * @return 上一次定位的结果
     */
    GaiaLocation getLastKnownLocation();

    /**
     * 开启后台定位
     *
     * @param id 前台通知id
     * @param notification 前台通知
     */
    void enableBackgroundLocation(int id, Notification notification);

    /**
     * 停止后台定位
     *
     * @param removeNotification 是否删除掉前台通知
     */
    void disableBackgroundLocation(boolean removeNotification);
}
