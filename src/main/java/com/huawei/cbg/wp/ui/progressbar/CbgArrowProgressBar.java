/*
 * Custom view that draws a horizontal progress bar with a small triangular marker above it. The
 * bar fills the area below arrowTopY and is split by progress/maxProgress into a filled part and a
 * background part. The marker sits at timePercent/maxProgress of the width and takes the filled
 * color once progress has reached it. onMeasure sizes a height that is not fixed exactly to the
 * marker strip plus padding. Each draw reports the marker's x position to an optional
 * MoveCallback.
 */
package com.huawei.cbg.wp.ui.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.cbg.wp.ui.R;

public class CbgArrowProgressBar extends View {
    public Paint paint = null;

    public int progress;

    /**
     * The default of 100 matches the default max, which puts the marker at the right end. A value
     * of 0 or less hides the marker.
     */
    public int timePercent = 100;

    public int maxProgress;

    /**
     * These are color resource ids, resolved with getColor on every draw.
     */
    public int progressColor = R.color.cbg_color_progress_bar;

    public int progressBgColor = R.color.cbg_color_progress_bg;

    /**
     * Each dp value is rounded to pixels by adding 0.5 before truncating. At density 3, 4.33dp
     * becomes 13px, 4dp becomes 12px and 5dp becomes 15px. getContext() already works here because
     * field initializers run after the superclass constructor.
     */
    public int arrowTopY = (int) (0.5 + getContext().getResources().getDisplayMetrics().density * 4.33);

    public int arrowHalfWidth = (int) (0.5f + getContext().getResources().getDisplayMetrics().density * 4);

    public int arrowHeight = (int) (0.5f + getContext().getResources().getDisplayMetrics().density * 5);

    public MoveCallback moveCallback;

    /**
     * 箭头位置回调接口
     */
    public interface MoveCallback {
        /**
         * 获取横坐标
         *
         * @param x 横坐标
         */
        void getMoveX(int x);
    }

    /**
     * 箭头进度条
     *
     * @param context 上下文对象
     * @param attrs 属性集合
     */
    public CbgArrowProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CbgArrowProgressBar);
        // When these are not set in XML, max defaults to 100 and progress to 0.
        maxProgress = typedArray.getInteger(R.styleable.CbgArrowProgressBar_max, 100);
        progress = typedArray.getInteger(R.styleable.CbgArrowProgressBar_progress, 0);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar starts at arrowTopY, which leaves the strip above it for the marker.
        Point beginPoint = new Point(0, arrowTopY);
        Point endPoint = new Point(getWidth(), getHeight());
        // Double division avoids truncation. For example, progress 30 of 100 gives 0.3, so on a
        // 600px view the filled part ends at x = 180.
        double progressPercent = (double) progress / maxProgress;

        // 绘制空条
        paint.setColor(getResources().getColor(progressBgColor));
        // The full-width background is drawn first, and the filled part is painted over it.
        canvas.drawRect(new RectF(beginPoint.x, beginPoint.y, endPoint.x, endPoint.y), paint);

        // 绘制进度条
        paint.setColor(getResources().getColor(progressColor));
        canvas.drawRect(new RectF(beginPoint.x, beginPoint.y, (int) (progressPercent * endPoint.x), endPoint.y), paint);

        if (timePercent > 0) {
            double timePercentPer = (double) timePercent / maxProgress;
            int moveX = (int) (getWidth() * timePercentPer);
            // The tip is shifted left by half the marker width so the marker's right edge meets
            // the time point, and it is clamped so the left edge stays at 0 or beyond. Example
            // with width 600, timePercent 50, max 100 and arrowHalfWidth 12: moveX goes from 300
            // to 288. A time point at x = 10 is clamped to 12.
            if (moveX - arrowHalfWidth < arrowHalfWidth) {
                moveX = arrowHalfWidth;
            } else {
                moveX = moveX - arrowHalfWidth;
            }

            // The marker uses the background color while progress is behind the time point, and
            // the progress color once progress reaches or passes it.
            if (progressPercent < timePercentPer) {
                paint.setColor(getResources().getColor(progressBgColor));
            } else {
                paint.setColor(getResources().getColor(progressColor));
            }

            // 绘制三角形
            Path path = new Path();
            // The triangle points up: its tip is at the top edge and its base lies on arrowTopY,
            // where the bar begins.
            path.moveTo(moveX, 0);
            path.lineTo(moveX - arrowHalfWidth, arrowTopY);
            path.lineTo(moveX + arrowHalfWidth, arrowTopY);
            path.close();

            canvas.drawPath(path, paint);
            // The callback fires on every draw, each time with the clamped tip x.
            if (moveCallback != null) {
                moveCallback.getMoveX(moveX);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightSpecSize;

        // Under AT_MOST or UNSPECIFIED, the height becomes the marker offset plus the marker
        // height plus vertical padding. With the density-3 values above and no padding, that is 13
        // + 15 = 28px. The width is always the spec size.
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            // 箭头高度+顶部离距离 = 高度
            height = arrowTopY + arrowHeight + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(widthSpecSize, height);
    }

    /**
     * 箭头位置回调
     *
     * @param callback 回调
     */
    public void setCallBack(MoveCallback callback) {
        this.moveCallback = callback;
    }

    /**
     * 设置当前进度
     *
     * @param curProgress 当前进度
     */
    public void setProgress(int curProgress) {
        progress = curProgress;
        // invalidate schedules onDraw, so both the bar and the marker reflect the new value.
        invalidate();
    }

    /**
     * 设置时间点
     *
     * @param curProgress 当前时间点
     */
    public void setTimePercent(int curProgress) {
        // Unlike setProgress, this does not request a redraw. The marker moves on the next draw.
        timePercent = curProgress;
    }
}
