/*
 * A plain text field whose right compound icon, taken from its own XML drawables, clears the text
 * when tapped and shows only while text is present.
 */
package com.huawei.atomicwidget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Input edittext for String
 * implement onclick for set "" to edittext
 */
public class InputEditText extends AbstractEditTextWithImage {
    public InputEditText(Context context) {
        super(context);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initDrawRight(Context context, AttributeSet attrs) {
        // Called from the base constructor, so the right drawable set in XML becomes the clear
        // icon.
        setDrawRightShow(getCompoundDrawables()[NUMBER_TWO]);
    }

    @Override
    public void onDrawRightClick(View view) {
        // Emptying the text runs textChanged, which hides the icon again.
        setText("");
    }
}
