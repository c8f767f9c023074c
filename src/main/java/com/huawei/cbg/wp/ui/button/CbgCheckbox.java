/*
 * Checkbox that uses the android:background given in XML, or cbg_checkbox_selector when none is
 * set, and stays clickable whatever setClickable is passed.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.huawei.cbg.wp.ui.R;

/**
 * 自定义复选框
 */
public class CbgCheckbox extends AppCompatCheckBox {
    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CbgCheckbox(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public CbgCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 默认style
     */
    public CbgCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgCheckbox);
        //获取样式
        Drawable background = typedArray.getDrawable(R.styleable.CbgCheckbox_android_background);
        // The drawable is taken out before recycle; a null result means the attribute was absent.
        typedArray.recycle();
        //设置样式
        if (background == null) {
            setBackground(getResources().getDrawable(R.drawable.cbg_checkbox_selector, null));
        } else {
            setBackground(background);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // Always passes true, so calling setClickable(false) does not make the checkbox
        // unclickable.
        super.setClickable(true);
    }
}
