/*
 * Formats a CalendarDay as a month title using the default locale captured at construction.
 */
package com.huawei.cbg.phoenix.calendar;

import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import k7.b;

public class MonthTitleFormatter implements b
{
    private final DateFormat titleFormat;

    public MonthTitleFormatter()
    {
        if (PxDeviceInfo.isZh())
        {
            // When PxDeviceInfo.isZh() is true, the year and month are each followed by the
            // characters 年 and 月.
            titleFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
        }
        else
        {
            // Otherwise the title is a four-digit year followed directly by a two-digit month,
            // with no separator.
            titleFormat = new SimpleDateFormat("yyyyMM", Locale.getDefault());
        }
    }

    @Override
    public CharSequence format(CalendarDay day)
    {
        return titleFormat.format(day.h());
    }
}
