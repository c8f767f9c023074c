/*
 * String keys for the three environments: sit, uat and pro.
 */
package com.huawei.it.wmcore.constant;

public class WmEnv {
    public static final String SIT = "sit";
    public static final String UAT = "uat";
    public static final String PRO = "pro";
}
