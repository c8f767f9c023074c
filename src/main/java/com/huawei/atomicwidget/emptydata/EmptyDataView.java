/*
 * Placeholder view for empty content. Every constructor chains to the four-argument one, which
 * inflates the card_empty_data layout into this LinearLayout, and the view holds no other state.
 */
package com.huawei.atomicwidget.emptydata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.atomicwidget.R;

/**
 * Blank Card View
 */
public class EmptyDataView extends LinearLayout {
    public EmptyDataView(Context context) {
        this(context, null);
    }

    public EmptyDataView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Zero for defStyleAttr and defStyleRes, as passed by the shorter constructors, applies no
     * default style.
     */
    public EmptyDataView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this as the root attaches the layout's views as children of this view.
        LayoutInflater.from(context).inflate(R.layout.card_empty_data, this);
    }
}
