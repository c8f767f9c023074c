/*
 * Callback that receives an octet value IpEditText rejected, together with that box's allowed
 * minimum and maximum.
 */
package com.huawei.atomicwidget.edittext.ipv4;

public interface OnOverRangeListener {
    void overRange(int currentValue, int minValue, int maxValue);
}
