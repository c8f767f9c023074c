/*
 * Switch with empty on and off labels and a background taken from the layout's android:background
 * attribute, with a default selector when the layout gives none; it also cannot be made
 * unclickable.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Switch;

import com.huawei.cbg.wp.ui.R;

public class CbgSwitch extends Switch {

    public CbgSwitch(Context context) {
        this(context, null);
    }

    public CbgSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgSwitch(Context context, AttributeSet attrs, int defStyle) {
        // The fourth argument passes 0 as the default style resource.
        super(context, attrs, defStyle, 0);
        setTextOff("");
        setTextOn("");
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgSwitch);
        Drawable backgroundDrawable = typedArray.getDrawable(R.styleable.CbgSwitch_android_background);
        typedArray.recycle();
        // A layout without android:background yields null here, which selects the default switch
        // selector.
        if (backgroundDrawable == null) {
            setBackground(getResources().getDrawable(R.drawable.cbg_switch_selector));
        } else {
            setBackground(backgroundDrawable);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // The argument is ignored, so the switch is always kept clickable.
        super.setClickable(true);
    }

}
