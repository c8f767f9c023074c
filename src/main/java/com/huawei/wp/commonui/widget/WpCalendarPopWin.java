/*
 * Shows a full-screen date picker popup built on MaterialCalendarView, limited to a minimum and
 * maximum day, with confirm and cancel buttons. The constructor displays the popup at once and
 * then configures the calendar, so showPopup must run before initView, which reads the binding it
 * creates. Callers register a CalendarCallback for the confirmed date and a DismissCallback for
 * closing through the setters; both are read only when a button or dismissal fires, so setting
 * them after construction still works.
 */
package com.huawei.wp.commonui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.wp.ui.CalendarFragmentBinding;
import com.huawei.cbg.wp.ui.R;
import com.huawei.wp.commonui.util.WpPopupWindowUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.Date;

public class WpCalendarPopWin extends PopupWindow {

    public Context mContext;

    /**
     * Epoch milliseconds, converted to calendar days in the device's default time zone in
     * initView.
     */
    public long minLimit;

    public long maxLimit;

    public CalendarFragmentBinding mDataBinding;

    public CalendarCallback calendarCallbackListener;

    public DismissCallback dismissCallbackListener;

    /**
     * context must be an Activity, since showPopup casts it before showing; date, minLimit and
     * maxLimit are epoch milliseconds.
     */
    public WpCalendarPopWin(Context context, View parentView, long date, long minLimit, long maxLimit) {
        mContext = context;
        this.minLimit = minLimit;
        this.maxLimit = maxLimit;
        showPopup(parentView);
        initView(date);
    }

    private void showPopup(View parentView) {
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.calendar_fragment, null, false);
        View contentView = mDataBinding.getRoot();
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.popwin_anim_style);
        setBackgroundDrawable(mContext.getDrawable(R.color.popup_shadow));
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setFocusable(true);
        setTouchable(true);
        // Runs on every dismissal, including outside touches, so the DismissCallback also hears
        // about closes that bypass the buttons.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissCallbackListener != null) {
                    dismissCallbackListener.onClick(true);
                }
            }
        });
        WpPopupWindowUtils.showPopupWindow((Activity) mContext, this, parentView);
    }

    private void initView(long date) {
        mDataBinding.calendarView.setSelectedDate(new Date(date));
        mDataBinding.calendarView.setSelectionColor(mContext.getResources().getColor(R.color.mcv_day_selection_color));
        Drawable leftDrawable = mContext.getResources().getDrawable(R.mipmap.mcv_arrow_left);
        Drawable rightDrawable = mContext.getResources().getDrawable(R.mipmap.mcv_arrow_right);
        mDataBinding.calendarView.setLeftArrowMask(leftDrawable);
        mDataBinding.calendarView.setRightArrowMask(rightDrawable);
        mDataBinding.calendarView.setTileHeightDp(44);

        Calendar minCal = Calendar.getInstance();
        Calendar maxCal = Calendar.getInstance();
        minCal.setTimeInMillis(minLimit);
        maxCal.setTimeInMillis(maxLimit);

        // When both limits fall in the same month, the displayed month is set to day 1 of that
        // month; for example, limits on day 3 and day 20 of one month both lead to that month
        // being shown.
        if ((minCal.get(Calendar.YEAR) == maxCal.get(Calendar.YEAR)) && (minCal.get(Calendar.MONTH) == maxCal.get(Calendar.MONTH))) {
            int baseYear = maxCal.get(Calendar.YEAR);
            int baseMon = maxCal.get(Calendar.MONTH);
            CalendarDay startCalendarDay = new CalendarDay(baseYear, baseMon, 1);
            mDataBinding.calendarView.setCurrentDate(startCalendarDay);
        }

        // Week start, bounds and mode are collected on the edit state and take effect together on
        // apply().
        MaterialCalendarView.MCalendarViewState mcvs = mDataBinding.calendarView.calendarSettingsHolder.edit();
        mcvs.firstDayOfWeek = Calendar.SUNDAY;
        // Only year, month and day are kept, so the limits apply to whole days whatever their time
        // of day.
        mcvs.minDate = new CalendarDay(minCal.get(Calendar.YEAR), minCal.get(Calendar.MONTH), minCal.get(Calendar.DAY_OF_MONTH));
        mcvs.maxDate = new CalendarDay(maxCal.get(Calendar.YEAR), maxCal.get(Calendar.MONTH), maxCal.get(Calendar.DAY_OF_MONTH));
        mcvs.calendarMode = CalendarMode.MONTHS;
        mcvs.apply();
        mDataBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calendarCallbackListener != null) {
                    // With no day selected the date callback is skipped, but the popup still
                    // closes.
                    CalendarDay calendarDay = mDataBinding.calendarView.getSelectedDate();
                    if (calendarDay != null) {
                        calendarCallbackListener.onClick(calendarDay.getDate());
                    }
                }
                if (dismissCallbackListener != null) {
                    // dismiss() below also fires the OnDismissListener, so closing through a
                    // button calls the DismissCallback twice.
                    dismissCallbackListener.onClick(true);
                }
                dismiss();
            }
        });

        mDataBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dismissCallbackListener != null) {
                    dismissCallbackListener.onClick(true);
                }
                dismiss();
            }
        });
    }

    public void setCalendarCallbackListener(CalendarCallback calendarCallbackListener) {
        this.calendarCallbackListener = calendarCallbackListener;
    }

    public void setDismissCallbackListener(DismissCallback dismissCallbackListener) {
        this.dismissCallbackListener = dismissCallbackListener;
    }

    public interface CalendarCallback {
        /**
         * 日历框点击确认返回时间
         *
         * @param date 选中的日期
         */
        void onClick(Date date);
    }

    public interface DismissCallback {
        /**
         * 日历框消失回调
         *
         * @param isDismiss 消失
         */
        void onClick(boolean isDismiss);
    }
}
