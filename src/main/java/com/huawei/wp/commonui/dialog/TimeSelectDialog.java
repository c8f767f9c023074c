/*
 * Shows a month calendar as a full-width panel at the bottom of the screen and returns the chosen
 * day as a yyyy-MM-dd string. newInstance stores the starting date in the fragment arguments,
 * onAttach reads it or falls back to today, and onCreateView builds the header, arrow buttons and
 * calendar, selects that date and applies any min and max limits. Month changes update the header
 * text. The OK button reads the current selection, passes it to the callback if one is set, and
 * dismisses. setMinDate and setMaxDate take effect only if called before the view is created.
 */
package com.huawei.wp.commonui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.cbg.wp.ui.dialog.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.VocMaterialCalendarView;
import com.prolificinteractive.materialcalendarview.d_2;
import com.prolificinteractive.materialcalendarview.e_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择弹窗
 */
@SuppressWarnings("unused")
public class TimeSelectDialog extends DialogFragment implements d_2,
        e_2 {

    private static final String TAG = "phx:dialog:TimeSelectDialog";
    /**
     * Argument key under which newInstance stores the starting date string.
     */
    private static final String PLAN_RESOLVE_TIME = "plan_resolve_time";
    private VocMaterialCalendarView calendarView;
    private Date minDate;
    private Date maxDate;
    /**
     * Starting date in yyyy-MM-dd form; onAttach never leaves it empty.
     */
    private String curDate;
    TextView textView;
    ImageView lastMonth;
    ImageView nextMonth;
    ImageView lastYear;
    ImageView nextYear;

    private OnTimeCallback callback;

    public static String formatTime(Date date) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sd.format(date);
    }

    /**
     * Parses a yyyy-MM-dd string in the default locale; on a parse failure it logs the message and
     * returns null, which callers treat as no date.
     */
    public static Date formatTime(String data) {
        try {
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sd.parse(data);
        } catch (ParseException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Formats the header: when PxDeviceInfo.isZh is true, a four-digit year, 年, a two-digit month
     * and 月; otherwise the month abbreviation, a comma and the year.
     */
    private String formatData(Date data) {
        SimpleDateFormat sd;
        if (PxDeviceInfo.isZh()) {
            sd = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
        } else {
            sd = new SimpleDateFormat("MMM, yyyy", Locale.getDefault());
        }
        return sd.format(data);
    }

    private String getSelectedDatesString() {
        if (calendarView == null) {
            // This fixed text, not null, is what reaches the callback when nothing is selected.
            return "No Selection";
        }
        CalendarDay date = calendarView.getSelectedDate();
        if (date == null) {
            return "No Selection";
        }
        return formatTime(date.h());
    }

    public static TimeSelectDialog newInstance(String date) {
        TimeSelectDialog fragment = new TimeSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PLAN_RESOLVE_TIME, date);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setMonthArrowListener() {
        // Each arrow reads calendarView at click time, so wiring them before calendarView is found
        // in onCreateView works.
        if (lastMonth != null) {
            lastMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendarView.B();
                    }
            });
        }
        if (nextMonth != null) {
            nextMonth.setOnClickListener(v -> calendarView.z());
        }
    }

    private void setSelectDate(String selectDate) {
        // An unparsable date leaves the calendar with no selection instead of failing.
        Date date = formatTime(selectDate);
        if (date != null && calendarView != null) {
            calendarView.setSelectedDate(date);
            calendarView.W().f().f();
        }

    }

    private void setYearArrowListener() {
        if (lastYear != null) {
            lastYear.setOnClickListener(v -> calendarView.C());
        }
        if (nextYear != null) {
            nextYear.setOnClickListener(v -> calendarView.A());
        }
    }

    public String getSelectTime() {
        String date = getSelectedDatesString();
        // A selection of today yields today's date formatted again; any other selection, or No
        // Selection, is returned as is.
        if (date.equals(formatTime(new Date()))) {
            return formatTime(new Date());
        } else {
            return date;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();

        if (bundle != null) {

            curDate = PhxIntentUtils.getString(bundle, PLAN_RESOLVE_TIME);
        }

        // Missing arguments, a missing key or an empty string all fall back to today's date.
        if (TextUtils.isEmpty(curDate)) {
            curDate = formatTime(new Date());
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View base = inflater.inflate(R.layout.layout_time_dialog, container, false);
        textView = base.findViewById(R.id.cur_date);
        lastMonth = base.findViewById(R.id.last_month);
        nextMonth = base.findViewById(R.id.next_month);

        lastYear = base.findViewById(R.id.last_year);
        nextYear = base.findViewById(R.id.next_year);
        setMonthArrowListener();
        setYearArrowListener();

        calendarView = base.findViewById(R.id.calendar_view);
        calendarView.setTileHeightDp(35);
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        // The calendar's own top bar is hidden; the cur_date text and the arrow images in this
        // layout act as the header.
        calendarView.setTopbarVisible(false);

        setSelectDate(curDate);

        calendarView.setSelectionColor(getResources().getColor(R.color.mcv_day_selection_color));

        Drawable leftArrow = getResources().getDrawable(R.mipmap.mcv_arrow_left);
        Drawable rightArrow = getResources().getDrawable(R.mipmap.mcv_arrow_right);

        calendarView.setLeftArrowMask(leftArrow);
        calendarView.setRightArrowMask(rightArrow);

        MaterialCalendarView.g_2 mcv = calendarView.W().f();
        // Limits are applied only when set; an unset one leaves that side at the calendar's
        // default.
        if (minDate != null) {
            mcv.m(minDate);
        }
        if (maxDate != null) {
            mcv.k(maxDate);
        }

        mcv
                .i(1)
                .h(CalendarMode.MONTHS)
                .f();

        // Initial header text; later months update it through onMonthChanged.
        textView.setText(formatData(calendarView.getCurrentDate().h()));

        base.findViewById(R.id.voc_cancel_btn).setOnClickListener(v -> dismiss());
        // The callback is optional; without one, OK just dismisses.
        base.findViewById(R.id.voc_ok_btn).setOnClickListener(v -> {
            String time = getSelectTime();
            if (callback != null) {
                callback.ok(time);
            }
            dismiss();
        });

        return base;
    }

    /**
     * Left empty: the selection is read only when OK is pressed.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date,
                               boolean selected, View selectedView) {

    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        if (textView != null) {
            textView.setText(formatData(date.h()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog exists, so its window can be given a transparent background,
        // bottom gravity and full width.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setCallback(OnTimeCallback callback) {
        this.callback = callback;
    }

    public void setMaxDate(Date data) {
        // Stores a copy, so later changes to the caller's Date do not move the limit; null clears
        // it.
        this.maxDate = data == null ? null : (Date) data.clone();
    }

    public void setMinDate(Date data) {
        this.minDate = data == null ? null : (Date) data.clone();
    }

    public interface OnTimeCallback {
        /**
         * 确认选择的日期
         *
         * @param result 选中的日期
         */
        void ok(String result);
    }
}
