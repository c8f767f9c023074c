/*
 * Integer launch scene codes: NONE is -1 and the others run from 101 to 103.
 */
package com.huawei.it.wmcore.constant;

public class WmLaunchScene {
    public static final int NONE = -1;
    public static final int APP_BY_ID = 101;
    public static final int APP_BY_PATH = 102;
    public static final int WM_BY_ID = 103;
}
