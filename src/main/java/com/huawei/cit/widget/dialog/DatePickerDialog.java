/*
 * Shows a dialog pinned to the bottom of the screen with two NumberPickerView wheels, one for the
 * year and one for the month, and reports the picked pair to an OnDateSetListener. The constructor
 * only styles the window. onCreate later inflates the layout, wires both buttons and seeds the
 * pickers with today's date, so mPickerYear and mPickerMonth stay null until the dialog is first
 * created. The positive button notifies the listener and then dismisses; the negative one only
 * dismisses.
 */
package com.huawei.cit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

import java.util.Calendar;

public class DatePickerDialog extends Dialog {
    public static final int styleNormalDialog = R.style.CIT_Widget_NormalDialog;

    private OnDateSetListener mCallBack;

    private NumberPickerView mPickerYear;
    private NumberPickerView mPickerMonth;

    /**
     * Passed to setCanceledOnTouchOutside in onCreate; false keeps the dialog open when the user
     * taps outside it.
     */
    private boolean touchOutDiamiss;

    public DatePickerDialog(Context context, boolean touchOutDiamiss, OnDateSetListener callBack) {
        super(context, styleNormalDialog);
        mCallBack = callBack;
        this.touchOutDiamiss = touchOutDiamiss;

        // This runs in the constructor because requestFeature must be called before
        // setContentView, which happens later in onCreate.
        init();
        PxActionTracker.getInstance().track("com.huawei.cit.widget.diaLog.DatePickerDialog");
    }

    private void init() {
        Window window = this.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.windowAnimations = R.style.BottomInAndOutStyle;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        // Example: in June Calendar.MONTH returns 5, so the month wheel starts at 6.
        int currMonth = calendar.get(Calendar.MONTH) + 1; // 月份从0开始;

        // The year bounds are fixed at 1900 and 2100 and the month bounds at 1 and 12; each wheel
        // starts at today's value.
        setData(mPickerYear, 1900, 2100, currYear);
        setData(mPickerMonth, 1, 12, currMonth);
    }

    private void initViews() {
        Button btnPos = findViewById(R.id.btn_yes);
        Button btnNeg = findViewById(R.id.btn_no);

        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryNotifyDateSet();
                dismiss();
            }
        });
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mPickerYear = findViewById(R.id.picker_year);
        mPickerMonth = findViewById(R.id.picker_month);

        // This has to follow the two lookups above, since initDate dereferences both picker
        // fields.
        initDate();
    }

    private void setData(NumberPickerView pickerView, int min, int max, int currVal) {
        pickerView.setMinValue(min);
        pickerView.setMaxValue(max);
        pickerView.setValue(currVal);
    }

    private void tryNotifyDateSet() {
        if (mCallBack != null) {
            // Passes the year first, then the month, each as the string that getContentByCurrValue
            // returns for its picker.
            mCallBack.onDateSet(mPickerYear.getContentByCurrValue(), mPickerMonth.getContentByCurrValue());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_picker_dialog);
        setCanceledOnTouchOutside(touchOutDiamiss);
        initViews();
    }

    public interface OnDateSetListener {
        void onDateSet(String year, String month);
    }
}
