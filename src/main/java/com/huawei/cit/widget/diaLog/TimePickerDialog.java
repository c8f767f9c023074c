/*
 * Shows a bottom-anchored dialog with an hour picker (0..23) and a minute picker (0..59), set to
 * the current time when the dialog is created. OK passes the displayed hour and minute strings to
 * OnTimeSetListener and then dismisses the dialog, while cancel only dismisses it. The pickers are
 * assigned in initViews, so setCurrentTime must be called after onCreate.
 */
package com.huawei.cit.widget.diaLog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.huawei.cit.widget.R;

import java.util.GregorianCalendar;

/**
 * 提供小时及分钟的选择,其它时间暂不需要
 *
 */
public class TimePickerDialog extends Dialog {
    public NumberPickerView npvHour;
    public NumberPickerView npvMinute;
    public OnTimeSetListener onTimeSetListener;
    public static final int styleNormalDialog = R.style.CIT_Widget_NormalDialog;
    public boolean touchOutDismiss;
    public Button btnCancle,btnOk;

    public TimePickerDialog(Context context,boolean touchOutDismiss, OnTimeSetListener onTimeSetListener) {
        super(context, styleNormalDialog);
        this.onTimeSetListener = onTimeSetListener;
        this.touchOutDismiss=touchOutDismiss;
        init();
    }

    /**
     * Called from the constructor because requestFeature must run before setContentView in
     * onCreate.
     */
    private void init(){
        Window window = this.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.BottomInAndOutStyle;
        params.gravity= Gravity.BOTTOM;
        window.setAttributes(params);

        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /** Called on dialog creation */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_picker_dialog);
        setCanceledOnTouchOutside(touchOutDismiss);
        initViews();
    }

    private void initDate(){
        // HOUR_OF_DAY is the 24-hour value 0..23, matching the hour picker's range.
        GregorianCalendar c = (GregorianCalendar)GregorianCalendar.getInstance();

        //  current hour of the day in 24 hour clock
        int curHour=c.get(GregorianCalendar.HOUR_OF_DAY);
        // current minute of the hour
        int curMinute=c.get(GregorianCalendar.MINUTE);

        setTime(npvHour,0,23,curHour);
        setTime(npvMinute,0,59,curMinute);
    }

    private void initListener(){
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryNotifyDateSet();
                dismiss();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    private void initViews() {

        btnOk=(Button) findViewById(R.id.btn_ok);
        btnCancle=(Button) findViewById(R.id.btn_cancle);
        npvHour=(NumberPickerView) findViewById(R.id.picker_hour);
        npvMinute=(NumberPickerView) findViewById(R.id.picker_minute);
        // Both buttons and both pickers are looked up before this, since initListener and initDate
        // use them.
        initListener();
        initDate();
    }

    /**
     * 设置现在显示的时间
     *
     * @param datetime 格式为HH:mm的时间
     */
    public void setCurrentTime(String datetime) {
        // A string without a colon is ignored and both pickers keep their values.
        if(!datetime.contains(":")){
            return ;
        }

        // "9:5" gives 9 and 5. A non-numeric part makes Integer.parseInt throw
        // NumberFormatException, and "10:" splits to one element, so reading split[1] throws.
        String [] split=datetime.split(":");

        // 设置小时
        int tmp_hour=Integer.parseInt(split[0]);
        // An out-of-range hour is skipped but the minute is still applied; "25:30" sets only the
        // minute to 30.
        if(tmp_hour>-1 && tmp_hour<24){
            npvHour.setValue(tmp_hour);
        }
        // 设置分钟
        int tmp_min=Integer.parseInt(split[1]);
        if(tmp_min>-1 && tmp_min<60){
            npvMinute.setValue(Integer.parseInt(split[1]));
        }
    }

    private void tryNotifyDateSet() {
        if (onTimeSetListener != null) {
            // Passes the displayed content strings rather than the numeric values.
            onTimeSetListener.onTimeSet(npvHour.getContentByCurrValue(), npvMinute.getContentByCurrValue());
        }
    }

    /**
     * Sets both bounds first and then the current value.
     */
    private void setTime(NumberPickerView view,int minValue, int maxValue, int curValue){

        view.setMinValue(minValue);
        view.setMaxValue(maxValue);
        view.setValue(curValue);
    }

    /**
     * The interface On time set listener.
     */
// the callback received when the user "sets" the time in the dialog
    public interface OnTimeSetListener {

        /**
         * On time set.
         *
         * @param selectHour   the select hour
         * @param selectMinute the select minute
         */
        void onTimeSet( String selectHour,  String selectMinute);
    }
}
