/*
 * Callback a dialog calls when its confirm button is pressed, handing over the items selected in
 * its list.
 */
package com.huawei.cbg.wp.ui.dialogs;

import java.util.List;

public interface ICbgDialogPositiveCallback {
    /**
     * 弹窗确定键点击事件回调
     *
     * @param items 弹窗中列表选中列表
     */
    void onPositiveButtonClick(List<Object> items);
}
