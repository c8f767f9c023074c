/*
 * Numeric core status codes, starting from NORMAL at 6600000.
 */
package com.huawei.it.wmcore.constant;

public class WmCoreError {
    public static final int NORMAL = 6600000;
    public static final int MISS_PKG_LOAD = 6600001;
}
