package com.huawei.atomicwidget.edittext;

/**
 * Text listener for text.
 */
public interface OnTextChangeListener {
    /**
     * When the text is changed
     *
     * @param text The text
     */
    void onTextChanged(String text);
}
