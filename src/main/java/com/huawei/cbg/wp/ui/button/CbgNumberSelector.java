/*
 * Counter control built from cbg_layout_number_selector: a minus view, a number text and a plus
 * view. The number text holds the only copy of the value. Each click parses it, adjusts it, writes
 * it back, and then passes the result to the NumberValue listener if one is set. The starting
 * value, text styles and backgrounds come from XML; any background not given stays as inflated.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.cbg.wp.ui.R;

/**
 * 自定义数量选择器
 */
public class CbgNumberSelector extends LinearLayout implements View.OnClickListener {
    public TextView numberText;
    public NumberValue numberValueListener;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CbgNumberSelector(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public CbgNumberSelector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 默认style
     */
    public CbgNumberSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        //获取选择器View
        View numberSelectorView = LayoutInflater.from(context).inflate(R.layout.cbg_layout_number_selector, null);
        TextView subtraction = numberSelectorView.findViewById(R.id.subtraction);
        TextView addition = numberSelectorView.findViewById(R.id.addition);
        numberText = numberSelectorView.findViewById(R.id.number);
        subtraction.setOnClickListener(this);
        addition.setOnClickListener(this);
        //获取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgNumberSelector);
        //获取默认值
        int number = typedArray.getInteger(R.styleable.CbgNumberSelector_number_text, 1);
        //获取样式
        float numberTextSize = typedArray.getDimension(R.styleable.CbgNumberSelector_number_textSize, getResources().getDimension(R.dimen.cbg_body_1));
        int numberTextColor = typedArray.getColor(R.styleable.CbgNumberSelector_number_textColor, getResources().getColor(R.color.cbg_color_number_def));
        // Null when absent; the checks below keep the inflated background in that case.
        Drawable numberBackground = typedArray.getDrawable(R.styleable.CbgNumberSelector_number_bg);
        //字号颜色
        float symbolTextSize = typedArray.getDimension(R.styleable.CbgNumberSelector_symbol_textSize, getResources().getDimension(R.dimen.cbg_body_1));
        int symbolTextColor = typedArray.getColor(R.styleable.CbgNumberSelector_symbol_color, getResources().getColor(R.color.cbg_color_symbol_def));
        //加减号背景色
        Drawable subtractionBackground = typedArray.getDrawable(R.styleable.CbgNumberSelector_symbol_bg_left);
        Drawable additionBackground = typedArray.getDrawable(R.styleable.CbgNumberSelector_symbol_bg_right);
        typedArray.recycle();
        //设置数值样式
        numberText.setText(String.valueOf(number));
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberTextSize);
        numberText.setTextColor(numberTextColor);
        if (numberBackground != null) {
            numberText.setBackground(numberBackground);
        }
        //设置减号样式
        subtraction.setTextSize(TypedValue.COMPLEX_UNIT_PX, symbolTextSize);
        subtraction.setTextColor(symbolTextColor);
        if (subtractionBackground != null) {
            subtraction.setBackground(subtractionBackground);
        }
        //设置加号样式
        addition.setTextSize(TypedValue.COMPLEX_UNIT_PX, symbolTextSize);
        addition.setTextColor(symbolTextColor);
        if (additionBackground != null) {
            addition.setBackground(additionBackground);
        }
        //添加组合布局
        addView(numberSelectorView);
    }

    @Override
    public void onClick(View v) {
        int number;
        // Both signs share this listener, so the view id decides the action; other ids do nothing.
        int id = v.getId();
        if (id == R.id.subtraction) {
            // The value is re-read from the text on each click, so the text must hold a decimal
            // integer or parseInt throws NumberFormatException.
            number = Integer.parseInt(numberText.getText().toString());
            // Decrement stops at 0. From 1 it shows 0, and at 0 the text stays unchanged but the
            // listener is still told 0. A negative start such as -3 also reports 0 while the text
            // keeps -3.
            if (number > 0) {
                number--;
                numberText.setText(String.valueOf(number));
            }else{
                number = 0;
            }
            // With no listener, the click only updates the text.
            if (numberValueListener == null) {
                return;
            }
            numberValueListener.getNumber(number);
        } else if (id == R.id.addition) {
            number = Integer.parseInt(numberText.getText().toString());
            // There is no upper bound: 2147483647 plus one wraps to -2147483648 under Java int
            // arithmetic.
            number++;
            numberText.setText(String.valueOf(number));
            if (numberValueListener == null) {
                return;
            }
            // The listener gets the value already written to the text.
            numberValueListener.getNumber(number);
        }
    }

    /**
     * 获取值
     */
    public interface NumberValue {
        /**
         * 获取值
         *
         * @param number 值
         */
        void getNumber(int number);
    }

    /**
     * 绑定获取值接口
     *
     * @param listener 监听
     */
    public void setNumberValueListener(NumberValue listener) {
        // Replaces any previous listener; null turns notifications off.
        this.numberValueListener = listener;
    }
}
