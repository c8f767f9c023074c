/*
 * Permission scope identifiers, each a string with the "scope." prefix, for camera and album, code
 * scanning, precise and fuzzy location, audio recording, Bluetooth and screen recording.
 */
package com.huawei.it.wmbridge.constant;

public class WmPermission {
    /**
     * 本地相册，相机权限
     */
    public static final String SCOPE_CAMERA = "scope.camera";
    /**
     * 二维码扫描权限
     */
    public static final String SCOPE_SCAN = "scope.scan";
    /**
     * 精准定位权限
     */
    public static final String SCOPE_LOCATION = "scope.userLocation";
    /**
     * 模糊定位权限
     */
    public static final String SCOPE_FUZZY_LOCATION = "scope.userFuzzyLocation";
    /**
     * 录音权限
     */
    public static final String SCOPE_RECORD = "scope.record";
    /**
     * 蓝牙
     */
    public static final String SCOPE_BLUETOOTH = "scope.bluetooth";

    /**
     * 录屏权限
     */
    public static final String SCOPE_VIDEO = "scope.video";

}
