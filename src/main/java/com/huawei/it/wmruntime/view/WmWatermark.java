/*
 * Draws a tiled, rotated text watermark over the whole display. The tilt angle is picked at random
 * once in init and kept for the view's life. setWatermark sets the text, size and colour and
 * toggles visibility. onDraw rotates the canvas about its top-left corner, computes in rotated
 * coordinates an area that covers the display, and fills it with a grid of copies of the text.
 */
package com.huawei.it.wmruntime.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.it.wmcore.beans.WmWatermarkParam;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmDensityUtil;
import com.huawei.it.wmcore.utils.WmSafeRandom;

import java.util.Locale;

/**
 * 描述：WeMaRT 水印视图类
 */
public class WmWatermark extends View {
    private static final String TAG = "wema:runtime:WmWatermark";
    private Paint mPaint;//画笔
    /**
     * In sp, converted to pixels on each draw.
     */
    private int mTextSize = 14;//文本尺寸
    private int mAngle;//文本角度(度)
    private int mColor = Color.GRAY;//文本颜色
    private String mText = "watermark";//文本内容

    public WmWatermark(Context context) {
        super(context);
        init();
    }

    public WmWatermark(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WmWatermark(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WmWatermark(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 计算刷新区域
     * @param width  视图宽度
     * @param height 视图高度
     * @param angle  视图角度
     * @return 刷新区域
     */
    private Rect calculateFlushArea(int width, int height, float angle) {
        final Rect flushArea;
        if (angle > 0) {
            double radian = toAngle(angle);
            // For angle 30, width 1000, height 2000: tan gives 577, so top is -577; cos gives
            // 1154.7 and sin gives 1000, so right is 2154.7 and bottom is 2000, giving Rect(0,
            // -577, 2154, 2000).
            double tan = Math.tan(radian) * width;
            double ntan = -tan;
            double left = 0;
            double top = ntan;

            double cos = width / Math.cos(radian);
            double sin = Math.sin(radian) * height;
            double right = left + cos + sin;
            double bottom = top + (tan + height);
            flushArea = new Rect((int) left, (int) top, (int) right, (int) bottom);
        } else if (angle < 0) {
            // For angle -30, width 1000, height 2000: tan gives 1154.7, so left is -1154.7; bottom
            // is 2000/0.866 + 500 = 2809.4, and right is 1000, giving Rect(-1154, 0, 1000, 2809).
            double radian = toAngle(-angle);
            double tan = Math.tan(radian) * height;
            double ntan = -tan;
            double left = ntan;
            double top = 0;

            double cos = height / Math.cos(radian);
            double sin = Math.sin(radian) * width;
            double bottom = top + cos + sin;
            double right = left + (tan + width);
            flushArea = new Rect((int) left, (int) top, (int) right, (int) bottom);
        } else {
            // With no rotation the display rectangle itself is the area.
            flushArea = new Rect(0, 0, width, height);
        }
        return flushArea;
    }

    private void init() {
        WmLog.i(TAG, "init");
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStyle(Paint.Style.FILL);//填充
        mPaint.setTextAlign(Paint.Align.LEFT);//文本左对齐
        mAngle = randomDegree();
    }

    /**
     * @return 随机角度值,在(-40,-30]及[30,40)的范围内
     */
    private int randomDegree() {
        // Adds 30 to a random offset, then flips the sign at random, so the text can tilt either
        // way.
        int degree = 30 + WmSafeRandom.randomInt(10);
        return WmSafeRandom.randomBoolean() ? -degree : degree;
    }

    /**
     * 将浮点角度转换为弧度
     * @param angle 浮点角度
     * @return 弧度
     */
    private double toAngle(double angle) {
        // Degrees to radians, e.g. 30 becomes about 0.5236.
        return (angle * Math.PI) / 180;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        WmLog.i(TAG, "onDraw angle " + mAngle);
        // Display size is used rather than the view's own bounds.
        int width = WmDensityUtil.getDisplayWidth();
        int height = WmDensityUtil.getDisplayHeight();
        WmLog.i(TAG, "width " + width + ", height " + height);
        int textSize = WmDensityUtil.sp2px(mTextSize);
        mPaint.setTextSize(textSize);//设置文本尺寸
        mPaint.setColor(mColor);//设置文本颜色
        int textWidth = (int) mPaint.measureText(mText);//文本宽度(px)
        // The text size in pixels serves as the line height.
        int textHeight = textSize;//文本高度(px)
        WmLog.i(TAG, String.format(Locale.ROOT, "font %s(sp), textWidth %s(px), textHeight %s(px)",
                mTextSize, textWidth, textHeight));
        canvas.save();
        // Rotation is about the origin, so calculateFlushArea's rectangle is expressed in the
        // rotated coordinates.
        canvas.rotate(mAngle, 0, 0);
        Rect flushArea = calculateFlushArea(width, height, mAngle);
        WmLog.i(TAG, "flushArea " + flushArea);
        int space1 = textHeight * 3;//Y轴间距(px)
        int space2 = textHeight * 2;//X轴间距(px)
        // With textSize 42 px, rows are 42 + 126 = 168 px apart; each column step is the text
        // width plus 84 px.
        for (int y = flushArea.top; y < flushArea.bottom; y += textHeight + space1) {
            for (int x = flushArea.left; x < flushArea.right; x += textWidth + space2) {
                canvas.drawText(mText, x, y, mPaint);
            }
        }
        canvas.restore();
    }

    /**
     * @param param 水印参数
     */
    public void setWatermark(WmWatermarkParam param) {
        //设置是否显示水印
        if (param.showWaterMark) {
            setVisibility(VISIBLE);
            mTextSize = param.waterTextSize;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            mColor = Color.parseColor(param.waterTextColor);
            mText = param.waterText;
            invalidate();
        } else {
            setVisibility(GONE);
        }
    }
}
