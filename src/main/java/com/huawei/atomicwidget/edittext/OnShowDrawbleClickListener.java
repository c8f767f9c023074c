package com.huawei.atomicwidget.edittext;

/**
 * Set the click event of the text for image.
 */
public interface OnShowDrawbleClickListener {
    /**
     * When the right icon is clicked
     *
     * @param visible The visible state
     */
    void isShowDrawRightClick(Boolean visible);
}
