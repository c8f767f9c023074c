/*
 * Text line background span that draws a filled circle just below a line of text, for example as a
 * dot under a day number.
 */
package com.huawei.cbg.phoenix.calendar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class CircleBackgroundSpan implements LineBackgroundSpan
{
    private final float radius;

    private final int color;

    public CircleBackgroundSpan(float radius, int color)
    {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int lineNum)
    {
        int oldColor = paint.getColor();

        if (color != 0)
        {
            paint.setColor(color);
        }
        // The circle is centered horizontally and sits entirely below bottom: with left 0, right
        // 100, bottom 50 and radius 4, the center is (50, 54). The old paint color is restored
        // afterwards so the shared Paint is left unchanged.
        canvas.drawCircle((left + right) / 2f, bottom + radius, radius, paint);
        paint.setColor(oldColor);
    }
}
