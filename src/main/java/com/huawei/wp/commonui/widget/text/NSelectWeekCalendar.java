/*
 * Draws one month as a grid of week rows, with a left column of week-of-year labels and seven day
 * columns, and lets the user tap the week column to pick one week or a range of weeks. The
 * constructor reads styled attributes, measures sample strings and loads the background drawables.
 * onMeasure then sizes the columns and rows, and onDraw rebuilds the dates grid for currentYear
 * and currentMonth on every pass before painting backgrounds and text. onTouchEvent maps a tap
 * back to a row of that grid, turns its first date into a WeekEntity through weekCallback, and
 * updates startWeekEntity, endWeekEntity and mode, which onDraw reads on the next invalidate. Each
 * WEEK_OF_YEAR read in this class comes from a calendar built by newCalendar, so firstDayOfWeek
 * and minimalDaysInFirstWeek decide where weeks begin and which week is week 1.
 */
package com.huawei.wp.commonui.widget.text;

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

import androidx.annotation.Nullable;

import com.huawei.cit.WpResourceUtil;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.wp.ui.R;

import java.util.Calendar;
import java.util.Date;

/**
 * The public fields are shared directly by the drawing and touch code. Setters that change them do
 * not call invalidate, except setYearMonth, so a caller must trigger the redraw itself.
 */
public class NSelectWeekCalendar extends View {
    /**
     * Labels are stored Sunday-first; onDraw rotates them by firstDayOfWeek so the header matches
     * the grid columns.
     */
    public final String[] weekDayNames = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Row-major grid of rowCount by columnCount dates, rebuilt from currentYear and currentMonth
     * at the start of every onDraw. It is null until the first draw, and onTouchEvent and
     * isRowValid index into it.
     */
    public DateEntity[][] dates;
    public int currentYear;
    /**
     * Month is zero-based as in Calendar, so 0 is January and 11 is December.
     */
    public int currentMonth;
    /**
     * Calendar day constant for the first column, 1 meaning Sunday; it feeds newCalendar and the
     * offset that starts the grid.
     */
    public int firstDayOfWeek = 1;
    /**
     * Days a week must have in the new year to count as that year's week 1; it is passed to every
     * calendar from newCalendar.
     */
    public int minimalDaysInFirstWeek = 4;
    public int titleHeight;
    public int rowHeight;
    public int divideHeight;
    public int weekWidth;
    public int divideWidth;
    public int titleTextSize = 10;
    public int dayTextSize = 14;
    public int weekTextSize = 14;
    public int titleTextColor;
    /**
     * Press position from ACTION_DOWN; ACTION_UP compares against it and uses it, not the release
     * point, to pick the row.
     */
    public int downX;
    public int downY;
    public int currentTextColor;
    public int otherTextColor;
    public int selectedTextColor;
    public int selectWeekBgId;
    public int selectDayBgId;
    public int selectStartDayBgId;
    public int selectEndDayBgId;
    public int rangeSelectWeekBgId;
    public int selectStartEndBgId;
    public Paint textPaint;
    public Paint labelPaint;
    public Rect singleWeekRect;
    public Rect weekNumRect;
    public Rect dayOfWeekRect;
    public Rect doubleWeekRect;
    public Rect labelRect;
    public Drawable selectWeekDrawable;
    public Drawable selectDayDrawable;
    public Drawable rangeWeekDrawable;
    public Drawable startDayDrawable;
    public Drawable endDayDrawable;
    public Drawable startEndDrawable;
    public WeekCallback weekCallback;
    public OnSelectWeekListener onSelectWeekListener;
    public int viewWidth;
    public int viewHeight;
    /**
     * Selection state: 0 nothing selected, 1 only startWeekEntity shown, 2 range from
     * startWeekEntity to endWeekEntity (see WEEK_MODE_SINGLE and WEEK_MODE_MULTi).
     */
    public int mode = 0;
    /**
     * Width of one day column, set in onMeasure; zero until the first measure.
     */
    public int columnWidth;
    public WeekEntity startWeekEntity;
    public WeekEntity endWeekEntity;
    /**
     * Rows the shown month actually uses, recomputed in onDraw; onMeasure still sizes the view for
     * six.
     */
    public int rowCount = 6;
    public int columnCount = 7;
    /**
     * When true, a tap selects one week as both start and end; otherwise taps build a start-to-end
     * range.
     */
    public boolean isSingleWeek;
    public OnMonthChangedListener onMonthChangedListener;
    /**
     * Optional bounds for isRowValid; null leaves that side open, and the setters store copies.
     */
    public Date minDate;
    public Date maxDate;

    /**
     * 日期的年、月、日
     */
    public static class DateEntity {
        public int year;
        /**
         * Month is zero-based as in Calendar.
         */
        public int month;
        public int day;

        public DateEntity(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    /**
     * 周数
     */
    public static class WeekEntity {
        /**
         * 这一周所属的年
         */
        public int year;
        /**
         * 这一周所属的月
         */
        public int month;
        /**
         * 这一周数
         */
        public int week;

        /**
         * month is the month the week is attributed to; calculateWeek moves a December week 1 to
         * month 0 of the next year.
         */
        public WeekEntity(int year, int month, int week) {
            this.year = year;
            this.month = month;
            this.week = week;
        }
    }

    /**
     * Reads sizes, colors and drawable ids from the SelectWeekCalendar styleable, falling back to
     * dp-based defaults, and starts on the device's current year and month in selection mode 0.
     */
    public NSelectWeekCalendar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectWeekCalendar);
        // 初始化数据
        titleHeight = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrTitleHeight, dp(20));
        // Defaults go through dp(). For example, a 38 dp row at density 1.5 becomes (int)(57 +
        // 0.5) = 57 px.
        rowHeight = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrRowHeight, dp(38));
        divideHeight = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrDivideHeight, dp(9));
        weekWidth = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrWeekWidth, dp(56));
        divideWidth = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrDivideWidth, dp(32));
        // Text sizes are pixel values from here on and go straight into Paint.setTextSize.
        titleTextSize = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrTitleTextSize, dp(10));
        dayTextSize = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrDayTxtSize, dp(14));
        weekTextSize = typedArray.getDimensionPixelOffset(R.styleable.SelectWeekCalendar_calndrWeekTextSize, dp(14));
        titleTextColor = typedArray.getColor(R.styleable.SelectWeekCalendar_calndrTitleTxtColr, Color.parseColor("#000000"));
        currentTextColor = typedArray.getColor(R.styleable.SelectWeekCalendar_calndrCurrentTxtColr, Color.parseColor("#999999"));
        otherTextColor = typedArray.getColor(R.styleable.SelectWeekCalendar_calndrOtherTxtColr, Color.parseColor("#BBBBBB"));
        selectedTextColor = typedArray.getColor(R.styleable.SelectWeekCalendar_calndrSelectedTxtColr, Color.WHITE);
        selectWeekBgId = typedArray.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctWeekBg, R.drawable.calendar_select_week_shape);
        selectDayBgId = typedArray.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctDayBg, R.drawable.calendar_select_day_shape);
        selectStartDayBgId = typedArray.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctStartDayBg, R.drawable.calendar_select_start_day_shape);
        selectEndDayBgId = typedArray.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctEndDayBg, R.drawable.calendar_select_end_day_shape);
        rangeSelectWeekBgId = typedArray.getResourceId(R.styleable.SelectWeekCalendar_calndrRangeSelctWeekBg, R.drawable.calendar_range_week_shape);
        selectStartEndBgId = typedArray.getResourceId(R.styleable.SelectWeekCalendar_calndrSelctStartEndBg, R.drawable.calendar_select_start_end_shape);


        // Recycled once all attributes are read; the array must not be used after this.
        typedArray.recycle();
        // 默认的周数计算方式
        if (null == weekCallback) {
            // weekCallback has no value yet during construction, so calculateWeek is installed
            // here until setWeekCallback replaces it.
            weekCallback = this::calculateWeek;
        }
        // 没有传递指定的年月，默认使用本地时间的系统时间
        final Calendar calendar = newCalendar();
        int year = calendar.get(Calendar.YEAR);
        // 月份索引从0开始
        int month = calendar.get(Calendar.MONTH);
        currentYear = year;
        currentMonth = month;
        // 文字画笔
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);

        // 周数 设置大小
        weekNumRect = new Rect();
        // These sample strings are measured once and reused in onDraw and onMeasure for centering
        // and minimum sizes. Changing the text size fields later does not update the rects.
        textPaint.setTextSize(titleTextSize);
        textPaint.getTextBounds("周数", 0, "周数".length(), weekNumRect);
        // 星期 设置大小
        dayOfWeekRect = new Rect();
        textPaint.setTextSize(titleTextSize);
        textPaint.getTextBounds("日", 0, "日".length(), dayOfWeekRect);
        singleWeekRect = new Rect();
        textPaint.setTextSize(weekTextSize);
        // The widths of "9周" and "99周" stand for one- and two-digit week labels when onDraw
        // centers the week number.
        textPaint.getTextBounds("9周", 0, "9周".length(), singleWeekRect);
        // 两位数周数 设置大小
        doubleWeekRect = new Rect();
        textPaint.setTextSize(weekTextSize);
        textPaint.getTextBounds("99周", 0, "99周".length(), doubleWeekRect);
        // 日
        Rect singleRect = new Rect();
        textPaint.setTextSize(dayTextSize);
        textPaint.getTextBounds("9", 0, "9".length(), singleRect);
        Rect doubleRect = new Rect();
        textPaint.setTextSize(dayTextSize);
        textPaint.getTextBounds("99", 0, "99".length(), doubleRect);
        // 标签文字
        labelPaint.setTextSize((int) (8 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f));
        // labelPaint uses 8 sp rounded to the nearest pixel, in white. The bounds of "开始" are used
        // to center both the start and the end label.
        labelPaint.setColor(Color.WHITE);
        labelRect = new Rect();
        labelPaint.getTextBounds("开始", 0, "开始".length(), labelRect);

        /*
         * 资源设置
         */
        // 选中周的背景
        selectWeekDrawable = getResources().getDrawable(selectWeekBgId, null);
        // 选中日期的背景
        selectDayDrawable = getResources().getDrawable(selectDayBgId, null);
        // 选中范围的周背景
        rangeWeekDrawable = getResources().getDrawable(rangeSelectWeekBgId, null);
        //范围的起始背景
        startDayDrawable = getResources().getDrawable(selectStartDayBgId, null);
        //范围的结束背景
        endDayDrawable = getResources().getDrawable(selectEndDayBgId, null);
        //范围起始和结束同一周
        startEndDrawable = getResources().getDrawable(selectStartEndBgId, null);
    }

    /**
     * Default WeekCallback: reads WEEK_OF_YEAR for the date from a newCalendar. A December date
     * that lies in week 1 is reported as month 0 of the next year, so the last day of a December
     * that falls in next year's week 1 yields (year + 1, 0, 1), and the returned year agrees with
     * the week number.
     */
    private WeekEntity calculateWeek(DateEntity dateEntity) {
        int year = dateEntity.year;
        int month = dateEntity.month;
        int day = dateEntity.day;
        final Calendar calendar = newCalendar();
        calendar.set(year, month, day);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);

        /*
            这个是处理12.31号和1月1号处于同一周的情况，
            12.31需要归属到下一年，因为下一年的周数才是1
         */
        if (month == 11 && week == 1) {
            month = 0;
            year++;
        }

        return new WeekEntity(year, month, week);
    }

    /**
     * Maps the calendar's date through weekCallback and compares only year and week. Month is
     * ignored, so a December week 1 and the January week 1 it was moved into still match.
     */
    public final boolean isSameWeek(Calendar calendar, WeekEntity weekEntity) {
        DateEntity dateEntity = new DateEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        WeekEntity week = weekCallback.transWeek(dateEntity);
        return (week.year == weekEntity.year) && (week.week == weekEntity.week);
    }

    /**
     * @param direction 0：日期不早于calendar；其他：日期不晚于calendar
     */
    public final boolean isDateInBound(DateEntity dateEntity, Calendar calendar, int direction) {
        // Compares year, then month, then day, ignoring the time of day. Direction 0 tests that
        // dateEntity is on or after the calendar's date; any other value tests on or before. An
        // earlier year or month in direction 0 falls through to false, as does a later one in the
        // other direction.
        if (direction == 0) {
            if (dateEntity.year > calendar.get(Calendar.YEAR)) {
                return true;
            } else if (dateEntity.year == calendar.get(Calendar.YEAR)) {
                if (dateEntity.month > calendar.get(Calendar.MONTH)) {
                    return true;
                } else if (dateEntity.month == calendar.get(Calendar.MONTH)) {
                    return dateEntity.day >= calendar.get(Calendar.DAY_OF_MONTH);
                }
            }
        } else {
            if (dateEntity.year < calendar.get(Calendar.YEAR)) {
                return true;
            } else if (dateEntity.year == calendar.get(Calendar.YEAR)) {
                if (dateEntity.month < calendar.get(Calendar.MONTH)) {
                    return true;
                } else if (dateEntity.month == calendar.get(Calendar.MONTH)) {
                    return dateEntity.day <= calendar.get(Calendar.DAY_OF_MONTH);
                }
            }
        }
        return false;
    }


    /**
     * Rebuilds dates and rowCount for the shown month, then draws the divider, the header row, the
     * selection backgrounds for the current mode, and each row's week label and day numbers. Mode
     * 1 needs startWeekEntity, and mode 2 needs both startWeekEntity and endWeekEntity, because
     * they are dereferenced without null checks.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // 先得到当月跨越的周
        final Calendar calendar = newCalendar();
        calendar.set(currentYear, currentMonth, 1);
        // The WEEK_OF_YEAR of the month's first and last day; their difference plus one is the
        // number of week rows.
        int firstWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        int lastWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        // 月末所在周已算作下一年的周时，前推35天取周数再加5
        if (lastWeek < firstWeek) {
            // When the month ends in next year's week 1, going back 35 days lands five weeks
            // earlier in the same year, so adding 5 continues the count. Example: a December whose
            // first day is in week 49 and whose last day is in next year's week 1 steps back to
            // week 48, so lastWeek is 53 and rowCount is 53 + 1 - 49 = 5.
            calendar.add(Calendar.DATE, -35);
            lastWeek = 5 + calendar.get(Calendar.WEEK_OF_YEAR);
        }
        // 这一个月一共跨越的周数
        rowCount = (lastWeek + 1) - firstWeek;
        // rowCount can differ from month to month, so the grid is reallocated on each draw.
        dates = new DateEntity[this.rowCount][this.columnCount];

        // Only DAY_OF_WEEK and day arithmetic are read from this calendar, and neither depends on
        // the first-day or minimal-days settings.
        Calendar cl = Calendar.getInstance();
        cl.set(currentYear, currentMonth, 1);
        // Steps back to the first day of the week that holds day 1. Example: with firstDayOfWeek 1
        // and day 1 on a Wednesday (DAY_OF_WEEK 4), index is -((4 + 7 - 1) % 7) = -3, so the grid
        // starts three days earlier on Sunday. When day 1 is already the first weekday, index is
        // 0.
        int index = -((cl.get(Calendar.DAY_OF_WEEK) + DAYS_OF_WEEK - firstDayOfWeek) % DAYS_OF_WEEK);
        cl.add(Calendar.DATE, index);
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                // Fills row by row, one day per cell, so leading and trailing cells hold dates
                // from the neighbouring months.
                dates[row][column] = new DateEntity(cl.get(Calendar.YEAR), cl.get(Calendar.MONTH), cl.get(Calendar.DAY_OF_MONTH));
                cl.add(Calendar.DATE, 1);
            }
        }
        /*
         * 绘制分割线
         */
        textPaint.setColor(Color.parseColor("#19000000"));
        // The vertical divider sits dp(8) left of the day columns and runs from the top down past
        // all rowCount row spans, so its length follows the month's row count.
        canvas.drawLine(getPaddingLeft() + weekWidth + divideWidth - dp(8), 0, getPaddingLeft() + weekWidth + divideWidth - dp(8), (rowHeight + divideHeight) * rowCount + (getPaddingTop() + titleHeight + divideHeight) - divideHeight - dp(5), textPaint);

        // 标题文字的颜色
        textPaint.setColor(currentTextColor);
        textPaint.setTextSize(titleTextSize);
        // 画"周数"文字在顶部，居中
        int titleX = getPaddingLeft() + (weekWidth >> 1) - (weekNumRect.width() >> 1);
        int titleY = getPaddingTop() + (titleHeight >> 1) + (weekNumRect.height() >> 1);
        canvas.drawText(getContext().getString(R.string.week_num), titleX, titleY, textPaint);

        // 画"星期"文字在周数的右侧
        int dayOfWeekX = getPaddingLeft() + weekWidth + divideWidth + (columnWidth >> 1) - (dayOfWeekRect.width() >> 1);
        for (int column = 0; column < columnCount; column++) {
            // The index is rotated by firstDayOfWeek: with firstDayOfWeek 2, column 0 shows index
            // 1 "一", and column 6 wraps to (2 + 6 - 1) % 7 = 0, "日".
            int nameIndex = ((this.firstDayOfWeek + column) - 1) % 7;
            canvas.drawText(this.weekDayNames[nameIndex], (float) dayOfWeekX, (float) titleY, this.textPaint);
            dayOfWeekX += this.columnWidth;
        }
        /*
            日历内容区域，分左右两边：
            左边是 周数 列，右边是日期
            右边的内容：范围的起始选中底色， 范围的结束选中底色，范围中间的选中底色
         */
        if (this.mode == 2) { // 多选模式
            // Each row is tested by the WEEK_OF_YEAR and calendar year of its first date against
            // the start and end weeks. Rows inside the range get both a week-column background and
            // a day-area background.
            for (int row = 0; row < this.rowCount; row++) {
                Calendar rowCalendar = newCalendar();
                DateEntity dateEntity = this.dates[row][0];
                rowCalendar.set(dateEntity.year, dateEntity.month, dateEntity.day);
                // 当前行中的第一列所在周
                int week = rowCalendar.get(Calendar.WEEK_OF_YEAR);
                boolean inRange;
                // December dates in week 1 belong to the next year's week 1, so the same-year test
                // also accepts them.
                if (this.startWeekEntity.year == this.endWeekEntity.year) {
                    // 范围起始和结束周是同一年度：
                    // 1、当前这一周年 = 开始的年 或者 当前是12月且周数是1
                    // 2、当前周数大于等于开始范围周数
                    // 3、当前周数小于等于结束范围周数
                    inRange = (rowCalendar.get(Calendar.YEAR) == this.startWeekEntity.year || (rowCalendar.get(Calendar.MONTH) == 11 && week == 1))
                            && week >= this.startWeekEntity.week
                            && week <= this.endWeekEntity.week;
                } else if (this.startWeekEntity.year > rowCalendar.get(Calendar.YEAR)
                        || rowCalendar.get(Calendar.YEAR) > this.endWeekEntity.year) {
                    // 当前这一周年不在范围的年份内
                    inRange = false;
                } else if (rowCalendar.get(Calendar.YEAR) + 1 == this.endWeekEntity.year
                        && rowCalendar.get(Calendar.MONTH) == 11 && week == 1) {
                    // 12月中属于结束年第1周的情况
                    inRange = week <= this.endWeekEntity.week;
                } else {
                    // 范围起始周和结束周跨年情况：
                    // 1、当前周年 = 开始范围的年 且 周数大等于开始范围的周数，或者是12月中周数为1
                    // 2、当前这一周年位于范围开始和结束中间：开始范围的年< 当前的年 < 结束范围的年
                    // 3、当前周年 = 结束范围的年 且 周数小等于结束范围的周数
                    boolean inStartYear = (this.startWeekEntity.year == rowCalendar.get(Calendar.YEAR)
                            && week >= this.startWeekEntity.week)
                            || (week == 1 && rowCalendar.get(Calendar.MONTH) == 11);
                    // Across years, a row counts if it is in the start year at or after the start
                    // week, in a year strictly between the two, or in the end year at or before
                    // the end week. Example: with start (Y, 50) and end (Y + 1, 3), a row in Y at
                    // week 51 passes the first test and a row in Y + 1 at week 2 passes the third.
                    boolean inMiddleYear = this.startWeekEntity.year < rowCalendar.get(Calendar.YEAR)
                            && rowCalendar.get(Calendar.YEAR) < this.endWeekEntity.year;
                    boolean inEndYear = rowCalendar.get(Calendar.YEAR) == this.endWeekEntity.year
                            && week <= this.endWeekEntity.week;
                    inRange = inStartYear || inMiddleYear || inEndYear;
                }
                // 在范围内，就显示范围背景
                if (inRange) {
                    /*
                        本周的drawable背景，周选项 和 日期选项的背景
                     */
                    Drawable weekDrawable;
                    Drawable daysDrawable;
                    // The start and end rows get their own day backgrounds, or startEndDrawable
                    // when both are the same week; rows between them use the range pair.
                    if (this.isSameWeek(rowCalendar, this.startWeekEntity) && this.isSameWeek(rowCalendar, this.endWeekEntity)) {
                        weekDrawable = this.selectWeekDrawable;
                        daysDrawable = this.startEndDrawable;
                    } else if (this.isSameWeek(rowCalendar, this.startWeekEntity)) {
                        // 开始和结束不在同一周，则需要单独找到开始和结束周，设置特殊填充
                        weekDrawable = this.selectWeekDrawable;
                        daysDrawable = this.startDayDrawable;
                    } else if (this.isSameWeek(rowCalendar, this.endWeekEntity)) {
                        weekDrawable = this.selectWeekDrawable;
                        daysDrawable = this.endDayDrawable;
                    } else {
                        // 中间周数，设置背景
                        weekDrawable = this.rangeWeekDrawable;
                        daysDrawable = this.selectDayDrawable;
                    }
                    // 内容区域 y 轴的起点
                    int contentTop = getPaddingTop() + titleHeight + (divideHeight >> 1);
                    // 每多一行多一个(行高 + 分割线间距)
                    int rowTop = (rowHeight + divideHeight) * row + contentTop;
                    // Row tops start half a divider below the title band and advance by rowHeight
                    // + divideHeight, and each background fills rowHeight of that span. Example:
                    // with paddingTop 0, titleHeight 60, divideHeight 27 and rowHeight 213, row 2
                    // starts at 60 + 13 + 2 * 240 = 553.
                    int left = getPaddingLeft();
                    weekDrawable.setBounds(left, rowTop, left + weekWidth, rowHeight + rowTop);
                    weekDrawable.draw(canvas);
                    // 日期区域的背景
                    int daysLeft = left + weekWidth + divideWidth;
                    // The day background spans all columns as one band.
                    daysDrawable.setBounds(daysLeft, rowTop, daysLeft + (columnCount * columnWidth), rowHeight + rowTop);
                    daysDrawable.draw(canvas);
                }
            }
        } else if (this.mode == 1) { // 单选模式
            // selectedRow stays -1 when the chosen week is not among this month's rows, and then
            // nothing is highlighted.
            int selectedRow = -1;

            if (this.startWeekEntity.year == this.currentYear + 1 &&
                this.startWeekEntity.week == 1 && // 选中周是下一年的第1周
                this.currentMonth == 11) { // 当前是12月
                // The chosen week is next year's week 1 while December is shown, so it sits on the
                // last row. Going back 7 days from the month end gives the week before, so a
                // previous week of 52 after a first week of 49 makes row (52 + 1) - 49 = 4.
                Calendar monthCalendar = newCalendar();
                monthCalendar.set(this.currentYear, this.currentMonth, 1);
                int monthFirstWeek = monthCalendar.get(Calendar.WEEK_OF_YEAR);
                monthCalendar.add(Calendar.MONTH, 1);
                monthCalendar.add(Calendar.DATE, -1);
                // 月末所在周是下一年的第1周时，取前一周的周数再加1
                if (monthCalendar.get(Calendar.WEEK_OF_YEAR) == 1) {
                    monthCalendar.add(Calendar.DATE, -7);
                    int monthLastWeek = monthCalendar.get(Calendar.WEEK_OF_YEAR) + 1;
                    selectedRow = (monthLastWeek - monthFirstWeek);
                }
            } else if (this.startWeekEntity.year != this.currentYear) {
                // 选中周是上一年的周，且当前是1月：1号所在周就是选中周时，选中第0行
                if (this.startWeekEntity.year + 1 == this.currentYear && this.currentMonth == 0) {
                    // January is shown and the chosen week comes from the previous year. Only row
                    // 0 can match, when day 1 lies in that year's last week and that week is the
                    // chosen one.
                    Calendar monthCalendar = newCalendar();
                    monthCalendar.set(this.currentYear, this.currentMonth, 1);
                    int monthFirstWeek = monthCalendar.get(Calendar.WEEK_OF_YEAR);
                    if (monthFirstWeek != 1 && monthFirstWeek - this.startWeekEntity.week == 0) {
                        selectedRow = 0;
                    }
                }
            } else {
                /*
                    正常月份：当前月第1天的WEEK_OF_YEAR
                 */
                Calendar monthCalendar = newCalendar();
                monthCalendar.set(Calendar.YEAR, this.currentYear);
                monthCalendar.set(Calendar.MONTH, this.currentMonth);
                monthCalendar.set(Calendar.DATE, 1);
                // For a chosen week in the shown year, the row is counted from the week of the
                // month's first day.
                int monthFirstWeek = monthCalendar.get(Calendar.WEEK_OF_YEAR);
                // 1月1号属于上一年最后一周的情况
                if (this.currentMonth == 0) {
                    if (monthFirstWeek != 1) {
                        // In a January whose day 1 falls in the previous year's last week, row 0
                        // is that week, so counting from 0 puts week 1 on row 1. For example, a
                        // chosen week 3 gives row 3 - 0 = 3.
                        monthFirstWeek = 0;
                    }
                }

                /*
                    这个选中周放在当前月中，那么选中周要 >= 当前月的首个周
                 */
                if (this.startWeekEntity.week >= monthFirstWeek) {
                    // Moves monthCalendar from day 1 to the last day of the shown month.
                    calendar3Add(monthCalendar);
                    // 月末所在周
                    int monthLastWeek = monthCalendar.get(Calendar.WEEK_OF_YEAR);
                    // 月末所在周已算作下一年的周时，前推35天取周数再加5
                    if (monthLastWeek < monthFirstWeek) {
                        monthCalendar.add(Calendar.DATE, -35);
                        // Same 35-day correction as the row count above, for a December that ends
                        // in next year's week 1.
                        monthLastWeek = monthCalendar.get(Calendar.WEEK_OF_YEAR) + 5;
                    }
                    if (this.startWeekEntity.week <= monthLastWeek) {
                        // The row is the chosen week's offset from the month's first week; for
                        // example, first week 10 and chosen week 12 give row 2.
                        selectedRow = this.startWeekEntity.week - monthFirstWeek;
                    }
                }
            }

            // In mode 1 only the week column is highlighted; the bounds check also drops rows
            // beyond this month's rowCount.
            if (selectedRow >= 0 && selectedRow < this.rowCount) {
                // 内容区域的起始坐标
                int contentTop = getPaddingTop() + titleHeight + (divideHeight >> 1);
                int rowTop = (rowHeight + divideHeight) * selectedRow + contentTop;

                int left = getPaddingLeft();
                // 选中背景，在第一列
                this.selectWeekDrawable.setBounds(left, rowTop, left + weekWidth, rowHeight + rowTop);
                this.selectWeekDrawable.draw(canvas);
            }
        }

        // 周文字和日期的基线
        int baseline = getPaddingTop() + titleHeight + (divideHeight >> 1) + (rowHeight >> 1) + (this.singleWeekRect.height() >> 1);
        // baseline starts at the middle of row 0 plus half the height of "9周" and moves down one
        // row span per iteration, so week labels and day numbers share it.
        for (int row = 0; row < this.rowCount; row++) {
            Calendar rowCalendar = newCalendar();
            DateEntity firstDate = this.dates[row][0];
            rowCalendar.set(firstDate.year, firstDate.month, firstDate.day);
            // 该行是否在可选范围内
            boolean rowValid = isRowValid(row);
            // Week label color: selected weeks use selectedTextColor, other rows use
            // titleTextColor when isRowValid accepts them, and the rest use otherTextColor.
            this.textPaint.setTextSize(weekTextSize);
            // 区别多选和单选，选中的开始和结束周文字用选中色
            if (this.mode == 1) {
                //单选选中为选中色，范围内的为标题色，范围外的为灰色
                if (isSameWeek(rowCalendar, this.startWeekEntity)) {
                    this.textPaint.setColor(this.selectedTextColor);
                } else if (rowValid) {
                    this.textPaint.setColor(titleTextColor);
                } else {
                    this.textPaint.setColor(this.otherTextColor);
                }
            } else if (this.mode == 2) {
                //范围选中（开始和结束）为选中色，范围内为标题色，范围外灰色
                if (isSameWeek(rowCalendar, this.startWeekEntity) || isSameWeek(rowCalendar, this.endWeekEntity)) {
                    this.textPaint.setColor(this.selectedTextColor);
                } else if (rowValid) {
                    this.textPaint.setColor(titleTextColor);
                } else {
                    this.textPaint.setColor(this.otherTextColor);
                }
            }
            // 实际周数
            int weekNumber = weekCallback.transWeek(this.dates[row][0]).week;
            // The label number comes from weekCallback applied to the row's first date, so a
            // custom callback changes the labels as well as what a tap selects.
            String string = getContext().getString(R.string.num_week, weekNumber);
            // 周数0-9之间使用单个数字的宽度
            int width = (weekNumber < 10 ? this.singleWeekRect : this.doubleWeekRect).width();
            int labelWidth = this.labelRect.width(); // 标签文字的宽度

            // 最终文字在第一列中居中
            int weekX = getPaddingLeft() + (weekWidth >> 1) - (width >> 1);
            // Week text and label are both centered in the week column. On a selected row the week
            // text moves up 6 dp and the label is drawn 6 dp below the baseline.
            int labelX = getPaddingLeft() + (weekWidth >> 1) - (labelWidth >> 1);
            int labelOffset = WpResourceUtil.dip2px(getContext(), 6.0f);
            if (this.mode == 1) {
                if (isSameWeek(rowCalendar, this.startWeekEntity)) {
                    canvas.drawText(string, weekX, baseline - labelOffset, this.textPaint);
                    canvas.drawText(getContext().getString(R.string.start), labelX, baseline + labelOffset, this.labelPaint);
                } else {
                    canvas.drawText(string, weekX, baseline, this.textPaint);
                }
            } else if (this.mode == 2) {
                // When start and end are the same week, that row shows the end label rather than
                // the start label.
                if (isSameWeek(rowCalendar, this.startWeekEntity)
                        && this.startWeekEntity.year == this.endWeekEntity.year
                        && this.startWeekEntity.week == this.endWeekEntity.week) {
                    canvas.drawText(string, weekX, baseline - labelOffset, this.textPaint);
                    canvas.drawText(getContext().getString(R.string.end), labelX, baseline + labelOffset, this.labelPaint);
                } else if (isSameWeek(rowCalendar, this.startWeekEntity)) {
                    canvas.drawText(string, weekX, baseline - labelOffset, this.textPaint);
                    canvas.drawText(getContext().getString(R.string.start), labelX, baseline + labelOffset, this.labelPaint);
                } else if (isSameWeek(rowCalendar, this.endWeekEntity)) {
                    canvas.drawText(string, weekX, baseline - labelOffset, this.textPaint);
                    canvas.drawText(getContext().getString(R.string.end), labelX, baseline + labelOffset, this.labelPaint);
                } else {
                    canvas.drawText(string, weekX, baseline, this.textPaint);
                }
            }

            this.textPaint.setTextSize(this.dayTextSize);
            // Days of the shown month use currentTextColor; leading and trailing days from
            // neighbouring months use otherTextColor.
            for (int column = 0; column < this.columnCount; column++) {
                // 当前月份的深色，其他相邻月份的浅色
                if (this.dates[row][column].month == this.currentMonth) {
                    this.textPaint.setColor(currentTextColor);
                } else {
                    this.textPaint.setColor(otherTextColor);
                }
                // 每个日期
                String dayText = "" + this.dates[row][column].day;
                // Each day string is measured per cell so that one- and two-digit numbers both
                // center within columnWidth.
                Rect dayRect = new Rect();
                // 每一个日期在列中居中显示
                this.textPaint.getTextBounds(dayText, 0, dayText.length(), dayRect);
                int daysLeft = getPaddingLeft() + weekWidth + divideWidth;
                canvas.drawText(dayText, column * this.columnWidth + daysLeft + (this.columnWidth >> 1) - (dayRect.width() >> 1), baseline, this.textPaint);
            }
            // 每行显示完之后，下1行 + (固定日期行高 + 分隔线)
            baseline += rowHeight + divideHeight;
        }
    }

    /**
     * Called with the calendar on day 1, so one month forward and one day back reaches the month's
     * last day; from day 1 of a 30-day month it reaches day 30.
     */
    private static void calendar3Add(Calendar calendar) {
        // 到当前月的最后一天
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DATE, -1);
    }

    /**
     * 按设置的一周首日和首周最少天数创建日历
     */
    public Calendar newCalendar() {
        // Each call returns a new calendar at the current time with this view's week settings, so
        // week numbers agree with the default calculateWeek. Changes to firstDayOfWeek or
        // minimalDaysInFirstWeek affect only calendars made after the change.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        calendar.setMinimalDaysInFirstWeek(minimalDaysInFirstWeek);
        return calendar;
    }

    /**
     * Sets columnWidth and rowHeight from the measure spec. An exact size is split among the
     * columns and six rows; any other mode raises the cells to their minimums and derives the view
     * size from them. viewWidth and viewHeight are kept as the touch bounds.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 通过展示大小，来控制日历格子展示的宽高
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        PhX.log().i("onMeasure", "widthMeasureSpec:" + widthMeasureSpec + ",heightMeasureSpec:" + heightMeasureSpec);
        PhX.log().i("onMeasure", "getMeasuredWidth:" + getMeasuredWidth() + ",getMeasuredHeight:" + getMeasuredHeight());
        // 当前传递的两个值，宽度和高度模式，精确还是不精确
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        if (wMode == MeasureSpec.EXACTLY) {
            // Example: with wSize 1080, weekWidth 168 and divideWidth 96, columnWidth is (1080 -
            // 168 - 96) / 7 = 116 after integer division.
            viewWidth = wSize;
            /*
                水平1个星期总宽度=左侧周数宽度 + 中间分隔距离 + 右侧每列宽度*列数
             */
            columnWidth = (wSize - weekWidth - divideWidth) / columnCount;
        } else {
            // 宽度不确定时，列宽至少为"周数"文字宽度的1.5倍
            int minColumnWidth = weekNumRect.width() * 3 / 2;
            // columnWidth is zero before the first measure, so here it becomes at least 1.5 times
            // the width of "周数".
            columnWidth = Math.max(columnWidth, minColumnWidth);
            // 水平布局宽度 = 左侧宽度 + 中间距离 + 右侧星期宽度 + 水平填充
            viewWidth = getPaddingLeft() + weekWidth + divideWidth + columnWidth * columnCount + getPaddingRight();
        }
        PhX.log().i("onMeasure", "mColumnWidth:" + columnWidth + ", mWidth" + viewWidth);

        if (hMode == MeasureSpec.EXACTLY) {
            viewHeight = hSize;
            // Six rows are assumed whatever rowCount the shown month needs. Example: hSize 1500,
            // titleHeight 60 and divideHeight 27 give 1440 / 6 - 27 = 213.
            rowHeight = (hSize - titleHeight) / 6 - divideHeight;
        } else {
            // 行高至少为"周数"文字高度的2倍
            int minRowHeight = weekNumRect.height() * 2;
            // rowHeight keeps its attribute value unless that is under twice the height of "周数".
            // The height is then one rowHeight plus six row spans plus the vertical padding.
            rowHeight = Math.max(rowHeight, minRowHeight);
            viewHeight = getPaddingTop() + rowHeight + (divideHeight + rowHeight) * 6 + getPaddingBottom();
        }
        setMeasuredDimension(viewWidth, viewHeight);
        PhX.log().i("onMeasure", "mWidth:" + viewWidth + ", mHeight" + viewHeight);
    }

    /**
     *  检查该行是否在可选日期范围内
     * @param index 第几行
     */
    public final boolean isRowValid(int index) {
        // An out-of-range index is invalid. Otherwise the row is valid when its first date (column
        // 0) or its last date (column 6) lies within minDate and maxDate, comparing dates only.
        // Example: with Sunday first and minDate on a Wednesday, that week's row is valid through
        // its last date, while the row before it, ending the Saturday before, is not.
        if (index < 0 || index > rowCount - 1) {
            return false;
        }
        // 取该行的首尾两个日期
        DateEntity dStart = this.dates[index][0];
        DateEntity dEnd = this.dates[index][6];
        // 获取最小可选日期
        Calendar calendarMin = null;
        // A null minDate or maxDate leaves that side unbounded.
        if (minDate != null) {
            calendarMin = newCalendar();
            calendarMin.setTime(minDate);
        }
        // 获取最大可选日期
        Calendar calendarMax = null;
        if (maxDate != null) {
            calendarMax = newCalendar();
            calendarMax.setTime(maxDate);
        }
        /*
         * 对头尾日期分别与最大可选日期和最小可选日期比较，只要满足任何一个，该周就有效
         */
        return ((calendarMin == null || this.isDateInBound(dStart, calendarMin, 0)) && (calendarMax == null || this.isDateInBound(dStart, calendarMax, 1))) ||
                ((calendarMin == null || this.isDateInBound(dEnd, calendarMin, 0)) && (calendarMax == null || this.isDateInBound(dEnd, calendarMax, 1)));
    }

    /**
     * A press counts only when it starts in the content area below the title; returning false for
     * other presses keeps the rest of that gesture from arriving here. A release within 10 px of
     * the press on both axes is a tap, and only taps in the week column on a valid row change the
     * selection.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getX();
                downY = (int) event.getY();
                PhX.log().i("ACTION_DOWN", "downX:" + downX + ",downY:" + downY);

                // 在内容区域内的，才是有效按下
                if (downX > getPaddingLeft() && downX < viewWidth - getPaddingRight() &&
                        downY > getPaddingTop() + titleHeight && downY < viewHeight - getPaddingBottom()) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                int newX = (int) event.getX();
                int newY = (int) event.getY();
                PhX.log().i("ACTION_UP", "upX:" + newX + ",upY:" + newY);
                // 按下时和抬起时距离在10单位之内，就表示是一次点击事件
                if (Math.abs(newX - downX) < 10 && Math.abs(newY - downY) < 10) {
                    /*
                        计算出点击位置在面板中的行，当做数组的索引
                     */
                    int x = downX;
                    // The row is resolved from the press coordinates, which a tap keeps within 10
                    // px of the release.
                    int y = downY;
                    // 是否在左侧周数列内
                    boolean isLeft = x > getPaddingLeft() && x < getPaddingLeft() + weekWidth;
                    // 点击位置相对内容区顶部的距离
                    int offsetY = y - getPaddingTop() - titleHeight - (divideHeight >> 1);
                    int rowSpan = divideHeight + rowHeight;
                    // Example: with paddingTop 0, titleHeight 60, divideHeight 27 and rowHeight
                    // 213, the span is 240. A press at y 400 has offsetY 400 - 60 - 13 = 327, so
                    // it is row 1 with remainder 87 < 213, inside that row.
                    int row = offsetY / rowSpan;
                    // 索引不能溢出
                    if (row <= dates.length - 1) {
                        // 点击位置在行内而不是分隔间距内
                        boolean isInRow = offsetY % rowSpan < rowHeight;
                        // offsetY > 0 is checked separately because integer division turns small
                        // negative offsets into row 0.
                        if (isLeft && offsetY > 0 && isInRow && isRowValid(row)) {
                            DateEntity dateEntity = dates[row][0];
                            // transWeek is the week of the row's first date, the same mapping
                            // onDraw uses for the label.
                            WeekEntity transWeek = weekCallback.transWeek(dateEntity);
                            if (!isSingleWeek) { //范围选择
                                // A tap while a range is shown starts over: the tapped week
                                // becomes the start and mode drops to 1. endWeekEntity keeps its
                                // old value, unused until a later tap sets it.
                                if (this.mode == 2) { // 已经是多选了，再点一次重新开始
                                    this.mode = 1;
                                    this.startWeekEntity = transWeek;
                                } else if (this.mode == 0 || this.mode == 1) {
                                    // Without a start week the tap becomes the start in mode 1. A
                                    // week not earlier than the start (by year, then week) becomes
                                    // the end; an earlier one replaces the start.
                                    if (this.startWeekEntity == null) {
                                        this.mode = 1;
                                        this.startWeekEntity = transWeek;
                                    } else if (transWeek.year == this.startWeekEntity.year && transWeek.week >= this.startWeekEntity.week
                                            || transWeek.year > this.startWeekEntity.year) {
                                        //不早于开始周时多选
                                        this.mode = 2;
                                        // Example: with start (Y, 50), a tap on (Y + 1, 2) is
                                        // later by year, so it becomes the end and mode 2 shows
                                        // the range.
                                        this.endWeekEntity = transWeek;
                                    } else {
                                        //早于开始周，则重置开始周
                                        this.startWeekEntity = transWeek;
                                    }
                                }
                            } else { // 单周选择，开始和结束为同一周
                                // Single-week selection uses mode 2 with start and end equal, so
                                // onDraw draws startEndDrawable and the end label for that row.
                                this.mode = 2;
                                this.startWeekEntity = transWeek;
                                this.endWeekEntity = transWeek;
                            }
                            // setMode stores the value already assigned above; the redraw comes
                            // from invalidate below.
                            this.setMode(this.mode);
                            if (null != this.onSelectWeekListener) {
                                int year = transWeek.year;
                                int month = transWeek.month;
                                int week = transWeek.week;
                                // Example: with paddingTop 0, titleHeight 60, divideHeight 27 and
                                // rowHeight 213, row 2 gives selectY = 60 + 27 + 1 * 240 = 327.
                                int selectY = getPaddingTop() + titleHeight + divideHeight + (row - 1) * (divideHeight + rowHeight);
                                // The listener receives the week's year, month and number, the
                                // press x, that y value, and the mode after this tap.
                                this.onSelectWeekListener.onSelect(year, month, week, downX, selectY, this.mode);
                            }
                            invalidate();
                        }
                    }
                    // Any tap is consumed, even one that changed nothing.
                    return true;
                }
                break;
            }
            default:
                break;
        }
        // Other actions, and releases that moved 10 px or more, return false.
        return false;
    }


    /**
     * Used by onDraw to wrap the weekday offset into 0..6.
     */
    public static final int DAYS_OF_WEEK = 7;
    /**
     * 设置选择周模式
     * @param mode 0：未选中，开始时也是0；1：单选模式；2：多选模式
     */
    public void setMode(int mode) {
        // Only stores the value; callers must invalidate to redraw, and modes 1 and 2 expect the
        // matching week entities to be set first.
        this.mode = mode;

    }

    /**
     * Changes the shown month (zero-based) and schedules a redraw, which rebuilds dates; the month
     * listener is notified after invalidate is called.
     */
    public void setYearMonth(int year, int month) {
        this.currentYear = year;
        this.currentMonth = month;
        invalidate();
        if (null != this.onMonthChangedListener) {
            this.onMonthChangedListener.onMonthChanged(year, month);
        }
    }

    /**
     * The callback drives the labels, tap selection and isSameWeek; its result is dereferenced, so
     * it must not return null.
     */
    public void setWeekCallback(WeekCallback weekCallback) {
        this.weekCallback = weekCallback;
    }

    public void setIsSingleWeek(boolean singleWeek) {
        this.isSingleWeek = singleWeek;
    }

    /**
     * Takes a Calendar day constant such as Calendar.MONDAY; the next draw rotates the header and
     * starts each grid row on that day.
     */
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    /**
     * Read by newCalendar for every later week computation, so it changes which week each year's
     * first days fall into.
     */
    public void setMinimalDaysInFirstWeek(int minimalDays) {
        this.minimalDaysInFirstWeek = minimalDays;
    }

    // 设置开始周，并切换为单选模式
    public void setStartWeekEntity(WeekEntity weekEntity) {
        this.startWeekEntity = weekEntity;
        // Switches to mode 1. To show a range, call setEndWeekEntity afterwards, since calling
        // this method second drops the mode back to 1.
        this.mode = WEEK_MODE_SINGLE;
    }

    public WeekEntity getStartWeekEntity() {
        return this.startWeekEntity;
    }

    // 设置结束周，并切换为多选模式
    public void setEndWeekEntity(WeekEntity weekEntity) {
        this.endWeekEntity = weekEntity;
        // Switches to mode 2, where onDraw also reads startWeekEntity, so a start week must
        // already be set.
        this.mode = WEEK_MODE_MULTi;
    }

    public WeekEntity getEndWeekEntity() {
        return this.endWeekEntity;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMinDate(Date date) {
        // Date.clone keeps a separate copy, so later changes to the caller's Date do not move the
        // bound.
        this.minDate = date == null ? null : (Date) date.clone();
    }

    public void setMaxDate(Date date) {
        this.maxDate = date == null ? null : (Date) date.clone();
    }

    public void setOnMonthChangedListener(OnMonthChangedListener onMonthChangedListener) {
        this.onMonthChangedListener = onMonthChangedListener;
    }

    public interface OnMonthChangedListener {
        /**
         * Called from setYearMonth with the new year and zero-based month.
         */
        void onMonthChanged(int year, int month);
    }

    //日期转换为所属的周
    public interface WeekCallback {
        /**
         * Maps a date to the week it belongs to; the year and week of the result decide selection
         * equality and the week label.
         */
        WeekEntity transWeek(DateEntity dateEntity);
    }

    //回调监听,选中周和模式
    public interface OnSelectWeekListener {
        /**
         * mode is this view's mode after the tap has been applied.
         */
        void onSelect(int year, int month, int week, int downX, int selectY, int mode);
    }

    public void setOnSelectWeekListener(OnSelectWeekListener onSelectWeekListener) {
        this.onSelectWeekListener = onSelectWeekListener;
    }

    /**
     * Rounds to the nearest pixel: 9 dp at density 2.0 is (int)(18 + 0.5) = 18, and 9 dp at
     * density 1.5 is (int)(13.5 + 0.5) = 14.
     */
    public final int dp(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    /**
     * Values of mode; the value 0, nothing selected, has no constant.
     */
    public static final int WEEK_MODE_SINGLE = 1;
    public static final int WEEK_MODE_MULTi = 2;
}
