package com.huawei.cit.widget.dialog;

import android.app.Dialog;

/**
 * Called when Complete is tapped. The dialog stays shown until the listener dismisses it.
 */
public interface OnSelectResultListener {
    /**
     * 返回选择结果
     * @param result 结果
     * @param dialog Dialog
     */
    void onResult(FiltrateResult result, Dialog dialog);
}
