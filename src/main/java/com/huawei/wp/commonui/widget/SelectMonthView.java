/*
 * Shows a twelve-cell month grid for one year and reports taps on it. The constructor inflates the
 * layout, wires every cell's click to this view and gathers the cells into monthViews in month
 * order. setShowYear stamps each cell with keyed year and month tags that onClick later reads
 * back. state is the selection state shared by onClick, updateState and setSingleStartMonthEntity.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;

import java.util.Date;

public class SelectMonthView extends LinearLayout implements View.OnClickListener {
    public FluidLayout fluidLayout;

    public TextItemView monthView1, monthView2, monthView3, monthView4,
            monthView5, monthView6, monthView7, monthView8, monthView9, monthView10, monthView11, monthView12;

    /**
     * Index 0 to 11 matches the 0-based month index that setShowYear stores in each cell's
     * tag_month tag.
     */
    public TextItemView[] monthViews = new TextItemView[12];

    /**
     * 选择状态
     */
    public int state = 0;

    public int year;

    public StartMonthEntity startMonthEntity;

    public SelectMonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_select_month1, this);

        fluidLayout = findViewById(R.id.fluid_layout);

        monthView1 = findViewById(R.id.tv_month1);
        monthView1.setOnClickListener(this);
        monthView2 = findViewById(R.id.tv_month2);
        monthView2.setOnClickListener(this);
        monthView3 = findViewById(R.id.tv_month3);
        monthView3.setOnClickListener(this);
        monthView4 = findViewById(R.id.tv_month4);
        monthView4.setOnClickListener(this);
        monthView5 = findViewById(R.id.tv_month5);
        monthView5.setOnClickListener(this);
        monthView6 = findViewById(R.id.tv_month6);
        monthView6.setOnClickListener(this);
        monthView7 = findViewById(R.id.tv_month7);
        monthView7.setOnClickListener(this);
        monthView8 = findViewById(R.id.tv_month8);
        monthView8.setOnClickListener(this);
        monthView9 = findViewById(R.id.tv_month9);
        monthView9.setOnClickListener(this);
        monthView10 = findViewById(R.id.tv_month10);
        monthView10.setOnClickListener(this);
        monthView11 = findViewById(R.id.tv_month11);
        monthView11.setOnClickListener(this);
        monthView12 = findViewById(R.id.tv_month12);
        monthView12.setOnClickListener(this);

        monthViews[0] = monthView1;
        monthViews[1] = monthView2;
        monthViews[2] = monthView3;
        monthViews[3] = monthView4;
        monthViews[4] = monthView5;
        monthViews[5] = monthView6;
        monthViews[6] = monthView7;
        monthViews[7] = monthView8;
        monthViews[8] = monthView9;
        monthViews[9] = monthView10;
        monthViews[10] = monthView11;
        monthViews[11] = monthView12;

        // This unkeyed tag is separate from the keyed tag_year and tag_month tags; onClick reads
        // only the keyed ones.
        for (int i = 0; i < monthViews.length; i++) {
            monthViews[i].setTag(i);
        }
    }

    public void updateState() {
        switch (state) {
            case 1:
                throw null;
            case 2:
                throw null;
            case 3:
                throw null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextItemView) {
            // The keyed tags exist only after setShowYear has run. Before that getTag returns null
            // and unboxing it into int throws, so setShowYear must be called before any click is
            // handled.
            int yearNum = (int) v.getTag(R.id.tag_year);
            int monthIndex = (int) v.getTag(R.id.tag_month);
            int currentState = state;
            if (currentState == 2) {
                // 点击其他时,回到开始状态
                state = 1;
                throw null;
            }
            if (currentState == 0 || currentState == 1) {
                throw null;
            }
            if (currentState == 3) {
                throw null;
            }
            // The listener is optional. It receives the state captured before this click, not any
            // value assigned above.
            if (selectListener != null) {
                selectListener.onSelect(v, yearNum, monthIndex, currentState);
            }
            updateState();
        }
    }

    /**
     * Every cell gets the same year and its own 0-based month index, so a tap on the fourth cell
     * reports month 3. updateState then refreshes the display for the new year.
     */
    public void setShowYear(int year) {
        for (int i = 0; i < monthViews.length; i++) {
            monthViews[i].setTag(R.id.tag_year, year);
            monthViews[i].setTag(R.id.tag_month, i);
        }
        this.year = year;
        updateState();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * This sets state to 3 without calling updateState, so the display changes only at the next
     * setShowYear or click.
     */
    public void setSingleStartMonthEntity(StartMonthEntity startMonthEntity) {
        this.startMonthEntity = startMonthEntity;
        this.state = 3;
    }

    public Date maxDate;
    public Date minDate;

    public void setMaxDate(Date maxDate) {
        // Stores a copy, so later changes to the caller's Date object do not move the bound; null
        // clears it.
        this.maxDate = maxDate == null ? null : (Date) maxDate.clone();
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate == null ? null : (Date) minDate.clone();
    }

    /**
     * month is the 0-based index taken from the cell's tag_month tag.
     */
    public interface OnSelectListener {
        void onSelect(View v, int year, int month, int state);
    }

    public OnSelectListener selectListener;

    public static class StartMonthEntity {

    }
}
