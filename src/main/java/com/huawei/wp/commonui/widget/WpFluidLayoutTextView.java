/*
 * A text view whose paint draws fake bold text while it is selected and normal text otherwise.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A WpFluidLayoutTextView is an AppCompatTextView whose text turns bold when selected.
 */
public class WpFluidLayoutTextView extends AppCompatTextView {
    public WpFluidLayoutTextView(Context context) {
        super(context);
    }

    public WpFluidLayoutTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WpFluidLayoutTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Fake bold thickens glyph strokes when drawn, and the paint follows each change made
        // through setSelected.
        getPaint().setFakeBoldText(selected);
    }
}
