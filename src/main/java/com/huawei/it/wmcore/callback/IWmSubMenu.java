/*
 * Callback with one method, showMiniAbout, which takes no arguments.
 */
package com.huawei.it.wmcore.callback;

public interface IWmSubMenu {
    void showMiniAbout();
}
