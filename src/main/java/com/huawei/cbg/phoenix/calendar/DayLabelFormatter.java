/*
 * Builds a label of the form "<label> <number>", taking the label from a caller-supplied array of
 * at least 12 entries and the number from the CalendarDay.
 */
package com.huawei.cbg.phoenix.calendar;

import android.text.SpannableStringBuilder;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import k7.b;

public class DayLabelFormatter implements b {

    private final CharSequence[] monthLabels;

    public DayLabelFormatter(CharSequence[] monthLabels) {
        if (monthLabels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        }
        if (monthLabels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        }
        // Copied so that later changes to the caller's array do not change the labels; any entries
        // past the twelfth are kept.
        this.monthLabels = monthLabels.clone();
    }

    @Override
    public CharSequence format(CalendarDay day) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(monthLabels[day.j()])
                .append(" ")
                .append(String.valueOf(day.m()));
        return builder;
    }
}
