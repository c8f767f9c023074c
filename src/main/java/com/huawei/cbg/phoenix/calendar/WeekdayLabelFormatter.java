/*
 * Maps Calendar weekday numbers to caller-supplied names held in a private copy of an exactly
 * 7-element array.
 */
package com.huawei.cbg.phoenix.calendar;

import k7.c_2;

public class WeekdayLabelFormatter implements c_2 {

    private final CharSequence[] weekdayNames;

    public WeekdayLabelFormatter(CharSequence[] weekdayNames) {
        if (weekdayNames == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        if (weekdayNames.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        this.weekdayNames = weekdayNames.clone();
    }

    @Override
    public CharSequence format(int dayOfWeek) {
        // Calendar numbering starts at 1, so 1 (SUNDAY) gives index 0 and 7 gives index 6; any
        // other value throws ArrayIndexOutOfBoundsException.
        CharSequence currentWeek = weekdayNames[dayOfWeek - 1];
        return currentWeek;
    }
}
