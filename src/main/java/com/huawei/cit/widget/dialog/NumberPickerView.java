package com.huawei.cit.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel picker over the values min..max, each shown as its number or as the matching entry of
 * the displayed values. A show range (indices relative to min) can narrow what may be picked.
 */
public class NumberPickerView extends NumberPicker {
    private int rawMin;
    private int rawMax;
    private String[] displayedValues;
    private int minShowIndex;
    private int maxShowIndex;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rawMin = super.getMinValue();
        rawMax = super.getMaxValue();
        maxShowIndex = rawMax - rawMin;
    }

    /**
     * Told when the picked value changes.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    @Override
    public void setMinValue(int minValue) {
        rawMin = minValue;
        resetShowRange();
    }

    @Override
    public void setMaxValue(int maxValue) {
        rawMax = maxValue;
        resetShowRange();
    }

    private void resetShowRange() {
        minShowIndex = 0;
        maxShowIndex = Math.max(rawMax - rawMin, 0);
        refresh();
    }

    /**
     * Shows the given texts, one per index from min; the range becomes 0..length-1.
     *
     * @param values the texts
     * @param needRefresh kept for callers; the wheel always redraws
     */
    public void setDisplayedValues(String[] values, boolean needRefresh) {
        displayedValues = values;
        rawMin = 0;
        rawMax = values.length - 1;
        resetShowRange();
    }

    /**
     * Narrows the pickable indices (relative to min) to minShowIndex..maxShowIndex.
     */
    public void setMinAndMaxShowIndex(int minShowIndex, int maxShowIndex, boolean needRefresh) {
        int last = rawMax - rawMin;
        this.minShowIndex = Math.max(0, Math.min(minShowIndex, last));
        this.maxShowIndex = Math.max(this.minShowIndex, Math.min(maxShowIndex, last));
        refresh();
    }

    /**
     * Picks the entry at the index relative to min.
     */
    public void setPickedIndexRelativeToRaw(int index) {
        setValue(rawMin + index);
    }

    /**
     * @return the text shown for the picked value
     */
    public String getContentByCurrValue() {
        return contentAt(getValue() - rawMin);
    }

    private String contentAt(int index) {
        return displayedValues != null ? displayedValues[index] : String.valueOf(rawMin + index);
    }

    private void refresh() {
        int value = getValue();
        String[] shown = new String[maxShowIndex - minShowIndex + 1];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = contentAt(minShowIndex + i);
        }
        super.setDisplayedValues(null);
        super.setMinValue(rawMin + minShowIndex);
        super.setMaxValue(rawMin + maxShowIndex);
        super.setDisplayedValues(shown);
        setValue(value);
    }
}
