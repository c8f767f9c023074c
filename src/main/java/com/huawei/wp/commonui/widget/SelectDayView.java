/*
 * Wraps a month calendar in a layout with year and month arrow buttons and a year-month title, and
 * reports tapped days to an OnDayClickListener. The constructor inflates the layout, wires the
 * four arrows to onClick and registers this view as the calendar's date, month and range listener.
 * The calendar field, together with currentYear and currentMonth, tracks the shown month. onClick
 * moves that month, while the month-change callback b sets the title and arrow states from the
 * widget's own month. In range mode the tap handler a alternates between startDate and endDate,
 * decorates the tapped day and shows a tip anchored on anchorView.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.wp.ui.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.VocMaterialCalendarView;

import app.common.widget.tip.popup.TipPopupHelper;
import e.h.a.d_2;
import e.h.a.e_2;
import e.h.a.f_2;
import e.h.a.i_2;
import e.h.a.k.a;
import e.h.a.k.b;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SelectDayView extends RelativeLayout implements View.OnClickListener, d_2, e_2, f_2 {
    /**
     * Passed to the calendar view in the constructor; setCalendarType replaces it later.
     */
    public String calendarType = "calendar_type_vmall";

    public ImageView nextMonthButton;

    public ImageView nextYearButton;

    public OnDayClickListener dayClickListener;

    public final VocMaterialCalendarView calendarView;

    public ImageView lastMonthButton;

    public ImageView lastYearButton;

    /**
     * Holds yyyy-MM-dd text from formatDay; it is null until the first range tap.
     */
    public String startDate;

    /**
     * Zero-based Calendar month (0 is January), which is why the title adds 1.
     */
    public int currentMonth;

    public TipPopupHelper tipHelper;

    /**
     * Mirrors the month the arrows navigate from; onClick and syncCalendar move it, and
     * currentYear and currentMonth are read back from it after each change.
     */
    public final Calendar calendar;

    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public DateFormat titleFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());

    public final Context context;

    public int currentYear;

    public View anchorView;

    public b rangeHelper;

    public e.h.a.k.c_2 markerHelper;

    public a eventHelper;

    /**
     * A null value while startDate is set means the range is still open, so the next tap becomes
     * the end day.
     */
    public String endDate;

    public final TextView dateTitle;

    /**
     * Field initializers run after the RelativeLayout super constructor, so getContext() is
     * already available here.
     */
    public final e.h.a.k.d_2 startDecorator = new e.h.a.k.d_2(
            getContext(), getContext().getString(R.string.start));

    public final e.h.a.k.d_2 endDecorator = new e.h.a.k.d_2(
            getContext(), getContext().getString(R.string.end));

    /**
     * When true, formatDay returns the formatted date unchanged.
     */
    public boolean useRawDate = true;

    /**
     * Handles a day tap. In single selection mode the day is reported directly, otherwise
     * taps alternate between marking the start day and the end day.
     */
    @Override
    public void a(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected, View anchorView) {
        // Deselect events are ignored, so only taps that select a day are reported.
        if (!selected) {
            return;
        }

        // In single mode, start and end are both the tapped day and selectType is 2, the same
        // value used for an end-day tap.
        if (widget.getSelectionMode() == MaterialCalendarView.SELECTION_MODE_SINGLE) {
            if (dayClickListener != null) {
                dayClickListener.onDayChanged(date.f(), date.f(), 2);
            }
            return;
        }

        final String formatDay = formatDay(date);

        // A new range starts unless a start day exists and no end day is set yet. Otherwise the
        // tapped day becomes the end day.
        if (startDate == null || endDate != null) {
            // a new range begins: the tapped day becomes the start day
            endDate = null;
            startDate = formatDay;

            widget.m();
            e.h.a.k.d_2 decorator = startDecorator;
            if (decorator != null) {
                widget.n.add(decorator);
                i_2 adapter = widget.i;
                adapter.o = widget.n;
                adapter.i();
            }

            startDecorator.c(date.f());
            widget.i.i();

            // Prompts for the next step once the start day is chosen; the popup is anchored on the
            // view given to setAnchorView.
            tipHelper.showTip(this.anchorView, context.getString(R.string.start_day_tip));

            if (dayClickListener != null) {
                // selectType 1 marks a start-day tap. Both dates are the tapped day, so a listener
                // that needs the full range must keep the earlier start itself.
                dayClickListener.onDayChanged(date.f(), date.f(), 1);
            }

        } else {
            // After this, endDate is non-null, so the next tap starts a new range. Example: a tap
            // on the 3rd sets the start, a tap on the 9th sets the end, and a tap on the 12th
            // clears the end and becomes the new start.
            endDate = formatDay;

            widget.m();
            widget.a(endDecorator);

            endDecorator.c(date.f());
            widget.i.i();

            tipHelper.showTip(anchorView, R.string.end_day_tip, 1);

            if (dayClickListener != null) {
                dayClickListener.onDayChanged(date.f(), date.f(), 2);
            }
        }
    }

    /**
     * selectType is 1 for a start-day tap and 2 for an end-day tap or any tap in single mode.
     */
    public interface OnDayClickListener {
        void onDayChanged(Date startDate, Date endDate, int selectType);

    }

    public SelectDayView(Context context) {
        this(context, null);
    }

    public SelectDayView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SelectDayView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // The layout must be inflated before the findViewById calls below can find the child
        // views.
        inflate(context, R.layout.select_day_view, this);
        this.context = context;
        dateTitle = findViewById(R.id.tv_cur_date);
        lastMonthButton = findViewById(R.id.iv_last_month);
        nextMonthButton = findViewById(R.id.iv_next_month);
        lastYearButton = findViewById(R.id.iv_last_year);
        nextYearButton = findViewById(R.id.iv_next_year);
        calendarView = findViewById(R.id.day_calendar);
        calendarView.setCalendarType(calendarType);

        lastMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        lastYearButton.setOnClickListener(this);
        nextYearButton.setOnClickListener(this);
        // The navigation state starts at the current year and month.
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);

        calendarView.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        calendarView.setOnRangeSelectedListener(this);
        calendarView.setTopbarVisible(false);
        // Today starts out selected.
        calendarView.setSelectedDate(new Date(System.currentTimeMillis()));
        calendarView.setWeekDayLabels(getResources().getStringArray(R.array.week_labels));

        // Tile sizes are in dp: 38 high and 50 wide.
        calendarView.setTileHeightDp(38);
        calendarView.setTileWidthDp(50);


        calendarView.setSelectionColor(getResources().getColor(R.color.mcv_day_selection_color));

        Drawable maskColor = getResources().getDrawable(R.mipmap.mcv_arrow_left);
        Drawable nextColor = getResources().getDrawable(R.mipmap.mcv_arrow_right);

        calendarView.setLeftArrowMask(maskColor);
        calendarView.setRightArrowMask(nextColor);

        // show whole months
        MaterialCalendarView.g_2 stateBuilder = calendarView.G.a();
        stateBuilder.b = 1;
        stateBuilder.a = CalendarMode.MONTHS;
        stateBuilder.a();

        // The helpers are created last; tipHelper is used by every range tap.
        tipHelper = new TipPopupHelper(context);
        rangeHelper = new b(context);
        markerHelper = new e.h.a.k.c_2(context);
        eventHelper = new a(context);
    }


    /**
     * Steps the calendar back one month per recursive call while date lies in currentYear and in
     * an earlier month. Example: currentMonth 8 and date.b 5 step through 7 and 6 and stop at 5. A
     * null date, or a date in another year, changes nothing.
     */
    public final void rewindToMonth(Calendar calendar, CalendarDay date) {
        if(date != null && currentYear == date.a_4 && currentMonth > date.b) {
            calendar.add(Calendar.MONTH, -1);
            currentMonth = calendar.get(Calendar.MONTH);
            rewindToMonth(calendar, date);
        }
    }

    /**
     * Mirror of rewindToMonth that steps forward and logs each month reached. Example:
     * currentMonth 2 and date.b 4 stop at 4. The month can't pass date.b, so the year never
     * changes while it runs.
     */
    public final void advanceToMonth(Calendar calendar, CalendarDay date) {
        if(date != null && currentYear == date.a_4 && currentMonth < date.b) {
            calendar.add(Calendar.MONTH, 1);
            currentMonth = calendar.get(Calendar.MONTH);

            PhX.log().i("SelectDayView", "showMonth = " + currentMonth);
            advanceToMonth(calendar, date);
        }
    }

    @Override
    public void b(MaterialCalendarView widget, CalendarDay date) {
        // Runs when the widget changes month, so the title and arrows follow swipes as well as
        // arrow clicks.
        String title = titleFormat.format(date.f());
        dateTitle.setText(title);
        updateArrowStates(date.a_4, date.b);
    }

    /**
     * update the enabled state of the backward arrows; an arrow is greyed out once the
     * shown year or month reaches the lower bound.
     *
     * @param year  year shown by the calendar view
     * @param month month shown by the calendar view
     */
    public final void updateArrowStates(int year, int month) {
        CalendarDay minDate = CalendarDay.c(null);
        CalendarDay.c(null);

        // The year arrow is disabled and dimmed to 0.3 alpha once the shown year is at or below
        // the bound's year.
        if(minDate != null && year <= minDate.a_4) {
            lastYearButton.setEnabled(false);
            lastYearButton.setAlpha(0.3f);
        } else {
            lastYearButton.setEnabled(true);
            lastYearButton.setAlpha(1f);
        }

        // The month arrow is disabled only when the year and the month are both at or below the
        // bound. Example: with bound month 5 in the same year, month 3 disables it.
        if(minDate != null && year <= minDate.a_4 && month <= minDate.b) {
            lastMonthButton.setEnabled(false);
            lastMonthButton.setAlpha(0.3f);
        } else {
            lastMonthButton.setEnabled(true);
            lastMonthButton.setAlpha(1f);
        }
    }

    /**
     * specify the user select date.
     * @param date user select date
     */
    public void setSelectedDate(Date date) {
        // The calendar field is synced so that the next arrow click moves from this date.
        calendarView.setSelectedDate(date);
        syncCalendar(date);
        calendarView.G.a().a();
    }

    /**
     * formats the given day as yyyy-MM-dd.
     *
     * @param day day to format
     *
     * @return formatted day string
     */
    public String formatDay(CalendarDay day) {
        // Both branches return text in the yyyy-MM-dd pattern.
        String rawDate = dateFormat.format(day.f());
        if (useRawDate) {
            return rawDate;
        } else {
            String today = dateFormat.format(new Date());
            return rawDate.equals(today)
                    ? (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new Date()) : rawDate;
        }
    }

    /**
     * Keeps the arrow navigation state in step with a date set from outside.
     */
    public final void syncCalendar(Date date) {
        calendar.setTime(date);
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Goes back one year. If the day from CalendarDay.c(null) falls in the new year at a later
        // month, advanceToMonth moves the calendar forward to that month.
        if (id == R.id.iv_last_year) {
            calendar.add(Calendar.YEAR, -1);
            currentYear = calendar.get(Calendar.YEAR);
            currentMonth = calendar.get(Calendar.MONTH);
            CalendarDay day = CalendarDay.c(null);
            advanceToMonth(calendar, day);
            calendarView.l();
        } else if (id == R.id.iv_next_year) {
            calendar.add(Calendar.YEAR, 1);
            currentYear = calendar.get(Calendar.YEAR);
            currentMonth = calendar.get(Calendar.MONTH);
            CalendarDay day = CalendarDay.c(null);
            rewindToMonth(calendar, day);
            calendarView.j();
        } else if (id == R.id.iv_last_month) {
            calendar.add(Calendar.MONTH, -1);
            currentYear = calendar.get(Calendar.YEAR);
            currentMonth = calendar.get(Calendar.MONTH);
            calendarView.k();
        } else if (id == R.id.iv_next_month) {
            calendar.add(Calendar.MONTH, 1);
            currentYear = calendar.get(Calendar.YEAR);
            currentMonth = calendar.get(Calendar.MONTH);
            calendarView.i();
        }
        // Arrow states and the title are recomputed from the fields after every click. For
        // example, currentMonth 0 is shown as month 1.
        updateArrowStates(currentYear, currentMonth);
        dateTitle
                .setText(getContext().getString(R.string.year_month, currentYear, currentMonth + 1));
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * set calendar type.
     *
     * @param calendarType calendar type
     */
    public void setCalendarType(String calendarType) {
        // The field changes and the value is passed on to the calendar view.
        this.calendarType = calendarType;
        calendarView.setCalendarType(calendarType);
    }

    /**
     * reset calendar view current date.
     * @param date  date
     */
    public void setCurrentDate(Date date) {
        // Only the calendar view moves; the calendar field, currentYear and currentMonth keep
        // their values.
        calendarView.setCurrentDate(date);
    }

    /**
     * set the click callback for the date user.
     *
     * @param dayClickListener date click callback
     */
    public void setDayClickListener(OnDayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    /**
     * set the callback for user to click the date.
     * @param clickListener onClick list
     */
    public void setOnDateClickListener(e.h.a.c_2 clickListener) {
        calendarView.setClickListener(clickListener);
    }

    /**
     * Specify any user selected date.
     * @param day user select date
     */
    public void setSelectedDate(CalendarDay day) {
        // The day must be non-null, because day.f() is called when the fields are synced; the view
        // is also moved to show that day.
        calendarView.setSelectedDate(day);
        calendarView.setCurrentDate(day);
        syncCalendar(day.f());
        calendarView.m();
    }

    /**
     * the user sets the data to be checked by the datepicker.
     *
     * @param selectionMode  SELECTION_MODE_RANGE or other.
     */
    public void setSelectionMode(int selectionMode) {
        // Single mode makes the tap handler report each day directly; any other mode uses the
        // start and end alternation.
        calendarView.setSelectionMode(selectionMode);
    }
}
