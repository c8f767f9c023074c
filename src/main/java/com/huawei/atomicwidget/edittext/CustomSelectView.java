/*
 * Shows a selected value in an inflated row with an optional left icon. The display text switches
 * between a chosen value in the primary colour and a hint in the comment colour. Attributes supply
 * the hint and the icon, and both the constructor and clearText return to the hint through
 * resetHint.
 */
package com.huawei.atomicwidget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.atomicwidget.R;

/**
 * at the right of the middle text to set
 */
public class CustomSelectView extends LinearLayout {
    private int hintRes;

    public CustomSelectView(Context context) {
        this(context, null);
    }

    public CustomSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.card_custom_select, this);
        // Without attributes the constructor stops here. hintRes stays 0, the icon keeps its
        // layout visibility, and the hint is not applied until clearText is called.
        if ((attrs == null)) {
            return;
        }

        ImageView imageView = findViewById(R.id.selecticon);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CardCustomSelect,
                defStyleAttr, 0);
        // 0 means no hint was given, and resetHint then falls back to R.string.txt_select.
        hintRes = attributes.getResourceId(R.styleable.CardCustomSelect_seletctHints, 0);

        int iconResource = attributes.getResourceId(R.styleable.CardCustomSelect_leftIcon, 0);
        // A zero id hides the icon with GONE, so it takes no space in the row.
        if (iconResource != 0) {
            imageView.setBackgroundResource(iconResource);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
        attributes.recycle();
        // Runs after recycle because it only needs hintRes, which was already copied out.
        resetHint();
    }

    /**
     * Set text
     *
     * @param resId The res id of text
     */
    public void setText(int resId) {
        TextView textView = findViewById(R.id.selectdisplay);
        textView.setText(resId);
        // Each setText overload also switches to the primary colour, which undoes the hint
        // styling.
        textView.setTextColor(getContext().getColor(com.huawei.appatomiccbb.R.color.txt_word_primary));
    }

    /**
     * Set text
     *
     * @param text The text
     */
    public void setText(String text) {
        TextView textView = findViewById(R.id.selectdisplay);
        textView.setText(text);
        textView.setTextColor(getContext().getColor(com.huawei.appatomiccbb.R.color.txt_word_primary));
    }

    public void setText(Spanned text) {
        TextView textView = findViewById(R.id.selectdisplay);
        textView.setText(text);
        textView.setTextColor(getContext().getColor(com.huawei.appatomiccbb.R.color.txt_word_primary));
    }

    /**
     * Clear text
     */
    public void clearText() {
        resetHint();
    }

    private void resetHint() {
        TextView textView = findViewById(R.id.selectdisplay);
        int color = getContext().getColor(com.huawei.appatomiccbb.R.color.txt_word_comment);
        textView.setTextColor(color);
        int id = hintRes == 0 ? R.string.txt_select : hintRes;
        textView.setText(id);
    }
}
