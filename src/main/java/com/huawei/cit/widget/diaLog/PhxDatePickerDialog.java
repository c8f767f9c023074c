/*
 * Shows a bottom-anchored dialog with three scrolling pickers for year, month and day, filled from
 * the system date when the dialog is created. A year change runs updateMonthAndDayInfo, which
 * refreshes the day list, keeps the month inside any min/max bounds and then calls updateDayInfo.
 * A month change calls updateDayInfo directly, which sizes the day range to that month and to any
 * max or min day. The six bound fields start at -1 for unset, and setMaxDate and setMinDate fill
 * them from yyyy-MM-dd strings and narrow the year range. The pickers are only assigned in
 * initViews, so setCurrentDate, setMaxDate and setMinDate must be called after onCreate, for
 * example after show().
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

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.widget.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期对话框,传入日期或默认当前日期.可通过滚动选择变更
 *
 */
public class PhxDatePickerDialog extends Dialog{

    public static final String TAG = "PhxDatePickerDialog";
    public NumberPickerView npvYear;
    public NumberPickerView npvMonth;
    public NumberPickerView npvDay;
    public OnDateSetListener mCallBack;
    public static final int styleNormalDialog = R.style.CIT_Widget_NormalDialog;
    /**
     * Shared by setCurrentDate, setMaxDate and setMinDate; input not matching yyyy-MM-dd throws
     * ParseException, which each caller logs.
     */
    public SimpleDateFormat mSimpleFormat=new SimpleDateFormat("yyyy-MM-dd");
    public boolean touchOutDiamiss;
    // 日期对话框的最大及最小日期
    public int maxYear=-1;
    /**
     * Months in these fields run 1..12, not Calendar's 0..11, and -1 means no maximum.
     */
    public int maxMoth=-1;
    public int maxDay=-1;
    /**
     * Same meaning as the max fields; -1 means no minimum.
     */
    public int minYear=-1;
    public int minMoth=-1;
    public int minDay=-1;

    /**
     * Instantiates a new Phx date picker dialog.
     *
     * @param context         the context
     * @param touchOutDiamiss 点击外部是否自动关闭控件
     * @param callBack        时间选择后的回调接口
     */
    public PhxDatePickerDialog(Context context,boolean touchOutDiamiss, OnDateSetListener callBack) {
        super(context, styleNormalDialog);
        this.mCallBack = callBack;
        this.touchOutDiamiss=touchOutDiamiss;
        init();
    }

    /**
     * Runs from the constructor because requestFeature must happen before setContentView, which is
     * only called in onCreate.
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

        // Together with bottom gravity and WRAP_CONTENT height, this lets only the layout's own
        // background show, as a sheet at the screen's bottom.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phx_date_picker_dialog);
        setCanceledOnTouchOutside(touchOutDiamiss);
        initViews();
    }

    /**
     * The year range is 1900..2100 unless setMaxDate ran first, and the day list holds 1..31 with
     * its shown range sized to the current month.
     */
    private void initDate(){
        Calendar calendar= Calendar.getInstance(); // current date of the system
        int curYear= calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH)+ 1;
        // Year values start at 1900, so a year's shown index is year minus 1900 (2024 is index
        // 124); setMaxDate and setMinDate rely on this offset.
        setData(npvYear,1900,maxYear<0?2100:maxYear,curYear);
        setData(npvMonth,1,12,curMonth);
        // 初始化日
        int curDay=calendar.get(Calendar.DAY_OF_MONTH);

        // 通过日历获取一个月有多少天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // From the 1st, roll steps back within the same month without changing it, so it lands on
        // the month's last day; February 2024 gives 29.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int numOfDays = calendar.get(Calendar.DAY_OF_MONTH);
        // The day list always holds 1..31; limiting the shown indexes to 0..numOfDays-1 hides days
        // past month end, e.g. April shows 1..30.
        setData(npvDay,1,31,curDay);
        npvDay.setMinAndMaxShowIndex(0,numOfDays-1,true);
    }
    private void initViews() {
        Button btnYes=(Button) findViewById(R.id.btn_yes);
        Button btnNo=(Button) findViewById(R.id.btn_no);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the pickers before dismiss closes the dialog.
                tryNotifyDateSet();
                dismiss();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // All three pickers must be assigned before initDate runs, which is why the day picker is
        // looked up before that call.
        npvYear=findViewById(R.id.picker_year);
        npvMonth=findViewById(R.id.picker_month);

        // 年要先监听,因为年变更后月的最大即最小值可能会发生变化,需要 重设月列表
        npvYear.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // updateMonthAndDayInfo rebuilds the day list only when the old and new years
                // differ.
                updateMonthAndDayInfo(oldVal,newVal);
            }
        });

        npvMonth.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                updateDayInfo();
            }
        });

        npvDay=findViewById(R.id.picker_day);

        initDate();
    }

    /**
     * 设置现在显示的时间
     *
     * @param date 格式为yyyy-MM-dd的日期
     */
    public void setCurrentDate(String date) {
        Calendar c=Calendar.getInstance();
        try {
            // On a parse failure the dialog falls back to today's date.
            c.setTime(mSimpleFormat.parse(date));
        } catch (ParseException e) {
            PhX.log().e(TAG,"setCurrentDate 日期格式不对解析失败,只支持yyyy-MM-dd格式"+date);
            c.setTime(new Date());
        }

        int curYear=c.get(Calendar.YEAR);
        int curMonth=c.get(Calendar.MONTH)+1;// 系统中表示月份是从0-11 对应01 -12

        int curDay=c.get(Calendar.DAY_OF_MONTH);
        // 通过日历获取一个月有多少天
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.roll(Calendar.DAY_OF_MONTH, -1);
        int numOfDays = c.get(Calendar.DAY_OF_MONTH);

        // Year and month are set by value. Only the day range is reset, because its shown length
        // depends on the month.
        npvYear.setValue(curYear);
        npvMonth.setValue(curMonth);
        setData(npvDay,1,31,curDay);
        npvDay.setMinAndMaxShowIndex(0,numOfDays-1,true);
    }

    /**设置最大日期*/
    public void setMaxDate(String date){
        Calendar c=Calendar.getInstance();
        try {
            // On a parse failure the max fields keep their previous values, so the year range
            // below only changes if a maximum was set before.
            c.setTime(mSimpleFormat.parse(date));
            maxYear = c.get(Calendar.YEAR);
            maxMoth = c.get(Calendar.MONTH)+1;// 系统中表示月份是从0-11 对应01 -12
            maxDay=c.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            PhX.log().e(TAG,"setMaxDate 日期格式不对解析失败,只支持yyyy-MM-dd格式"+date);
        }

        // 若年最大已经设置,则需要重新设置年的合法区间
        if (maxYear>0) {
            // Indexes are offsets from 1900: a max of 2030-06-15 with no minimum shows 0..130, and
            // with a minimum year of 2000 shows 100..130.
            npvYear.setMinAndMaxShowIndex(minYear < 0 ? 0 : minYear-1900, maxYear - 1900, true);
        }
    }

    /**
     * 设置最小日期
     */
    public void setMinDate(String date){
        Calendar c=Calendar.getInstance();
        try {
            c.setTime(mSimpleFormat.parse(date));
            minYear = c.get(Calendar.YEAR);
            minMoth = c.get(Calendar.MONTH)+1;// 系统中表示月份是从0-11 对应01 -12
            minDay=c.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            PhX.log().e(TAG,"setMaxDate 日期格式不对解析失败,只支持yyyy-MM-dd格式"+date);
        }

        // 重新设置最小年限
        if(minYear>0){
            // With no maximum set, the upper index 200 corresponds to year 2100.
            npvYear.setMinAndMaxShowIndex(minYear - 1900, maxYear<0 ? 200 : maxYear - 1900, true);
        }
    }

    /**
     * Sets both bounds first and then the current value.
     */
    private void setData(NumberPickerView view, int minValue, int maxValue, int curValue){

        view.setMinValue(minValue);
        view.setMaxValue(maxValue);
        view.setValue(curValue);
    }

    /**
     * Passes each picker's displayed content as a string, not its numeric value.
     */
    private void tryNotifyDateSet() {
        if (mCallBack != null) {
            mCallBack.onDateSet(npvYear.getContentByCurrValue(), npvMonth.getContentByCurrValue(),npvDay.getContentByCurrValue());
        }
    }

    private void updateMonthAndDayInfo(int oldVal,int newVal){
        // 需要先获取日值,若后面发生变化再设置为新值
        int curDay=Integer.parseInt(npvDay.getContentByCurrValue());

        // 说明年份发生了变化,需要更新月及天份的信息
        if(oldVal!=newVal){
            refreshDayData();
        }

        // Despite the names, these hold the actual year and month parsed from the displayed
        // content, e.g. 2030 and 7.
        int yearIndex=Integer.parseInt(npvYear.getContentByCurrValue());
        int monthIndex=Integer.parseInt(npvMonth.getContentByCurrValue());

        // Shown indexes 0..11 map to months 1..12. At maxYear the top index becomes maxMoth-1;
        // with maxMoth 6 that is index 5 (June), and a selected July is pulled back to June.
        int maxShowMonth=11;
        // 若所设置的最大年值等于当前年,则需要重新设置日期可选最大值
        if(maxYear>0 && maxYear==yearIndex){
            if(monthIndex>maxMoth){
                npvMonth.setValue(maxMoth);
                monthIndex=maxMoth;
            }
            maxShowMonth=maxMoth-1;
        }

        int minShowIndex=0;
        // 当前的最小年份等于选择的年份时,此时需要重新设置可选月份最小值
        if(minYear>0 && minYear==yearIndex){
            // At minYear a month below minMoth is raised to it; the month picker is set once,
            // after both clamps.
            if(monthIndex<minMoth){
                monthIndex=minMoth;
            }
            minShowIndex=minMoth-1;
        }
        npvMonth.setMinAndMaxShowIndex(minShowIndex,maxShowMonth,true);
        npvMonth.setValue(monthIndex);
        // Restores the day read before refreshDayData, over the full 1..31 range, so updateDayInfo
        // can clamp it against the final month.
        npvDay.setMinAndMaxShowIndex(0,30,true);
        npvDay.setValue(curDay);
        updateDayInfo();
    }

    /**
     * 同步更新日期的数据,主要用于更新当月一共多少天
     */
    private void updateDayInfo(){
        // Example: in 2024-02 a day of 31 is clamped to 29, and with a max date of 2024-02-10 the
        // shown range becomes 0..9 with the day set to 10.
        int curDay=Integer.parseInt(npvDay.getContentByCurrValue());
        int s_month=Integer.parseInt(npvMonth.getContentByCurrValue());
        int s_year=Integer.parseInt(npvYear.getContentByCurrValue());

        Calendar tmp=Calendar.getInstance();
        // DAY_OF_MONTH is set to 1 before any field is read, so today's day number can't carry the
        // date into the next month.
        tmp.set(Calendar.YEAR,Integer.parseInt(npvYear.getContentByCurrValue()));
        // 月比索引要+1
        tmp.set(Calendar.MONTH,Integer.parseInt(npvMonth.getContentByCurrValue())-1);

        // 通过日历获取当月有多少天
        tmp.set(Calendar.DAY_OF_MONTH, 1);
        tmp.roll(Calendar.DAY_OF_MONTH, -1);

        // 这里获取到的是具体的天需要减一得到索引
        int maxShowMonthIndex=tmp.get(Calendar.DAY_OF_MONTH)-1;
        if (curDay > maxShowMonthIndex + 1) {
            curDay = maxShowMonthIndex + 1;
        }
        // 若设置了最大日期则需要对日期范围进行处理
        if (maxMoth > 0) {
            int curMaxShowIndex;
            // 表示当前年月的最大日值应该重新剪裁下
            if (maxMoth == s_month && maxYear == s_year) {
                if (curDay > maxDay) {
                    curDay = maxDay;
                }
                curMaxShowIndex = maxDay;
                maxShowMonthIndex = maxDay-1;
            }else{
                // 非最大年月时,最大天值为当月的实际天数
                curMaxShowIndex = tmp.get(Calendar.DAY_OF_MONTH) ;
                maxShowMonthIndex=curMaxShowIndex-1;
            }
        }

        int minShowMonthIndex=0;
        // 若设置了最小日期,且需要与当前年月一致
        if(minMoth>0 && minMoth==s_month && minYear==s_year){
            minShowMonthIndex=minDay-1;
            if(curDay<minDay){
                curDay=minDay;
            }
        }
        npvDay.setMinAndMaxShowIndex(minShowMonthIndex,maxShowMonthIndex,true);
        npvDay.setValue(curDay);
    }

    // 重设日期的列表信息,主要用于月份修改后,日期列表的最大数及当前日值处于的索引切换
    private void refreshDayData(){
        // Uses the pickers' numeric values for year and month, and clamps the day over a range
        // that always starts at index 0.
        int curDay=Integer.parseInt(npvDay.getContentByCurrValue());
        Calendar tmp=Calendar.getInstance();
        tmp.set(Calendar.YEAR,npvYear.getValue());
        // 月比索引要+1
        tmp.set(Calendar.MONTH,npvMonth.getValue()-1);

        // 若当前天大于当月,则需要重新设置最大值
        Calendar c=Calendar.getInstance();
        c.set(Calendar.YEAR,npvYear.getValue());
        // 月比索引要+1
        c.set(Calendar.MONTH,npvMonth.getValue()-1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.roll(Calendar.DAY_OF_MONTH, -1);
        int maxShowMonth=c.get(Calendar.DAY_OF_MONTH);
        // A day past the month's end becomes its last day; 31 in April becomes 30.
        curDay=Integer.parseInt(npvDay.getContentByCurrValue())>maxShowMonth?maxShowMonth:curDay;
        npvDay.setMinAndMaxShowIndex(0,maxShowMonth-1,true);
        npvDay.setValue(curDay);
    }

    /**
     * The interface On date set listener.
     */
// the callback received when the user "sets" the date in the dialog
    public interface OnDateSetListener {

        /**
         * On date set.
         *
         * @param selectYear  the select year
         * @param selectMonth the select month
         * @param selectDay   the select day
         */
        void onDateSet( String selectYear,  String selectMonth,  String selectDay);
    }
}
