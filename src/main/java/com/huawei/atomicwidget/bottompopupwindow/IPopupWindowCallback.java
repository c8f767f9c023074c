package com.huawei.atomicwidget.bottompopupwindow;

/**
 * 底部弹出菜单选择事件的回调接口
 *
 */
public interface IPopupWindowCallback {
    /**
     * popwindow 点击事件返回结果
     *
     * @param position popwindow按钮的序列号
     */
    default void onItemClick(int position) {
        // 默认提供空实现。
    }

    /**
     * popwindow 消失事件
     */
    default void onDismiss() {
        // 默认提供空实现
    }

    /**
     * 获取显示界面选中选项
     *
     * @return 界面显示选中的列表项，默认为0
     */
    default int getAdapterSelect() {
        // Row 0 is highlighted once the callback is set, unless overridden.
        return 0;
    }
}
