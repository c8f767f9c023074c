/*
 * Gives the short, default-locale name of a weekday by setting that field on the Calendar passed
 * in and asking it for its display name.
 */
package com.huawei.cbg.phoenix.calendar;

import java.util.Calendar;
import java.util.Locale;

import k7.c_2;

public class CalendarWeekdayFormatter implements c_2
{

    private final Calendar calendar;

    public CalendarWeekdayFormatter(Calendar calendar)
    {
        // Forces the calendar to compute its fields
        calendar.get(Calendar.DAY_OF_WEEK);

        this.calendar = calendar;
    }

    @Override
    public CharSequence format(int dayOfWeek)
    {
        // This changes the caller's Calendar; dayOfWeek uses Calendar numbering, 1 for SUNDAY
        // through 7 for SATURDAY.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);

        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }

}
