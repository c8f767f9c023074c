/*
 * Lifecycle state codes: NONE is 0, and SHOW and HIDE are separate bits.
 */
package com.huawei.it.wmcore.constant;

public class WmLifecycleState {
    public static final int NONE = 0;
    public static final int SHOW = 0x1;
    public static final int HIDE = 0x2;
}
