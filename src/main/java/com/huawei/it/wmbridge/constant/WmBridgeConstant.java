/*
 * Shared constants for the bridge: the log-tag prefix, the names of the script call objects and
 * the API factory keys built from them, limits for titles and buttons, network and toast defaults,
 * environment names and soft-keyboard mode names.
 */
package com.huawei.it.wmbridge.constant;

public class WmBridgeConstant {
    /**
     * Classes append their own name to this, e.g. "wema:bridge:WmNetChangedManager".
     */
    public static final String LOG_TAG = "wema:bridge:";

    public static final String CALL_OBJ = "WM";

    public static final String CALL_OBJ_EXT = "WMEXT";

    /**
     * Built by concatenation, so the value is "WM.BASE.API"; changing CALL_OBJ changes both
     * factory keys.
     */
    public static final String BASE_API_FACTORY_NAME = CALL_OBJ + ".BASE.API";

    public static final String EXT_API_FACTORY_NAME = CALL_OBJ + ".EXT.API";

    public static final int MAX_TITLE_LENGTH = 20;

    public static final int MAX_BUTTON_SIZE = 3;

    public static final int MAX_BUTTON_TEXT_LENGTH = 4;

    public static final String NETWORK_DISCONNECT_TYPE = "none";

    /**
     * 最大信号强度
     */
    public static final int DEFAULT_SIGNAL_STRENGTH = -50;
    /**
     * Signal strength for a disconnected network, well below DEFAULT_SIGNAL_STRENGTH (-99 against
     * -50).
     */
    public static final int NETWORK_DISCONNECT_SIGNAL_STRENGTH = -99;

    /**
     * toast最大展示时长
     */
    public static final int TOAST_MAX_DISPLAY_DURATION = 10000;
    /**
     * toast默认展示时长
     */
    public static final int TOAST_DEFAULT_DISPLAY_DURATION = 1500;

    public static final String OPEN_PARAM = "openParam";

    /**
     * h5 环境信息
     */
    public static final String WM_ENV_PROD = "prod";
    public static final String WM_ENV_UAT = "uat";

    /**
     * h5导航条默认色号
     */
    public static final String H5_NAV_DEFAULT_BG_COLOR = "#ff757575";

    /**
     * 软键盘设置
     */
    public static final String ADJUST_RESIZE = "adjustResize";
    public static final String ADJUST_PAN = "adjustPan";
}
