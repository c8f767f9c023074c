/*
 * Integer codes 1 to 3 that select a cache handling mode.
 */
package com.huawei.it.wmcore.constant;

public class WmCacheMode {
    public static final int NONE = 1;
    public static final int RELOAD_MAIN_URL = 2;
    public static final int NOTIFY_H5 = 3;
}
