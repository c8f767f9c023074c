/*
 * Formats a CalendarDay with the pattern "d", which gives the day of the month without a leading
 * zero, such as "5" or "15", using the default locale fixed at construction.
 */
package com.huawei.cbg.phoenix.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import k7.a_2;

public class DayOfMonthFormatter implements a_2
{
    private final DateFormat dayFormat;

    public DayOfMonthFormatter()
    {
        dayFormat = new SimpleDateFormat("d", Locale.getDefault());
    }

    @Override
    public String format(CalendarDay calendarDay)
    {
        return dayFormat.format(calendarDay.h());
    }
}
