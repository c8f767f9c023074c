package com.huawei.atomicwidget.edittext;

import android.view.View;

/**
 * Set the click event of the text for image
 */
public interface OnPaddingDrawbleClickListener {
    /**
     * When the right icon is clicked
     */
    void onDrawRightClick(View view);
}
