/*
 * Holds the shared string keys and codes used by the adapter: the log tag prefix, intent extra
 * names for location, media, security photo and video screens, a success status, a request header
 * flag and barcode format codes. Activities that send and read an extra must use the same name
 * from here, so a changed value changes both sides together.
 */
package com.huawei.it.wmadapter.constant;

public class WmAdapterConstant {
    /**
     * Prefixed to each class tag, giving for example "wema:adapter:WmSecurityPhotoBridgeActivity".
     */
    public static final String LOG_TAG = "wema:adapter:";
    //跳转地图的定位参数
    public static final String OPEN_CHOOSE_LOCATION_PARAM = "openChooseLocationParam";

    //成功状态码
    public static final String STATUS_SUCCESS = "success";

    //android 扫码类型 条形码格式
    public static final String UNKNOWN_SCAN_TYPE = "0";
    /**
     * Format codes are numbers held as strings, running from "0" for unknown through "13".
     */
    public static final String AZTEC_SCAN_TYPE = "1";
    public static final String CODABAR_SCAN_TYPE = "2";
    public static final String CODE39_SCAN_TYPE = "3";
    public static final String CODE93_SCAN_TYPE = "4";
    public static final String CODE128_SCAN_TYPE = "5";
    public static final String DATAMATRIX_SCAN_TYPE = "6";
    public static final String EAN8_SCAN_TYPE = "7";
    public static final String EAN13_SCAN_TYPE = "8";
    public static final String ITF14_SCAN_TYPE = "9";
    public static final String PDF417_SCAN_TYPE = "10";
    public static final String QRCODE_SCAN_TYPE = "11";
    public static final String UPCCODE_A_SCAN_TYPE = "12";
    public static final String UPCCODE_E_SCAN_TYPE = "13";

    // 视频的链接
    public static final String URL = "url";
    // 展示视频的标题
    public static final String TITLE = "title";

    /**
     * 选择相册、相机
     */
    public static final String OPEN_CHOOSE_MEDIA_PARAM = "openChooseMediaParam";

    /**
     * 安全拍摄
     */
    public static final String OPEN_SECURITY_PHOTO_PARAM = "openSecurityPhotoParam";

    /**
     * 请求头参数带有needCookie属性
     */
    public static final String KEY_HEADER_NEED_COOKIE = "needCookie";

    /**
     * Extra read by the video player and passed to isRuntimeSandbox when its files are deleted.
     */
    public static final String WM_ID = "wmId";
}
