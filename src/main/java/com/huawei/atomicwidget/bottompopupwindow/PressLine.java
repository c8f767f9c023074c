package com.huawei.atomicwidget.bottompopupwindow;

/**
 * 底部弹出菜单显示文本的抽象接口类
 *
 */
public interface PressLine {
    /**
     * 下面显示名
     *
     * @return 下面显示名
     */
    String getText();
}
