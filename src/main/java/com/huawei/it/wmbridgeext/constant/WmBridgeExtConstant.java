/*
 * Holds a shared prefix for this module's log tags.
 */
package com.huawei.it.wmbridgeext.constant;

public class WmBridgeExtConstant {

    public static final String LOG_TAG = "wema:bridgeext:";
}
