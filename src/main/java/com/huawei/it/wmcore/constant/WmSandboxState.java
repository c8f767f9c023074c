/*
 * Sandbox state codes from 0 to 3, each described by its inline comment.
 */
package com.huawei.it.wmcore.constant;

public class WmSandboxState {
    public static final int UNKNOW = 0; // 未知
    public static final int DEFAULT = 0x1; // 默认
    public static final int DETACHED = 0x2; // 沙盒已断开链接
    public static final int ATTACHED = 0x3; // 沙盒已链接
}
