/*
 * Shows a dialog pinned to the bottom of the screen with a single NumberPickerView, and hands the
 * picked entry's text to an OnDataSetListener when the positive button is tapped. The window is
 * styled in the constructor, but the views are looked up only in onCreate. setShowContents,
 * setIndex and setTitle therefore need show() or create() to have run first; otherwise pickerView
 * and textViewTitle are null. setIndex also needs setShowContents to have run, since it clamps
 * against mShowContents.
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
import android.widget.TextView;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;

public class NormalPickerDialog extends Dialog {
    public static final int styleNormalDialog = R.style.CIT_Widget_NormalDialog;

    private OnDataSetListener mCallBack;

    private NumberPickerView pickerView;
    private String[] mShowContents;
    /**
     * Passed to setCanceledOnTouchOutside in onCreate; false keeps the dialog open when the user
     * taps outside it.
     */
    private boolean touchOutDiamiss;
    private TextView textViewTitle;

    public NormalPickerDialog(Context context, boolean touchOutDiamiss, OnDataSetListener callBack) {
        super(context, styleNormalDialog);
        mCallBack = callBack;
        this.touchOutDiamiss = touchOutDiamiss;

        // Runs here because requestFeature has to come before setContentView in onCreate.
        init();
        PxActionTracker.getInstance().track("com.huawei.cit.widget.diaLog.NormalPickerDialog");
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

    private void initViews() {
        Button btnPos = findViewById(R.id.btn_yes);
        Button btnNeg = findViewById(R.id.btn_no);
        textViewTitle = findViewById(R.id.textView_title);

        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies the listener first and then closes; the negative button only closes.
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

        pickerView = findViewById(R.id.picker_view);
    }


    /**
     * Skipped when there is no listener. Otherwise it passes the string that getContentByCurrValue
     * returns for the picker.
     */
    private void tryNotifyDateSet() {
        if (mCallBack != null) {
            mCallBack.onDataSet(pickerView.getContentByCurrValue());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_normal_dialog);
        setCanceledOnTouchOutside(touchOutDiamiss);
        initViews();
    }

    /**
     * 设置角标
     * @param index 角标	
     */
    public void setIndex(int index) {
        // Clamps the index into 0 to length minus 1. Example: with 5 contents, -2 becomes 0 and 7
        // becomes 4. With an empty array, any non-negative index becomes -1.
        if (index < 0) {
            index = 0;
        } else if (index >= mShowContents.length) {
            index = mShowContents.length - 1;
        }
        pickerView.setPickedIndexRelativeToRaw(index);
    }

    /**
     * 设置展示数据
     * @param showContents 展示数据
     */
    public void setShowContents(String[] showContents) {
        // Keeps the array for the bounds check in setIndex, then passes the same array to the
        // picker.
        this.mShowContents = showContents;
        pickerView.setDisplayedValues(mShowContents, true);
    }
    
    /**
     * 设置标题
     * @param title 标题
     */
    public void setTitle(String title) {

        // Writes straight to the view instead of storing the text, so onCreate must already have
        // found textViewTitle.
        textViewTitle.setText(title);
    }



    /**
     * Called on confirm with the picker's current content string.
     */
    public interface OnDataSetListener {
        /**
         * 确认选择事件
         * @param value 选中的值
         */
        void onDataSet(String value);

    }
}
