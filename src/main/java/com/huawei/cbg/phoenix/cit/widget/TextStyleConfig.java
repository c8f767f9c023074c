/*
 * Bundles nine text-styling values, all set once by the constructor and read only through getters.
 * There are no setters, so a different style needs a new instance. Nothing here checks or converts
 * any value. Text size, spacing and paddings come back exactly as they were passed in.
 */
package com.huawei.cbg.phoenix.cit.widget;

import android.graphics.Typeface;

public class TextStyleConfig {
    private float textSize;
    private float lineSpacing;
    private int textColor;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int gravity;
    private Typeface typeface;
    /**
     * Bold is stored separately from the typeface, and nothing here derives one from the other.
     */
    private boolean bold;

    public float getLineSpacing() {
        return lineSpacing;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    /**
     * 构造函数
     */
    public TextStyleConfig(float textSize, float lineSpacing, int textColor, int paddingLeft, int paddingTop, int paddingRight, int gravity, Typeface typeface, boolean bold) {
        // Several of the arguments are ints that sit next to each other (color, the three
        // paddings, gravity). Passing them in the wrong order still compiles, so callers must
        // follow the parameter order.
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
        this.textColor = textColor;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.gravity = gravity;
        this.typeface = typeface;
        this.bold = bold;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getGravity() {
        return gravity;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * 是否加粗
     *
     * @return true is bold
     */
    public boolean isBold() {
        return bold;
    }
}
