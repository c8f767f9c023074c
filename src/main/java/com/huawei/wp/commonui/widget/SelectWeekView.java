/*
 * Shows one month of NSelectWeekCalendar under a year-month heading, with buttons that move it by
 * a month or a year, and turns calendar selections into a start week and an end week. The
 * constructor inflates the layout, wires the four buttons to onClick and starts at the current
 * month. onClick keeps calendar, year and month in step and passes them to showMonth.
 * setOnSelectListener registers the selection and month callbacks and creates popupHelper, which
 * those callbacks use to show tips. Each selection is then passed on to weekClickListener with its
 * tag.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.android.app.base.util.DensityUtils;

import com.huawei.cbg.wp.ui.R;
import com.huawei.wp.commonui.widget.text.NSelectWeekCalendar;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import extension.framework.popup.app.base.PopupHelper;

import java.util.Calendar;

/**
 * A view that shows a week calendar with year and month navigation.
 */
public class SelectWeekView extends RelativeLayout implements View.OnClickListener {
    public TextView dateText;

    public ImageView lastMonthView;

    public ImageView nextMonthView;

    public ImageView lastYearView;

    public ImageView nextYearView;

    public NSelectWeekCalendar weekCalendar;

    public View contentView;

    /**
     * Month shown by the calendar, 0-based as Calendar.MONTH returns it, so January is 0.
     */
    public int year;

    public int month;

    /**
     * The select callback writes into these objects, so both must be assigned before the calendar
     * reports a selection.
     */
    public NSelectWeekCalendar.WeekEntity startWeek;

    public NSelectWeekCalendar.WeekEntity endWeek;

    /**
     * Tracks the shown month; onClick moves it and reads year and month back from it.
     */
    public Calendar calendar;

    public PopupHelper popupHelper;

    public View anchorView;

    public OnWeekClickListener weekClickListener;

    /**
     * When true, the calendar is put in single-week mode and an end selection also becomes the
     * start week.
     */
    public boolean singleWeek;

    /**
     * The interface of on week click.
     */
    public interface OnWeekClickListener {
        /**
         * status carries the selection tag as handled in setOnSelectListener: 1 for the start
         * week, 2 for the end week.
         */
        void onWeekChanged(NSelectWeekCalendar.WeekEntity startWeek, NSelectWeekCalendar.WeekEntity endWeek,
            int status);
    }

    public SelectWeekView(Context context) {
        this(context, null);
    }

    public SelectWeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar.getInstance();

        contentView = View.inflate(context, R.layout.select_week_view, null);
        addView(contentView);

        dateText = (TextView) findViewById(R.id.cur_date);
        lastMonthView = (ImageView) findViewById(R.id.last_month);
        nextMonthView = (ImageView) findViewById(R.id.next_month);
        lastYearView = (ImageView) findViewById(R.id.last_year);
        nextYearView = (ImageView) findViewById(R.id.next_year);
        weekCalendar = (NSelectWeekCalendar) findViewById(R.id.week_calendar1);

        lastMonthView.setOnClickListener(this);
        nextMonthView.setOnClickListener(this);
        lastYearView.setOnClickListener(this);
        nextYearView.setOnClickListener(this);

        calendar = Calendar.getInstance();
        // Monday as first day with at least four days in the first week gives ISO 8601 week
        // numbering.
        weekCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        weekCalendar.setMinimalDaysInFirstWeek(4);

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        // Months are 0-based, so 1 is added and single digits are padded: month 2 is shown as
        // "03".
        dateText.setText(getContext().getString(R.string.year_months, year,
            (month + 1) < 10 ? ("0" + (month + 1)) : String.valueOf(month + 1)));
        setOnSelectListener(context);
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    public void setOnSelectListener(final Context context) {
        weekCalendar.setOnSelectWeekListener(new NSelectWeekCalendar.OnSelectWeekListener() {
            @Override
            public void onSelect(int y, int m, int d, int height, int scrollHeight, int tag) {
                // Tag 1 records the start week and shows the start tip over anchorView, which must
                // be set through setAnchorView.
                if (tag == 1) {
                    startWeek.year = y;
                    startWeek.month = m;
                    startWeek.day = d;
                    popupHelper.showTip(anchorView, context.getString(R.string.start_week_tip));
                } else if (tag == 2) {
                    // startWeek becomes the same object as endWeek, so the writes below set both
                    // and the count gives 0 + d - d + 1 = 1 week.
                    if (singleWeek) {
                        startWeek = endWeek;
                    }
                    endWeek.year = y;
                    endWeek.month = m;
                    endWeek.day = d;
                    int totalDay = 0;
                    Calendar calendar1 = weekCalendar.getCalendar();
                    // Add the weeks of every year from the start year up to the selected year.
                    for (int i = startWeek.year; i < y; i++) {
                        // When 1 January of the next year is already in week 1, 31 December may
                        // also be numbered week 1, so the day is moved back by firstWeekOffset
                        // before the last week number of year i is read and added to totalDay.
                        calendar1.set(i + 1, Calendar.JANUARY, 1);
                        int firstWeek = calendar1.get(Calendar.WEEK_OF_YEAR);
                        int dayLastYear;
                        if (firstWeek == 1) {
                            dayLastYear = 31 - weekCalendar.firstWeekOffset;
                        } else {
                            dayLastYear = 31;
                        }
                        calendar1.set(i, Calendar.DECEMBER, dayLastYear);
                        int lastWeek = calendar1.get(Calendar.WEEK_OF_YEAR);

                        totalDay += lastWeek;
                    }
                    // The day fields act as week numbers here: start week 50, end week 2 of the
                    // next year and 52 weeks in the first year give 52 + 2 - 50 + 1 = 5 weeks.
                    int totalWeek = totalDay + endWeek.day - startWeek.day + 1;
                    View anchor = weekCalendar;
                    popupHelper.tipText.setText(popupHelper.context.getString(R.string.end_week_tip, totalWeek));
                    popupHelper.preparePopup(anchor);
                    PopupWindow popupWindow = popupHelper.popupWindow;
                    if (popupWindow != null) {
                        int xOffset = DensityUtils.dp2px(popupHelper.context, 3.0f);
                        // showAsDropDown places the popup below the anchor; subtracting the anchor
                        // height moves it up to the anchor's top, then scrollHeight and 8 dp move
                        // it down and 3 dp move it right.
                        int yOffset = -anchor.getHeight() + scrollHeight;
                        popupWindow.showAsDropDown(anchor, xOffset,
                            DensityUtils.dp2px(popupHelper.context, 8.0f) + yOffset);
                    }
                }
                // Called for every tag, including values other than 1 and 2.
                if (weekClickListener != null) {
                    weekClickListener.onWeekChanged(startWeek, endWeek, tag);
                }
            }
        });
        weekCalendar.setOnMonthChangedListener(new NSelectWeekCalendar.OnMonthChangedListener() {
            @Override
            public void onMonthChanged(int y, int m) {
                // The calendar reports a 0-based month; it is made 1-based and padded as in the
                // constructor.
                m = m + 1;
                String mStr = m < 10 ? "0" + m : "" + m;
                dateText.setText(getContext().getString(R.string.year_months, y, mStr));
            }
        });

        // Created after the listeners are registered; they only read popupHelper when a selection
        // arrives.
        popupHelper = new PopupHelper(context);
    }

    public void setSingleWeek(boolean singleWeek) {
        this.singleWeek = singleWeek;
        if (weekCalendar != null) {
            weekCalendar.setIsSingleWeek(singleWeek);
        }
    }

    public void setWeekClickListener(OnWeekClickListener weekClickListener) {
        this.weekClickListener = weekClickListener;
    }

    /**
     * Recursively adds one month while the year matches the target's year and month is below the
     * target's month; in any other year it returns at once.
     */
    public void moveForwardToDay(Calendar calendar, CalendarDay day) {
        if (year == day.getYear() && month < day.getMonth()) {
            calendar.add(Calendar.MONTH, 1);
            month = calendar.get(Calendar.MONTH);
            moveForwardToDay(calendar, day);
        }
    }

    /**
     * Steps back one month at a time down to the target's month, but only within the target's
     * year.
     */
    public void moveBackToDay(Calendar calendar, CalendarDay day) {
        if (year == day.getYear() && month > day.getMonth()) {
            calendar.add(Calendar.MONTH, -1);
            month = calendar.get(Calendar.MONTH);
            moveBackToDay(calendar, day);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // After a year move, the month is pulled to today's month when landing in the current
        // year: going back ends no earlier than today's month, and going forward ends no later.
        if (id == R.id.last_year) {
            calendar.add(Calendar.YEAR, -1);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            CalendarDay cur = CalendarDay.from(Calendar.getInstance());
            moveForwardToDay(calendar, cur);
            weekCalendar.showMonth(year, month);
        } else if (id == R.id.next_year) {
            calendar.add(Calendar.YEAR, 1);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            CalendarDay cur = CalendarDay.from(Calendar.getInstance());
            moveBackToDay(calendar, cur);
            weekCalendar.showMonth(year, month);
        } else if (id == R.id.last_month) {
            calendar.add(Calendar.MONTH, -1);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            weekCalendar.showMonth(year, month);
        } else if (id == R.id.next_month) {
            calendar.add(Calendar.MONTH, 1);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            weekCalendar.showMonth(year, month);
        }
        dateText.setText(getContext().getString(R.string.year_months, year,
            (month + 1) < 10 ? ("0" + (month + 1)) : String.valueOf(month + 1)));

        // The back buttons are disabled and drawn at 30% alpha once the shown year is not after
        // today's year; the month button also needs the month to be not after today's month.
        int nowYear = year;
        int nowMonth = month;
        CalendarDay cur = CalendarDay.from(Calendar.getInstance());
        CalendarDay.from((Calendar) null);

        if (cur != null && (nowYear <= cur.getYear()) && (nowMonth <= cur.getMonth())) {
            lastMonthView.setEnabled(false);
            lastMonthView.setAlpha(0.3f);
        } else {
            lastMonthView.setEnabled(true);
            lastMonthView.setAlpha(1f);
        }
        if (cur != null && (nowYear <= cur.getYear())) {
            lastYearView.setEnabled(false);
            lastYearView.setAlpha(0.3f);
        } else {
            lastYearView.setEnabled(true);
            lastYearView.setAlpha(1f);
        }
    }
}
