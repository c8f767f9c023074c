package com.huawei.atomicwidget.edittext;

import android.text.TextWatcher;

/**
 * Edit text watcher
 */
public interface EditTextWatcher extends TextWatcher {
    /**
     * Before text changed
     *
     * @param text  The text
     * @param start The start index
     * @param count The count
     * @param after The after chars
     */
    @Override
    default void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    /**
     * Text changed,when the input content changes call
     *
     * @param text   The text
     * @param start  The start index
     * @param before The before text
     * @param count  The count
     */
    @Override
    default void onTextChanged(CharSequence text, int start, int before, int count) {

    }
}
