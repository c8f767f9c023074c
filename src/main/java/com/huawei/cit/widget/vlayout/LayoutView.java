/*
 * A plain View subclass that adds no behavior; each constructor only forwards to the matching View
 * constructor, so it can be created in code or inflated from XML with attributes and a style.
 */
package com.huawei.cit.widget.vlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 布局视图
 */
public final class LayoutView extends View {
    public LayoutView(Context context) {
        super(context);
    }

    public LayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
