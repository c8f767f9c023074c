/*
 * Small text button whose look is picked by a level: each supported level sets a selector
 * background and a text color that depends on whether the button is enabled at that moment.
 */
package com.huawei.cbg.wp.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.huawei.cbg.wp.ui.R;

public class CbgSmallButton extends CbgButton {
    public CbgSmallButton(Context context) {
        this(context, null);
    }

    public CbgSmallButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CbgSmallButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Text size is set in pixel units because getDimension already returns the dimension
        // converted to pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.cbg_body_1));
        setLevel(level);
    }

    // 1: normal, 2: important
    public void setLevel(int level) {
        // Any level other than 1 or 2 returns before anything is set, so background and text color
        // stay as they were.
        int textColorId;
        switch (level) {
            case 1:
                setBackground(getResources().getDrawable(R.drawable.cbg_small_btn_selector, null));
                // The enabled state is read only here; a later setEnabled does not change the text
                // color until setLevel runs again.
                if (isEnabled()) {
                    textColorId = R.color.cbg_color_btn_text_1;
                } else {
                    textColorId = R.color.cbg_color_btn_unusable_text_1;
                }
                break;
            case 2:
                setBackground(getResources().getDrawable(R.drawable.cbg_small_btn_important_selector, null));
                if (isEnabled()) {
                    textColorId = R.color.cbg_color_btn_text_2;
                } else {
                    textColorId = R.color.cbg_color_btn_unusable_text_2;
                }
                break;
            default:
                return;
        }
        setTextColor(getResources().getColor(textColorId));
    }
}
