/*
 * Inflates a row with a title and a description and takes the title from the textTitle attribute.
 * The description keeps its layout state until setShowTag gives it text and makes it visible.
 */
package com.huawei.wp.commonui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cbg.wp.ui.R;

/**
 * A textItemView contains a title and a description.
 */
public class TextItemView extends RelativeLayout {
    public String title;

    public TextView titleView;

    public TextView descView;

    public TextItemView(Context context) {
        this(context, null);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.text_item_view, this);
        // The array is recycled right after the title is read; title is null when the attribute is
        // absent, leaving the title view empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextItemView);
        title = array.getString(R.styleable.TextItemView_textTitle);
        array.recycle();
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_des);
        titleView.setText(title);
    }

    public void setShowTag(String tag) {
        descView.setText(tag);
        descView.setVisibility(VISIBLE);
    }

    public void setTextColor(int color) {
        this.titleView.setTextColor(color);
    }
}
