/*
 * GridView that measures its height against a large AT_MOST bound instead of the parent's height
 * spec, so the grid's height is not limited by what the parent offers.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class CustomGridView extends GridView {
    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /* access modifiers changed from: protected */
    @Override // android.widget.GridView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is replaced; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
    }
}
