/*
 * Draws a circular progress ring: a full background circle in one color, with an arc in another
 * color on top. The arc sweeps currentProgress / maxProgress of 360 degrees, starting from the
 * angle chosen through the Direction enum. Colors, radius, stroke width, progress range and start
 * direction come from styled XML attributes with dp-based defaults, and setters can change them
 * later. onMeasure sizes the view from the radius and stroke width, onSizeChanged fixes the center
 * and the arc bounds, and onDraw paints both shapes with one shared Paint. startAnim drives
 * currentProgress with a linear ValueAnimator that repaints on each frame, and endAnim stops it.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.huawei.hae.mcloud.bundle.camerabundle.R;

public class CircleProgress extends View {
    private ValueAnimator animator;//value animator
    /**
     * Attached to every animator that startAnim creates, so it must be set before startAnim to
     * receive that animation's events.
     */
    private Animator.AnimatorListener animatorListener;//animator listener
    private Paint paint;//画笔
    private int circleBgColor;//圆圈的背景色
    private int circleColor;//圆圈的颜色
    private float circleRadius;//圆圈的半径
    private float circleWidth;//圆圈的宽度
    private float maxProgress;//最大进度
    private float currentProgress;//当前进度
    /**
     * Holds a Direction code (0 to 3), not an angle; onDraw turns it into degrees through
     * Direction.getDegree.
     */
    private int direction;//圆圈开始的位置
    /**
     * Half the view width, used as both the x and y of the center.
     */
    private float centerPoint;//圆中心
    /**
     * Bounds of the progress arc; null until the first onSizeChanged.
     */
    private RectF rectF;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is recycled right after all values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
        circleColor = typedArray.getColor(R.styleable.CircleProgress_circle_color, ContextCompat.getColor(getContext(), R.color.circle_progress_color));
        circleBgColor = typedArray.getColor(R.styleable.CircleProgress_circle_background_color, ContextCompat.getColor(getContext(), R.color.circle_progress_bg_color));
        circleRadius = typedArray.getDimension(R.styleable.CircleProgress_circle_radius, dp2px(getContext(), 29.5f));
        circleWidth = typedArray.getDimension(R.styleable.CircleProgress_circle_width, dp2px(getContext(), 3));
        maxProgress = typedArray.getFloat(R.styleable.CircleProgress_max_progress, 100);
        currentProgress = typedArray.getFloat(R.styleable.CircleProgress_cur_progress, 0);
        // BOTTOM has code 3, which maps to 90 degrees, so by default the arc starts at six
        // o'clock.
        direction = typedArray.getInt(R.styleable.CircleProgress_direction, Direction.BOTTOM.getDirection());//默认一开始位置在底部
        typedArray.recycle();
        // One Paint serves both shapes; onDraw switches its color between the two draw calls.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置画笔笔触圆角
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);//设置画笔样式为空，为画框color
        // The stroke width is set here and again by setCircleWidth().
        paint.setStrokeWidth(circleWidth);//设置画笔宽度
    }

    /**
     * dp转px
     */
    public int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 29.5dp at density 2 gives
        // 59 + 0.5 = 59.5, which becomes 59.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 停止动画
     */
    public void endAnim() {
        // Cancelling a running animator first delivers a cancel callback before end, then end runs
        // whether or not it was running.
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();

            }
            animator.end();
        }
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public float getCircleWidth() {
        return circleWidth;
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    public int getDirection() {
        return direction;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景
        paint.setColor(circleBgColor);//设置画笔颜色
        // The stroke is centered on the radius, so half of circleWidth lies outside the circle;
        // this is why onMeasure adds the full width to the diameter.
        canvas.drawCircle(centerPoint, centerPoint, circleRadius, paint);//绘制一个圆
        //画进度
        paint.setColor(circleColor);//设置画笔颜色
        // Sweep is a fraction of a full turn, e.g. progress 25 of max 100 gives 25 / 100 * 360 =
        // 90 degrees, drawn clockwise from the start angle.
        canvas.drawArc(rectF, Direction.getDegree(direction), currentProgress / maxProgress * 360f, false, paint);//绘制指定弧度的圆弧
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resultWidth;//宽
        int resultHeight;//高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            resultWidth = widthSize;
        } else {
            //直径
            resultWidth = (int) (2 * circleRadius + circleWidth);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            resultHeight = heightSize;
        } else {
            resultHeight = (int) (2 * circleRadius + circleWidth);
        }

        setMeasuredDimension(resultWidth, resultHeight);//设置测量后的宽和高
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //中点
        centerPoint = getWidth() / 2f;
        // The arc's bounds are set here on each resize and again by setCircleRadius().
        rectF = new RectF(centerPoint - circleRadius, centerPoint - circleRadius, centerPoint + circleRadius, centerPoint + circleRadius);
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
        if (rectF != null) {
            // rectF does not exist before the first layout; once it does, it is updated in place
            // around the current center.
            rectF.set(centerPoint - circleRadius, centerPoint - circleRadius, centerPoint + circleRadius, centerPoint + circleRadius);
        }
    }

    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
        // Only the paint stroke changes here; the measured size follows the new width only on the
        // next measure pass.
        paint.setStrokeWidth(circleWidth);
    }

    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * 加载动画
     *
     * @param start    开始
     * @param end      结束
     * @param duration 时长
     */
    public void startAnim(float start, float end, int duration) {
        // A non-positive duration leaves a running animation untouched instead of replacing it.
        if (duration <= 0 && animator != null && animator.isRunning()) {
            return;
        }
        // A running animator is cancelled before the field is replaced. Its listeners are removed
        // first, so the cancel does not reach a listener that starts another animation.
        if (animator != null && animator.isRunning()) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // Each call builds a new animator from start to end, so progress jumps to start on the
        // first frame.
        animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With a linear interpolator the value grows evenly, e.g. from 0 to 100 over
                // 1000ms it is 50 at 500ms, giving a 180 degree arc.
                currentProgress = (float) animation.getAnimatedValue();
                // postInvalidate schedules a redraw from any thread, so onDraw reads the new
                // progress.
                postInvalidate();
            }
        });
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * 方向枚举，用于设置开始位置
     */
    public enum Direction {
        /**
         * Angles follow the Canvas convention of degrees measured clockwise from three o'clock, so
         * TOP is 270 and BOTTOM is 90.
         */
        LEFT(0, 180f), TOP(1, 270f), RIGHT(2, 0f), BOTTOM(3, 90f);
        private final int directionNum;
        private final float degree;

        Direction(int direction, float degree) {
            this.directionNum = direction;
            this.degree = degree;
        }

        public static float getDegree(int direction) {
            return getDirection(direction).getDegree();
        }

        /**
         * Linear search over the four values; an unknown code such as 7 falls back to BOTTOM.
         */
        public static Direction getDirection(int type) {
            for (Direction item : Direction.values()) {
                if (item.equalsDescription(type)) {
                    return item;
                }
            }
            //避免错误，默认
            return BOTTOM;
        }

        public float getDegree() {
            return degree;
        }

        public int getDirection() {
            return directionNum;
        }

        public boolean equalsDescription(int other) {
            return directionNum == other;
        }
    }
}
