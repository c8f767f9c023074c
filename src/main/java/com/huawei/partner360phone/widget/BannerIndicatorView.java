package com.huawei.partner360phone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home banner's page dots: one per page, the current one wide and solid.
 */
public class BannerIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private int index;

    public BannerIndicatorView(Context context) {
        this(context, null);
    }

    public BannerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorNumber(int number) {
        this.number = Math.max(0, number);
        index = Math.min(index, Math.max(0, this.number - 1));
        requestLayout();
        invalidate();
    }

    public void setIndex(int index) {
        this.index = number == 0 ? 0 : Math.floorMod(index, number);
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    private float dot() {
        return 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (number == 0 ? 0 : dot() * (number * 2 + 1));
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize((int) dot(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = dot();
        float x = 0;
        for (int i = 0; i < number; i++) {
            float w = i == index ? d * 2 : d;
            paint.setColor(i == index ? Color.WHITE : 0x80FFFFFF);
            canvas.drawRoundRect(x, 0, x + w, d, d / 2, d / 2, paint);
            x += w + d / 2;
        }
    }
}
