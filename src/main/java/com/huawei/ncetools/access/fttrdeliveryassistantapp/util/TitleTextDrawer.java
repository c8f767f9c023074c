/*
 * Draws a topology title on a canvas, painting the text after the last '*' with the red title
 * paint and the rest with the normal one.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans.ParamsTopologyTool;

public final class TitleTextDrawer {
    /**
     * 绘制标题，最后一个'*'之后的部分用红色画笔绘制
     */
    public static void drawTitleText(Canvas canvas, float x, float y, String text, ParamsTopologyTool pathParams) {
        Rect bounds = measureTextBounds(text, pathParams.getTitlePaint());
        int textLen = text.length();
        int lastIndex = text.lastIndexOf('*');
        // The text is split only when '*' is neither first, absent nor last; for example,
        // "AP1*-45" gives lastIndex 3, the title "AP1*" and the red part "-45".
        if (lastIndex > 0 && textLen > lastIndex + 1) {
            String title = text.substring(0, lastIndex + 1);
            String rssi = text.substring(lastIndex + 1);
            int rssiLen = rssi.length();
            // Estimates the red part's width by its share of characters: a bounds width of 70 with
            // 3 of 7 characters gives 30.
            float rssiWidth = (float) (bounds.width() * rssiLen) / textLen;
            canvas.drawText(title, x, y, pathParams.getTitlePaint());
            // The red part starts at half the full width minus rssiWidth divided by
            // getDeviceSizeScale3, not at the measured end of the title.
            canvas.drawText(rssi, x + bounds.width() / 2f - rssiWidth / pathParams.getDeviceSizeScale3(),
                    y, pathParams.getRedTitlePaint());
        } else {
            canvas.drawText(text, x, y, pathParams.getTitlePaint());
        }
    }

    public static Rect measureTextBounds(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }
}
