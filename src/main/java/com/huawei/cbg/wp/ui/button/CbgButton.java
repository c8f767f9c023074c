/*
 * Text-view button that reads its background, level, text size and text colour from the CbgButton
 * styleable, falling back to a library default for each. It then applies them and centres the
 * text. The values are kept in public fields so subclasses such as CbgBigButton can use them after
 * super returns.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.cbg.wp.ui.R;

/**
 * 自定义等级按钮
 */
public class CbgButton extends AppCompatTextView {
    public int textColor;
    public float textSize;
    public Drawable background;
    //按钮等级
    public int level;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public CbgButton(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public CbgButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 默认style
     */
    public CbgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgButton);
        //获取样式
        background = typedArray.getDrawable(R.styleable.CbgButton_android_background);
        // Defaults to 1 when the attribute is absent; this class only stores it and never acts on
        // it.
        level = typedArray.getInteger(R.styleable.CbgButton_level, 1);
        textSize = typedArray.getDimension(R.styleable.CbgButton_android_textSize, getResources().getDimension(R.dimen.cbg_body_1));
        textColor = typedArray.getColor(R.styleable.CbgButton_android_textColor, getResources().getColor(R.color.cbg_color_btn_text_1));
        // Every value is copied out before recycle, because the TypedArray must not be read
        // afterwards.
        typedArray.recycle();
        //设置样式
        if (background == null) {
            // A null drawable means android:background was not given, so the library selector is
            // used instead.
            setBackground(getResources().getDrawable(R.drawable.cbg_btn_selector, null));
        } else {
            setBackground(background);
        }
        // getDimension returns pixels, so the size is applied in px to avoid scaling it a second
        // time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setTextColor(textColor);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Ignores the argument, so setClickable(false) still leaves the view clickable.
        super.setClickable(true);
    }
}
