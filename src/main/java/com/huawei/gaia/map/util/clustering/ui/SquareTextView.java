/*
 * Measures itself as a square of its longer side and shifts its drawing by half the added space,
 * so the text stays centered. Text containing "+" is also drawn 6 pixels higher.
 */
package com.huawei.gaia.map.util.clustering.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends AppCompatTextView {
    private int offsetY = 0;
    private int offsetX = 0;

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context,
                          AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getDy() {
        CharSequence txt = getText();
        String str = txt.toString();
        return str.contains("+") ? 6 : 0;
    }

    @Override
    public void draw(Canvas canvas) {
        // Half of the added space goes on each side. For example, a 30x20 measure gives a 30x30
        // square with offsetY 10, so the content moves down 5.
        canvas.translate(offsetX / 2f, offsetY / 2f - getDy());
        super.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the grown axis and the amount added, which draw later reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int size = Math.max(width, height);
        if (width > height) {
            offsetY = width - height;
            offsetX = 0;
        } else {
            offsetY = 0;
            offsetX = height - width;
        }
        setMeasuredDimension(size, size);
    }
}
