/*
 * Draws one month as rows of weeks: each row has a week-of-year label on the left and seven day
 * cells on the right, and tapping a label picks the whole week. onMeasure fixes dayWidth,
 * rowHeight and firstDayOffset. onDraw recomputes rowCount, fills dayGrid with real dates,
 * including spill-over days from neighbouring months, and paints everything. onTouchEvent maps a
 * tap back to a row of dayGrid, so it depends on a prior draw. Near year boundaries getWeekKey
 * reassigns week numbers, and isWeekEnabled checks each week against the optional minDate and
 * maxDate. weekType 1 makes weeks start on Monday, both in Calendar and in the column order.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.wp.ui.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 选择周。
 */
public class SelectWeekCalendar extends View {
    /**
     * The names start on Sunday. onDraw reads them at (firstDayOffset + i) % 7, so with
     * firstDayOffset 1 the header runs Monday to Sunday.
     */
    public final String[] weekNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public Rect titleBounds;
    public Rect weekBounds;
    public Rect dayBounds;

    public int year;
    public int month;
    public int titleHeight;
    public int rowHeight;
    public int divideHeight;
    public int weekWidth;
    public int divideWidth;
    public int weekType = 0;

    /**
     * Week-of-year of the 1st of the shown month, set at the start of each onDraw. Row i is
     * labelled startWeekNumber + i unless getWeekKey overrides it.
     */
    public int startWeekNumber;

    /**
     * Row index into dayGrid, or -1 when nothing is selected. selectedWeek is set together with it
     * from startWeekNumber + row.
     */
    public int selectedRow = -1;
    public int selectedWeek = -1;

    /**
     * onDraw overwrites this on every pass; 6 is only the value before the first draw.
     */
    public int rowCount = 6;
    public int columnCount = 7;

    // 默认周日开始
    public int firstDayOffset;

    public int titleTextSize = 8;
    public int dayTextSize = 14;
    public int weekTextSize = 14;

    public int titleTxtColor;
    public int otherTxtColor;
    public int currentTxtColor;
    public int selectedTxtColor;
    public int selectDayBgRes;
    public int selectWeekBgRes;

    public Paint paint;
    public int viewHeight;
    public int viewWidth;
    public int daysInMonth;
    public int dayWidth;

    /**
     * Calendar.getInstance follows the default locale's first day of week. weekType 1 forces
     * Monday, which changes WEEK_OF_YEAR for every method here that builds its calendar through
     * this one.
     */
    public Calendar createCalendar() {
        Calendar calendar = Calendar.getInstance();
        if (weekType == 1) {
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
        }
        return calendar;
    }

    /**
     * 得到指定日期是本年第几周
     *
     * @param dayOfMonth 从1开始
     */
    public final int getWeekOfYear(int dayOfMonth) {
        // Only the date fields are set, so the time of day stays at the current time. For late
        // December days WEEK_OF_YEAR can come back as 1, meaning the week of the next year.
        Calendar calendar = createCalendar();
        calendar.set(year, month, dayOfMonth);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);

        return week;
    }

    // 二维数组，保存每个格子的日期
    public CalendarDay[][] dayGrid;

    public SelectWeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every dimension falls back to a dp default converted by dpToPx. getDimensionPixelOffset
        // truncates to whole pixels, and the text sizes are stored in pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectWeekCalendar);
        titleHeight = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrTitleHeight, dpToPx(20));
        rowHeight = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrRowHeight, dpToPx(28));
        divideHeight = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrDivideHeight, dpToPx(10));
        weekWidth = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrWeekWidth, dpToPx(56));
        divideWidth = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrDivideWidth, dpToPx(32));

        titleTextSize = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrTitleTextSize, dpToPx(8));
        dayTextSize = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrDayTxtSize, dpToPx(14));
        weekTextSize = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrWeekTextSize, dpToPx(14));

        titleTxtColor = typedArray.getColor(R.styleable.SelectWeekCalendar_calndrTitleTxtColr, Color.parseColor("#000000"));
        currentTxtColor = typedArray.getColor(R.styleable.SelectWeekCalendar_calndrCurrentTxtColr, Color.parseColor("#999999"));
        otherTxtColor = typedArray.getColor(R.styleable.SelectWeekCalendar_calndrOtherTxtColr, Color.parseColor("#BBBBBB"));
        selectedTxtColor = typedArray.getColor(R.styleable.SelectWeekCalendar_calndrSelectedTxtColr, Color.WHITE);

        selectDayBgRes = typedArray.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctDayBg, R.drawable.calendar_select_week_shape);
        selectWeekBgRes = typedArray.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctWeekBg, R.drawable.calendar_select_day_shape);

        typedArray.recycle();

        // The view starts on the current year and month.
        Calendar calendar = createCalendar();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH); // 从0开始

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Bounds of the two-character title sample. They centre the header labels, and in
        // onMeasure they set the minimum day width and row height when the size is not exact.
        titleBounds = new Rect();
        paint.setTextSize(titleTextSize);
        paint.getTextBounds("周数", 0, 2, titleBounds);

        // Width of a one-digit week label at weekTextSize, used to centre week numbers below 10;
        // its height also sets the text baseline in onDraw.
        weekBounds = new Rect();
        paint.setTextSize(weekTextSize);
        paint.getTextBounds("9周", 0, 2, weekBounds);

        // Despite its name, this holds the width of a two-digit week label, used for week numbers
        // 10 and up.
        dayBounds = new Rect();
        paint.setTextSize(weekTextSize);
        paint.getTextBounds("99周", 0, 3, dayBounds);

        Rect dayNumBounds1 = new Rect();
        paint.setTextSize(dayTextSize);
        paint.getTextBounds("9", 0, 1, dayNumBounds1);

        Rect dayNumBounds2 = new Rect();
        paint.setTextSize(dayTextSize);
        paint.getTextBounds("99", 0, 2, dayNumBounds2);

    }

    @Override
    public void onDraw(Canvas canvas) {
        // 得到第一周的期周数
        startWeekNumber = getWeekOfYear(1);

        // A month index outside 0 to 11 would give -1 here; year and month are only ever set from
        // Calendar fields.
        daysInMonth = getDaysInMonth(year, month);

        // 一个月内最多6行周
        int weekNumber = getWeekOfYear(daysInMonth);
        // If the last day falls in week 1 of the next year, the count continues from the week
        // seven days earlier plus one. For example, if Dec 31 is in week 1 and Dec 24 is in week
        // 52, this gives 53.
        if (weekNumber == 1) {
            // 12月可能把1月的周算在年内
            weekNumber = getWeekOfYear(daysInMonth - 7) + 1;
        }
        // The number of week rows the month spans. For example, a month running from week 10 to
        // week 14 gets 5 rows.
        rowCount = weekNumber - startWeekNumber + 1;

        // 0.上侧-周数，周日、周一、周二、周三、周四、周五、周六
        paint.setColor(titleTxtColor);
        paint.setTextSize(titleTextSize);

        // Centres the label horizontally in the week column. Adding half the text height to the
        // middle of the title strip puts the baseline so the text sits roughly centred vertically.
        int startX = getPaddingLeft() + (weekWidth >> 1) - (titleBounds.width() >> 1);
        int baseY = getPaddingTop() + (titleHeight >> 1) + (titleBounds.height() >> 1);

        canvas.drawText(getContext().getString(R.string.week_num), startX, baseY, paint);

        // Day headers start after the week column and the divider, each centred in its own
        // dayWidth cell.
        startX = getPaddingLeft() + weekWidth + divideWidth + (dayWidth >> 1) - (titleBounds.width() >> 1);
        for (int i = 0; i < columnCount; i++) {
            canvas.drawText(weekNames[(firstDayOffset + i) % 7], startX, baseY, paint);
            startX += dayWidth;
        }

        // 1.选中的项

        // 从按下的位置，算出当前是哪一项，才能画对选中情况
        if (selectedRow >= 0 && selectedRow < rowCount) {
            Drawable dayDrawable = getResources().getDrawable(selectDayBgRes, null);
            // Rows repeat every rowHeight + divideHeight, starting half a divider below the title.
            // For example, with padding 0, title 60, divider 30, rowHeight 84 and row 2: 60 + 15 +
            // 168 + 60 = 303.
            int top = getPaddingTop() + titleHeight + (divideHeight >> 1) + rowHeight * selectedRow + divideHeight * selectedRow;
            int left = getPaddingLeft();
            dayDrawable.setBounds(left, top, left + weekWidth, top + rowHeight);
            dayDrawable.draw(canvas);


            Drawable weekDrawable = getResources().getDrawable(selectWeekBgRes, null);
            // The week background spans all seven day cells of the selected row.
            left = getPaddingLeft() + weekWidth + divideWidth;
            weekDrawable.setBounds(left, top, left + dayWidth * columnCount, top + rowHeight);
            weekDrawable.draw(canvas);

        }

        Calendar c = createCalendar();
        c.set(year, month, 1);
        // Calendar numbers DAY_OF_WEEK from 1 for Sunday to 7 for Saturday; the cell offsets below
        // are built on that numbering.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);   //获取1号是星期几

        dayGrid = new CalendarDay[rowCount][columnCount];
        String weekKey;

        // 上一个月的总天数
        int lastMonthMaxDays;
        // The previous month's length is needed to number the leading cells; January looks back to
        // December of the previous year.
        if (month == Calendar.JANUARY) {
            lastMonthMaxDays = getDaysInMonth(year - 1, Calendar.DECEMBER);
        } else {
            lastMonthMaxDays = getDaysInMonth(year, month - 1);
        }
        // 2.文字
        int baseLine = getPaddingTop() + titleHeight + (divideHeight >> 1) + (rowHeight >> 1) + (weekBounds.height() >> 1);
        // realYear carries over between cells. The leading branch for a non-January month does not
        // set it, so there it keeps its earlier value, which starts at year.
        int realYear = year;
        for (int i = 0; i < rowCount; i++) {
            int weekYear = year;
            // The default label is a plain count up from the month's first week. The boundary rows
            // below may replace it with the value from getWeekKey.
            int realWeek = startWeekNumber + i;

            // 得到真实的周数
            if (month == Calendar.DECEMBER && i == rowCount - 1) {
                // 1月的周 算到了12月
                weekKey = getWeekKey(weekYear, month, 31);
                // The last December row is checked against the following year's week range.
                weekYear++;
            } else if (month == Calendar.JANUARY && i == 0) {
                // 12月的周 算到了1月
                weekKey = getWeekKey(year, month, 1);
            } else {
                // An empty key fails the length check below, so the row keeps its default week
                // number.
                weekKey = "";
            }
            // A week key is the year digits followed by the week digits. With a four-digit year,
            // everything from index 4 on is the week; for example, "20251" gives 1.
            if (weekKey.length() > 4) {
                realWeek = Integer.parseInt(weekKey.substring(4, weekKey.length()));
            }
            boolean isEnabled = isWeekEnabled(weekYear, realWeek);
            // Colour priority: selected row first, then disabled week, then the normal colour.
            paint.setColor(i == selectedRow ? selectedTxtColor : !isEnabled ? otherTxtColor : titleTxtColor);
            paint.setTextSize(weekTextSize);
            String week = realWeek + getContext().getString(R.string.week);
            Rect bounds;
            // Picks the one-digit or two-digit sample bounds so the label is centred by its digit
            // count.
            if (realWeek < 10) {
                bounds = weekBounds;
            } else {
                // 10  2位数
                bounds = dayBounds;
            }
            int n = bounds.width() >> 1;
            startX = getPaddingLeft() + (weekWidth >> 1);
            canvas.drawText(week, startX - n, baseLine, paint);

            paint.setTextSize(dayTextSize);
            for (int j = 0; j < columnCount; j++) {
                // 1号是周日时，日期整体后移一周
                int addLsat = 0;
                // With weekType 1 (firstDayOffset 1) and the 1st on a Sunday, the cutoff is 1 - 1
                // - 1 + 7 = 6. That puts six days of the previous month in row 0 and the 1st in
                // the last column.
                if (dayOfWeek == 1) {
                    addLsat = 7;
                }
                // Linear cell index, counting row by row from the top-left cell as 0.
                int day = columnCount * i + j;
                // Days of this month get the current colour only when their row's week is enabled;
                // every other cell uses otherTxtColor.
                if (day >= dayOfWeek - 1 - firstDayOffset + addLsat && isEnabled && day < daysInMonth + dayOfWeek - 1 - firstDayOffset + addLsat) {
                    // 本月内
                    paint.setColor(currentTxtColor);
                } else {
                    paint.setColor(otherTxtColor);
                }

                int realDay;
                int realMonth;
                // Example with weekType 1 and the 1st on a Wednesday (dayOfWeek 4): the cutoff is
                // 4 - 1 - 1 = 2. If the previous month had 30 days, cells 0 and 1 get 0 - 4 + 2 +
                // 30 - 1 + 1 + 1 = 29 and 30.
                if (day < dayOfWeek - 1 - firstDayOffset + addLsat) {
                    if (month == Calendar.JANUARY) {
                        realYear = year - 1;
                        realMonth = Calendar.DECEMBER;
                    } else {
                        realMonth = month - 1;
                    }
                    realDay = day - dayOfWeek + 2 + lastMonthMaxDays - 1 + firstDayOffset - addLsat + 1;
                } else if (day < daysInMonth + dayOfWeek - 1 - firstDayOffset + addLsat) {
                    realYear = year;
                    realMonth = month;
                    // Continuing that example, cell 2 gets 2 - 4 + 2 + 1 - 0 = 1.
                    realDay = day - dayOfWeek + 2 + firstDayOffset - addLsat;
                } else {
                    if (month == Calendar.DECEMBER) {
                        realYear = year + 1;
                        realMonth = Calendar.JANUARY;
                    } else {
                        realYear = year;
                        realMonth = month + 1;
                    }
                    // Continuing with a 31-day month, the in-month cutoff is 31 + 2 = 33, so cell
                    // 33 gets 33 - 4 - 31 + 2 + 1 = 1 of the next month.
                    realDay = day - dayOfWeek - daysInMonth + 2 + firstDayOffset - addLsat;
                }
                // The real date of every cell is kept so onTouchEvent can turn a tapped row back
                // into a week key.
                dayGrid[i][j] = new CalendarDay(realYear, realMonth, realDay);

                // Each day number is measured separately, so one-digit and two-digit days are both
                // centred in their cells.
                String dayStr = "" + realDay;
                Rect r = new Rect();
                paint.getTextBounds(dayStr, 0, dayStr.length(), r);

                startX = getPaddingLeft() + weekWidth + divideWidth + j * dayWidth + (dayWidth >> 1) - (r.width() >> 1);

                canvas.drawText(dayStr, startX, baseLine, paint);

            }
            // 下一行
            baseLine += rowHeight + divideHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press position is kept in fields so the matching ACTION_UP can compare
                // against it.
                downX = (int) event.getX(); //获取相对于控件的位置
                downY = (int) event.getY();
                PhX.log().i("ACTION_DOWN", "downX:" + downX + "," + "downY:" + downY);
                // 按下的位置是有效的位置
                return downX > getPaddingLeft() && downX < viewWidth - getPaddingRight()
                        && downY > getPaddingTop() + titleHeight && downY < viewHeight - getPaddingBottom();

            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX(); //获取相对于控件的位置
                int upY = (int) event.getY();
                PhX.log().i("ACTION_UP", "upX:" + upX + "," + "upY:" + upY);
                // Movement under 10 pixels on both axes counts as a tap; anything larger falls
                // through and returns false.
                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                    //可以理解为手指按下和离开的时候的坐标一样。如果距离大于某个范围，就能够理解为用户的意图是在滑动而不是点击

                    // 判断点击的区域，是哪一周
                    int downInTagRowsRegion = downX > getPaddingLeft() && downX < getPaddingLeft() + weekWidth ? 1 : 0;

                    // Integer division by the row pitch gives the row. With the earlier numbers,
                    // downY 200 gives (200 - 75) / 114 = 1.
                    int row = (downY - getPaddingTop() - titleHeight - (divideHeight >> 1)) / (rowHeight + divideHeight);
                    // A press below the last drawn row matches no week.
                    if (row <= dayGrid.length - 1) {
                        // A remainder smaller than rowHeight means the press landed on a row
                        // rather than the gap between rows. For example, 125 % 114 = 11, which is
                        // below 84.
                        boolean isValidFlag = (downY - getPaddingTop() - titleHeight - (divideHeight >> 1)) % (rowHeight + divideHeight) < rowHeight ? true : false;
                        if (downInTagRowsRegion == 1 && downY - getPaddingTop() - titleHeight - (divideHeight >> 1) > 0 && isValidFlag) {
                            // The row's first cell can be a day of the previous month. getWeekKey
                            // turns its date into the year-adjusted week.
                            CalendarDay day = dayGrid[row][0];
                            String weekKey = getWeekKey(day.year, day.month, day.day);
                            // The first four characters are the year, which can differ from the
                            // shown year at year boundaries.
                            int actualYear = Integer.parseInt(weekKey.substring(0, 4));
                            int realWeek = Integer.parseInt(weekKey.substring(4, weekKey.length()));
                            // Taps on disabled weeks change nothing. For enabled weeks the
                            // listener runs before the selection is updated and redrawn.
                            if (isWeekEnabled(actualYear, realWeek)) {
                                if (weekListener != null) {
                                    weekListener.onSelect(actualYear, realWeek);
                                }
                                selectedRow = row;
                                // This is a plain count from the month's first week, while the
                                // listener got the week parsed from the key. At year boundaries
                                // the two can differ.
                                selectedWeek = startWeekNumber + row;

                                invalidate();
                            }
                        }
                    }
                    // A tap is consumed even when it selects nothing.
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Returns the year and the week number joined without padding, for example "2024" + "5" gives
     * "20245". Callers split at index 4, so the year must have four digits.
     */
    public String getWeekKey(int year, int month, int dayOfMonth) {
        Calendar calendar = createCalendar();
        calendar.set(year, month, dayOfMonth);

        int weekOfMonth = calendar.get(Calendar.WEEK_OF_YEAR);
        // In December, if Dec 31 falls on Thursday to Saturday and the day is 27 or later, the
        // week is taken as the week seven days earlier plus one. That keeps those days in this
        // year's last week.
        if (month == Calendar.DECEMBER) {
            calendar.set(year, month, 31);
            if (calendar.get(Calendar.DAY_OF_WEEK) > 4) {
                if (31 - dayOfMonth < 5) {
                    calendar.set(year, month, dayOfMonth);
                    // 往前算一周
                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                    // The week before, plus one, is this week's number in the year's count.
                    weekOfMonth = calendar.get(Calendar.WEEK_OF_YEAR) + 1;
                }
            }
            // If the week is still 1, the key carries the next year.
            if (weekOfMonth == 1) {
                year++;
            }
        } else if (month == Calendar.JANUARY) {
            calendar.set(year, month, 1);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            // In January, when Jan 1 is a Sunday (1), Friday (6) or Saturday (7), the first (7 -
            // dayOfWeek + 2) % 7 days count as the previous year's last week. That is 1, 3 and 2
            // days respectively.
            if (dayOfWeek == 1 || dayOfWeek > 5) {
                if (dayOfMonth <= ((7 - dayOfWeek + 2) % 7)) {
                    calendar.set(year, month, dayOfMonth);
                    // 往前算一周
                    calendar.add(Calendar.DAY_OF_MONTH, -7);
                    weekOfMonth = calendar.get(Calendar.WEEK_OF_YEAR) + 1;
                    // The key then carries the previous year together with the week computed from
                    // seven days earlier plus one.
                    year--;
                }
            }
        }
        return year + "" + weekOfMonth;
    }

    public Date minDate;
    public Date maxDate;

    public void setMinDate(Date minDate) {
        // Stores a copy, so later changes to the caller's Date object do not move the bound; null
        // clears it.
        this.minDate = minDate == null ? null : (Date) minDate.clone();
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate == null ? null : (Date) maxDate.clone();
    }

    /**
     * Both ends of the week are compared as 1-based day-of-year values within a year, after the
     * years themselves are compared. A null minDate or maxDate skips that check.
     */
    public final boolean isWeekEnabled(int year, int week) {
        // 是否在最小和最大日期范围内
        int actualDayStartInYear = getDayOffset(year, week, 1);
        int actualDayEndInYear = getDayOffset(year, week, 7);


        // A null minDate or maxDate leaves that side unbounded.
        if (minDate != null) {
            Calendar calendar = createCalendar();
            calendar.setTime(minDate);
            // Unary minus applies before %, so the result is 0 or negative and moves back to the
            // Monday on or before minDate. Wednesday (4) gives -9 % 7 = -2, and Sunday (1) gives
            // -6.
            int addMinDays = -(5 + calendar.get(Calendar.DAY_OF_WEEK)) % 7;
            // 把minDate调整到周一
            calendar.add(Calendar.DAY_OF_MONTH, addMinDays);
            int minWeekYear = calendar.get(Calendar.YEAR);
            int minWeekDay = getDayOfYear(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            if (year < minWeekYear) {
                return false;
            }
            if (year == minWeekYear) {
                // The week is rejected only if its last day comes before that Monday.
                if (actualDayEndInYear < minWeekDay) {
                    return false;
                }
            }
        }

        if (maxDate != null) {
            Calendar calendarMax = createCalendar();
            calendarMax.setTime(maxDate);
            // Moves forward to the Sunday on or after maxDate. Sunday (1) gives 0, Monday (2)
            // gives 6 and Saturday (7) gives 1.
            int addMaxDays = (8 - calendarMax.get(Calendar.DAY_OF_WEEK)) % 7;
            // 把maxDate调整到周日
            calendarMax.add(Calendar.DAY_OF_MONTH, addMaxDays);
            int maxWeekYear = calendarMax.get(Calendar.YEAR);
            int maxWeekDay = getDayOfYear(calendarMax.get(Calendar.YEAR), calendarMax.get(Calendar.MONTH), calendarMax.get(Calendar.DAY_OF_MONTH));
            if (year > maxWeekYear) {
                return false;
            }
            if (year == maxWeekYear) {
                // The week is rejected only if its first day comes after that Sunday.
                if (actualDayStartInYear > maxWeekDay) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Gives the 1-based day of year of weekday day (1 to 7) in the given week; day 0 would be Dec
     * 31 of the previous year. For weekType 0 with Jan 1 on a Wednesday (4), week 1 day 1 gives 1
     * - 3 = -2, the Sunday Dec 29. The local firstDayOffset hides the field of the same name.
     */
    public final int getDayOffset(int year, int week, int day) {
        Calendar calendar = createCalendar();
        calendar.set(year, Calendar.JANUARY, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int firstDayOffset = 0;
        if (weekType == 1) {
            // For Monday weeks with Jan 1 on a Wednesday, week 1 day 1 gives 1 - 2 = -1, which is
            // Monday Dec 30. If Jan 1 is a Sunday, day 7 gives 1, which is Jan 1 itself.
            firstDayOffset = dayOfWeek == 1 ? ((week - 1) * 7 + day - (6)) : ((week - 1) * 7 + day - (dayOfWeek - 2));
        } else {
            // 周天从第0天
            firstDayOffset = dayOfWeek == 1 ? ((week - 1) * 7 + day) : ((week - 1) * 7 + day - (dayOfWeek - 1));
        }
        return firstDayOffset;
    }

    /**
     * Gives the 1-based day of year. Key 0 holds dayOfMonth and keys 1 to 11 hold the lengths of
     * January to November, so summing keys 0 through month adds the lengths of all earlier months.
     * For example, March 5 in a leap year (month 2) gives 5 + 31 + 29 = 65.
     */
    public final int getDayOfYear(int year, int month, int dayOfMonth) {
        boolean leapYear = false;   //是否为闰年

        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            leapYear = true;
        }

        int index = 0;
        int endDate = 0;
        HashMap<Integer, Integer> hm = new HashMap<Integer, Integer>();

        hm.put(0, dayOfMonth);
        hm.put(1, 31);                            //1月
        hm.put(2, leapYear ? 29 : 28);     //2月 如果是闰年为29天 否则28天
        hm.put(3, 31);                          //3月
        hm.put(4, 30);                          //4月
        hm.put(5, 31);                          //5月
        hm.put(6, 30);                           //6月
        hm.put(7, 31);                          //7月
        hm.put(8, 31);                          //8月
        hm.put(9, 30);                          //9月
        hm.put(10, 31);                         //10月
        hm.put(11, 30);                         //11月

        /**
         * 若为true 则表示 month的值不合法
         */
        if (month >= 12) {
            // A negative month also ends with 0, because the loop below never runs.
            return 0;
        }
        while (index <= month) {
            endDate += hm.get(index);
            index++;
        }
        return endDate;
    }

    public int downX;
    public int downY;

    public final int dpToPx(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 14 dp at density
        // 3 gives 42.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * @param year  年份
     * @param month 0-11
     */
    public int getDaysInMonth(int year, int month) {
        // month is 0-based as in Calendar; any other value returns -1.
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;

            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;

            case Calendar.FEBRUARY:
                return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;

            default:
                return -1;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // firstDayOffset follows weekType only here, so after setWeekType the column order changes
        // at the next measure pass. createCalendar uses the new value at once.
        firstDayOffset = weekType == 1 ? 1 : 0;

        PhX.log().i("onMeasure", "widthMeasureSpec:" + widthMeasureSpec + "," + "heightMeasureSpec:" + heightMeasureSpec);
        PhX.log().i("onMeasure", "getMeasuredWidth:" + getMeasuredWidth() + "," + "getMeasuredHeight:" + getMeasuredHeight());

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (mWidthMode == MeasureSpec.EXACTLY) {
            viewWidth = measuredWidth;
            // The width left after the week column and divider is split into seven cells. For
            // example, (1080 - 168 - 96) / 7 = 116.
            dayWidth = (viewWidth - weekWidth - divideWidth) / columnCount;

        } else {
            // 测量期望宽度
            int requiredDayWidth = titleBounds.width() * 3 / 2;
            // Otherwise a cell is 1.5 times the title sample's width, and an existing larger
            // dayWidth is kept.
            dayWidth = Math.max(dayWidth, requiredDayWidth);

            int requiredWidth = getPaddingLeft() + weekWidth + divideWidth + dayWidth * columnCount;
            viewWidth = (requiredWidth + getPaddingRight());
        }

        if (mHeightMode == MeasureSpec.EXACTLY) {
            viewHeight = measuredHeight;
            // The height under the title is split into six rows, each followed by a divider. For
            // example, (900 - 60) / 6 - 30 = 110.
            rowHeight = (viewHeight - titleHeight) / 6 - divideHeight;
        } else {
            // 测量期望高度
            int requiredRowHeight = titleBounds.height() * 2;
            rowHeight = Math.max(rowHeight, requiredRowHeight);

            // Reserves six rows and six dividers, plus one more rowHeight above them. rowHeight is
            // at least twice the title text height.
            int requiredHeight = getPaddingTop() + rowHeight + divideHeight * 6 + rowHeight * 6;
            viewHeight = (requiredHeight + getPaddingBottom());
        }

        setMeasuredDimension(viewWidth, viewHeight);
        PhX.log().i("onMeasure", "mWidth:" + viewWidth + "," + "mHeight" + viewHeight);
    }

    public void setWeekType(int type) {
        weekType = type;
    }

    public interface OnMonthChangedListener {
        /**
         * @param year
         * @param month 0-11
         */
        void onMonthChanged(int year, int month);
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {

    }

    public OnSelectWeekListener weekListener;

    public void setOnSelectWeekListener(OnSelectWeekListener listener) {
        this.weekListener = listener;
    }

    /**
     * Returns -1 until a week has been tapped.
     */
    public int getSelectWeek() {
        return selectedWeek;
    }

    public interface OnSelectWeekListener {
        void onSelect(int year, int week);
    }

    /**
     * month is 0-based as in Calendar. For leading and trailing cells the date belongs to the
     * neighbouring month.
     */
    public static class CalendarDay {
        public int year;
        public int month;
        public int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }
}
