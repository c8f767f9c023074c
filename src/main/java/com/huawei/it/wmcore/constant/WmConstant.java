/*
 * Shared string and integer constants for log tags, pickers, file URLs, map apps and result codes,
 * plus two enums for picker display mode and watermark position.
 */
package com.huawei.it.wmcore.constant;

public class WmConstant {
    /**
     * Prefix that other classes join with their own name to form log tags, as WmPropertyLoader
     * does.
     */
    public static final String LOG_TAG = "wema:core:";
    public static final String WM_KEY = "WM";
    public static final String VIRTUAL_DOMAIN = "https://virtual.example/";
    public static final String MIME_TYPE_IMAGE = "image";
    public static final String MIME_TYPE_VIDEO = "video";
    public static final String MIME_TYPE_PHOTO = "photo";
    public static final String MIME_TYPE_MIX = "mix";
    public static final String TYPE_PICKER_MEDIA = "media";
    public static final String TYPE_PICKER_FILE = "file";
    public static final String TYPE_PICKER_AUDIO = "audio";
    /**
     * URL prefix for files bundled in the app's assets.
     */
    public static final String RAW_FILE_PATH = "file:///android_asset/";
    public static final String END_TAPE = "endTape";
    public static final String START_TAPE = "startTape";
    public static final String FILE_PROVIDER_AUTH_END = ".wecode.fileprovider";
    public static final String OPEN_FILE = "Open File";
    public static final int MIN_BIT_RATE = 32000;
    public static final int MAX_BIT_RATE = 500000;
    public static final String WM_CONFIG_DIR_NAME = "wm_config";
    public static final String COORDTYPE_WGS84 = "WGS84";

    /**
     * Android package names of map apps, one app per constant.
     */
    public static final String PACKAGE_NAME_GOOGLE = "com.google.android.apps.maps";
    public static final String PACKAGE_NAME_AMAP = "com.autonavi.minimap";
    public static final String PACKAGE_NAME_TENCENT = "com.tencent.map";
    public static final String PACKAGE_NAME_BAIDU = "com.baidu.BaiduMap";
    public static final String PACKAGE_NAME_PETAL = "com.huawei.maps.app";

    public static final String NAVIGATION_GOOGLE = "google";
    public static final String NAVIGATION_GAODE = "amap";
    public static final String NAVIGATION_TENCENT = "tencent";
    public static final String NAVIGATION_BAIDU = "baidu";

    /**
     * Selects whether a picker shows images, videos or both.
     */
    public enum ImagePickerShowModel {
        IMAGE_PICKER_MODE_IMAGE, //图片相册
        IMAGE_PICKER_MODE_VIDEO, //视频相册
        IMAGE_PICKER_MODE_ALL,   //所有
    }

    /**
     * The tens digit of each code gives the horizontal place (1 left, 2 center, 3 right) and the
     * units digit gives the vertical place (1 top, 2 center, 3 bottom), so CENTER_BOTTOM is 23.
     */
    public enum WatermarkOrientation {
        /**
         * 左上
         */
        LEFT_TOP(11),
        /**
         * 左中
         */
        LEFT_CENTER(12),
        /**
         * 左下
         */
        LEFT_BOTTOM(13),
        /**
         * 居中靠上
         */
        CENTER_TOP(21),
        /**
         * 居中
         */
        CENTER(22),
        /**
         * 居中靠下
         */
        CENTER_BOTTOM(23),
        /**
         * 右上
         */
        RIGHT_TOP(31),
        /**
         * 右中
         */
        RIGHT_CENTER(32),
        /**
         * 右下
         */
        RIGHT_BOTTOM(33);

        WatermarkOrientation(int value) {
            this.value = value;
        }

        /**
         * Scans all nine constants for a matching code. For example, contains(22) is true through
         * CENTER, while contains(14) finds no match and returns false.
         */
        public static boolean contains(int value) {
            WatermarkOrientation[] so = WatermarkOrientation.values();
            for (WatermarkOrientation shortCut : so) {
                if (shortCut.value == value) {
                    return true;
                }
            }
            return false;
        }

        public int getValue() {
            return value;
        }

        private final int value;
    }
    /**
     * Zero means success; the negative codes below mark failures.
     */
    public static final int SUCCESS = 0;

    /**
     * 未查询到相关数据
     */
    public static final int FAIL_NUMBER_NOT_EXIST = -1;

    /**
     * 参数错误
     */
    public static final int FAIL_PARAM_ERROR = -2;
}
