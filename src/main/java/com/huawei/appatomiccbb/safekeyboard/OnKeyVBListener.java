/*
 * Callbacks fired after the keyboard popup is shown and after it is dismissed.
 */
package com.huawei.appatomiccbb.safekeyboard;

/**
 * 键盘动画监听
 *
 **/
public interface OnKeyVBListener {

    void show();

    void hide();

}
