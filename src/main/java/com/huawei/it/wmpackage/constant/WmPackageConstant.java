package com.huawei.it.wmpackage.constant;

/**
 * common constant
 *
 */
public class WmPackageConstant {

    /**
     * Prefix for every log tag in this module, e.g. "wema:package:" + "WmPackage" gives
     * "wema:package:WmPackage".
     */
    public static final String LOG_TAG = "wema:package:";

    /**
     * request header key of the device
     */
    public static final String KEY_HEADER_DEVICE = "device";

    // interface return : upgrade available
    public static final String CHECK_RESULT_UPGRADE = "2";

    // interface return : not available
    public static final String CHECK_RESULT_NOT_AVAILABLE = "0";

    // interface return : no need to update
    public static final String CHECK_RESULT_NO_NEED_UPDATE = "1";

    // interface return : force upgrade
    public static final String CHECK_RESULT_FORCE_UPGRADE = "3";

    /**
     * The four CHECK_RESULT values above are compared as exact strings in the update strategies'
     * switch statements. An unlisted value takes the default branch.
     */
    public static final String KEY_DOWNLOAD_NAME = "fileName";

    public static final String KEY_DOWNLOAD_PATH = "path";

    public static final String KEY_HEADER_APP_V_CODE = "appVCode";
    public static final String KEY_HEADER_WE_SDK_VER = "weSdkVer";
    public static final String KEY_HEADER_COM_2_VER = "com2Ver";
    public static final String KEY_HEADER_OS = "os";
    public static final String KEY_HEADER_ALIAS_NAME = "aliasName";
    public static final String KEY_HEADER_REFERER = "referer";

    public static final String PLUGIN_JSON = "plugin.json";

    /**
     * constant about weCode debug mode
     */
    public static final String WE_CODE_DEBUG_MODE = "debug";

    /**
     * constant about common js interceptor
     */
    public static final String COMMON_JS_INTERCEPT_FLAG = "wm_common_js";
    public static final String COMMON_JS_ASSETS_FOLDER = "wm";
}
