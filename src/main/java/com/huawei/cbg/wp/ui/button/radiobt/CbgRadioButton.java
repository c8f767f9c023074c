/*
 * Radio button that uses the layout's android:background when one is given and a default radio
 * selector otherwise, and that stays clickable whatever is passed to setClickable.
 */
package com.huawei.cbg.wp.ui.button.radiobt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.huawei.cbg.wp.ui.R;

public class CbgRadioButton extends AppCompatRadioButton {

    public CbgRadioButton(Context context) {
        this(context, null);
    }

    public CbgRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CbgRadioButton);
        Drawable backgroundDrawable = typedArray.getDrawable(R.styleable.CbgRadioButton_android_background);
        // The typed array is recycled right after its single read, before the drawable is applied.
        typedArray.recycle();
        if (backgroundDrawable == null) {
            setBackground(getResources().getDrawable(R.drawable.cbg_radio_button_selector, null));
        } else {
            setBackground(backgroundDrawable);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // Passing false has no effect; clickability is always set back to true.
        super.setClickable(true);
    }
}
