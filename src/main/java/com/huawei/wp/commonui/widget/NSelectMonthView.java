/*
 * Shows a year label, previous and next year buttons and a SelectMonthView month grid, with a
 * Calendar as the year cursor. Each button tap moves the calendar one year, copies that year into
 * currentYear, the grid and the label, then enables or dims the previous-year button by comparing
 * currentYear with a value read from CalendarDay. Month picks from the grid go to onMonthSelected,
 * where a type 1 pick first shows a tip at the anchor view before the OnMonthClickListener is
 * told.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import app.common.widget.tip.popup.TipPopup;

import java.util.Calendar;

public class NSelectMonthView extends RelativeLayout implements View.OnClickListener{

    /**
     * Stays 0 until a year button is tapped; after that it follows calendar.
     */
    public int currentYear;
    public ImageView lastYearButton;
    public ImageView nextYearButton;
    /**
     * Starts at the current date and moves only by whole years.
     */
    public Calendar calendar;
    public final TextView currentDateText;
    public final SelectMonthView selectMonthView;
    public final TipPopup tipShower;
    public OnMonthClickListener monthClickListener;
    /**
     * Null until setAnchorView is called.
     */
    public View anchorView;

    public NSelectMonthView(Context context) {
        this(context,null);
    }

    public NSelectMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NSelectMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated layout becomes a single child, so the findViewById calls search inside it.
        addView(View.inflate(context, R.layout.layout_select_month_view, null));
        currentDateText = findViewById(R.id.cur_date);
        lastYearButton = findViewById(R.id.last_year);
        nextYearButton = findViewById(R.id.next_year);
        selectMonthView = findViewById(R.id.select_month_view);
        // Both year buttons share this view as listener; onClick tells them apart by id.
        lastYearButton.setOnClickListener(this);
        nextYearButton.setOnClickListener(this);
        calendar = Calendar.getInstance();
        tipShower = new TipPopup(context);

        selectMonthView.setOnSelectListener((view, week, month, type) -> {
            onMonthSelected(context, view, week, month, type);
        });
    }

    private void onMonthSelected(Context context, View view, int week, int month, int type) {
        if (type == 1) {
            tipShower.showTip(anchorView, context.getString(R.string.start_month_tip));
        } else if (type == 2) {
            throw null;
        }

        if (monthClickListener != null) {
            // Both MonthInfo arguments are passed as null, so only type reaches the listener.
            monthClickListener.onMonthChanged(null, null, type);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.last_year) {
            calendar.add(Calendar.YEAR, -1);
            currentYear = calendar.get(Calendar.YEAR);
            selectMonthView.setShowYear(currentYear);
            currentDateText.setText(getContext().getString(R.string.num_year, currentYear));
        } else if (id == R.id.next_year) {
            calendar.add(Calendar.YEAR, 1);
            currentYear = calendar.get(Calendar.YEAR);
            selectMonthView.setShowYear(currentYear);
            currentDateText.setText(getContext().getString(R.string.num_year, currentYear));
        }
        // When day is null the previous-year button is re-enabled.
        CalendarDay day = CalendarDay.d(null);
        CalendarDay.d(null);
        // Runs after either button, so reaching the bound disables and dims the previous-year
        // button and stepping forward enables it again.
        if (day != null && currentYear <= day.a_4) {
            lastYearButton.setEnabled(false);
            lastYearButton.setAlpha(0.3f);
        } else {
            lastYearButton.setEnabled(true);
            lastYearButton.setAlpha(1f);
        }
    }

    public void setAnchorView(View view) {
        this.anchorView = view;
    }

    public void setMonthClickListener(OnMonthClickListener monthClickListener) {
        this.monthClickListener = monthClickListener;
    }

    public interface OnMonthClickListener {
        void onMonthChanged(SelectMonthView.MonthInfo start, SelectMonthView.MonthInfo end, int chosenIndex);
    }
}
