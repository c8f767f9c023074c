package com.huawei.atomicwidget.statement;

/**
 * Cancel Enum class
 *
 */
public enum CancelEnum {
    /**
     * Cancel button
     */
    CANCELSBTN,
    /**
     * OK button
     */
    OK_BTN
}
