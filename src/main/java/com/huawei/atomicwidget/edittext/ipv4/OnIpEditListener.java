/*
 * Callback that IpEditText invokes just before the text of any of its boxes changes.
 */
package com.huawei.atomicwidget.edittext.ipv4;

public interface OnIpEditListener {
    void ipEdit();
}
