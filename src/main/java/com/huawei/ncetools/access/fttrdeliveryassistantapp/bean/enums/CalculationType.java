/*
 * Two constants naming the kinds of calculation the app distinguishes.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.enums;

public enum CalculationType {
    REPLAS_DEVICE,

    /**
     * 创建方案
     */
    CREAT_PRO
}
