/*
 * Draws the focus indicator: a white rounded square outline around the last touch point, with a
 * short tick in the middle of each side pointing inward. The side length is scaleWidth, which
 * setScale sets as a fraction of the base size, and the square is pushed back on screen near the
 * edges. setTouchPoint only stores coordinates, so callers must invalidate to redraw.
 * Integer.MIN_VALUE in either coordinate hides the square.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.PxResourceUtil;
import com.huawei.hae.mcloud.bundle.camerabundle.R;

public class FocusView extends View {
    /**
     * 矩形宽度
     */
    private int rectWidth;

    /**
     * 缩放宽度
     */
    private int scaleWidth;

    /**
     * 边框宽度
     */
    private int borderWidth;

    /**
     * 边框角弧度
     */
    private int borderRadius;

    /**
     * 外框四边 小角直线长度
     */
    private int rectLineHeight;

    /**
     * 手机屏幕宽度
     */
    private int displayWidth;

    /**
     * 手机屏幕高度
     */
    private int displayHeight;

    /**
     * 触碰点x坐标
     */
    private int touchX = Integer.MIN_VALUE;

    /**
     * 触碰点y坐标
     */
    private int touchY = Integer.MIN_VALUE;

    private static final String TAG = "phx:camera:FocusView";

    public FocusView(Context context) {
        super(context);
        displayHeight = PxResourceUtil.getDisplayHeight(context);
        displayWidth = PxResourceUtil.getDisplayWidth(context);
        rectWidth = PxResourceUtil.dp2px(context, (int) context.getResources().getDimension(R.dimen.focus_width));
        // scaleWidth starts at the base size, so a draw before any setScale call is full size.
        scaleWidth = rectWidth;
        borderWidth = (int) context.getResources().getDimension(R.dimen.focus_border_width);
        borderRadius = (int) context.getResources().getDimension(R.dimen.focus_border_radius);
        rectLineHeight = (int) context.getResources().getDimension(R.dimen.focus_line_height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Integer.MIN_VALUE is the "hidden" marker set by FocusManager; nothing is drawn.
        if (touchX == Integer.MIN_VALUE || touchY == Integer.MIN_VALUE) {
            return;
        }
        Paint rectPaint = new Paint();
        rectPaint.setColor(Color.WHITE);
        PhX.log().d(TAG, "stroke border width=" + borderWidth);
        PhX.log().d(TAG, "stroke width=" + scaleWidth * 2);
        // The stroke is centred on the outline, so half of borderWidth lies outside the square.
        rectPaint.setStrokeWidth(borderWidth);
        rectPaint.setStyle(Paint.Style.STROKE);

        // squareCenterX is half the side. Example with side 200, touch (50,400) on a 1080x1920
        // screen: left=0, top=300, right=150, bottom=500.
        int squareCenterX = scaleWidth / 2;
        int left = Math.max(0, touchX - squareCenterX);
        int top = Math.max(0, touchY - squareCenterX);
        int right = Math.min(displayWidth, touchX + squareCenterX);
        int bottom = Math.min(displayHeight, touchY + squareCenterX);

        // Continuing the example, clipping leaves min(150,200)=150, which is raised back to 200,
        // so the square spans 0..200 and sits to the right of the touch instead of shrinking.
        int minWidth = Math.min(right - left, bottom - top);
        if (minWidth < scaleWidth) {
            minWidth = scaleWidth;
        }

        // At the right edge the square is shifted left: a touch at x=1050 gives right=1080, so
        // left=1080-200=880. The bottom edge is handled the same way.
        if (right == displayWidth) {
            left = displayWidth - minWidth;
        }

        if (bottom == displayHeight) {
            top = displayHeight - minWidth;
        }

        //画外圈方框
        canvas.drawRoundRect(left, top, left + minWidth, top + minWidth, borderRadius, borderRadius, rectPaint);

        //画中间十字线
        int lineCenterY = minWidth / 2;
        //左中间十字线
        canvas.drawLine(left, top + lineCenterY, left + rectLineHeight, top + lineCenterY, rectPaint);
        //上中间十字线
        canvas.drawLine(left + lineCenterY, top, left + lineCenterY, top + rectLineHeight, rectPaint);
        //右中间十字线
        canvas.drawLine(left + minWidth - rectLineHeight, top + lineCenterY, left + minWidth, top + lineCenterY, rectPaint);
        //下中间十字线
        canvas.drawLine(left + lineCenterY, top + minWidth - rectLineHeight, left + lineCenterY, top + minWidth, rectPaint);

        super.onDraw(canvas);
    }

    public void setScale(float scaleRatio) {
        // Truncates toward zero, e.g. rectWidth 200 with ratio 0.5 gives 100; a ratio above 1
        // enlarges the square.
        scaleWidth = (int) (rectWidth * scaleRatio);
    }

    public void setTouchPoint(int x, int y) {
        touchX = x;
        touchY = y;
    }

}
