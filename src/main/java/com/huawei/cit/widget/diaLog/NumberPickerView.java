package com.huawei.cit.widget.diaLog;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picker as the dialogs declared in package diaLog name it; its listener is told with this
 * type.
 */
public class NumberPickerView extends com.huawei.cit.widget.dialog.NumberPickerView {
    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Told when the picked value changes.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null
                : (com.huawei.cit.widget.dialog.NumberPickerView.OnValueChangeListener)
                        (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }
}
