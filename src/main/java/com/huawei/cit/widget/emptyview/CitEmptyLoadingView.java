/*
 * Draws a three-dot loading indicator in which each dot swings across the view's centre while its
 * radius pulses. Outside edit mode, construction builds three Dot holders and fills one
 * AnimatorSet with six looping animators: the radius animators write each dot through the "radius"
 * property, and the position listeners write each dot's x from mCentenX and distance. onDraw reads
 * those holders on every frame. While the set runs it paints them in size order, and otherwise it
 * paints a single full-size dot at the centre. startAnimator and stopAnimator drive the set, and
 * measurement fixes the centre that the dots swing around.
 */
package com.huawei.cit.widget.emptyview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;
import com.huawei.cit.widget.refresh.layout.util.DensityUtil;

public class CitEmptyLoadingView extends AppCompatImageView {
    private static final String PROPERTY_NAME = "radius";
    /**
     * Radii and distance start as dp converted to pixels; the radius setters below take pixels
     * directly, while setDistance converts from dp.
     */
    private float maxRadius = DensityUtil.dp2px(6f);
    private float minRadius = DensityUtil.dp2px(3f);
    private int distance = DensityUtil.dp2px(18f);
    /**
     * Centre of the view, written by onMeasure and again by onSizeChanged; each dot's x and the
     * shared y derive from it.
     */
    private float mCentenX, mCentenY;
    /**
     * Created at declaration, so in edit mode it exists but stays empty and onDraw takes the idle
     * path.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Milliseconds for one full swing cycle, applied to all six animators through the set.
     */
    private long duration2 = 1400;
    private Dot oneDot;
    private Dot twoDot;
    private Dot threeDot;
    private int defaultColor;
    private Paint mOnePaint;
    private Paint mTwoPaint;
    private Paint mThreePaint;

    public CitEmptyLoadingView(Context context) {
        super(context);
        init(context);
        PxActionTracker.getInstance().track("com.huawei.cit.widget.emptyview.CitEmptyLoadingView");
    }

    public CitEmptyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CitEmptyLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void configAnimation() {
        // Midpoint radius where each pulse starts and which it passes twice: with 9 and 18 px it
        // is 13.5.
        float falfRadius = (minRadius + maxRadius) * 0.5f;
        // The keyframe radii are fixed into the animator here, so later setMinRadius or
        // setMaxRadius calls leave the pulse unchanged; distance is read on every frame, so
        // setDistance does take effect.
        ValueAnimator oneRadiusAnimator = ObjectAnimator.ofFloat(this.oneDot, PROPERTY_NAME, new float[]{falfRadius, this.maxRadius, falfRadius, this.minRadius, falfRadius});
        // -1 is ValueAnimator.INFINITE, so every animator loops and the set keeps running until it
        // is ended.
        oneRadiusAnimator.setRepeatCount(-1);
        // Values are multiples of distance: -1 is one distance left of centre, 1 one distance
        // right.
        ValueAnimator oneXAnimator = ValueAnimator.ofFloat(new float[]{-1.0f, 0.0f, 1.0f, 0.0f, -1.0f});
        oneXAnimator.setRepeatCount(-1);
        oneXAnimator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            CitEmptyLoadingView.this.oneDot.setCenterX(this.mCentenX + (((float) this.distance) * value));
            // Only this listener redraws; all six share one duration and start together, so one
            // invalidate per frame covers every dot.
            CitEmptyLoadingView.this.invalidate();
        });
        ValueAnimator twoRadiusAnimator = ObjectAnimator.ofFloat(this.twoDot, PROPERTY_NAME, new float[]{this.maxRadius, falfRadius, this.minRadius, falfRadius, this.maxRadius});
        twoRadiusAnimator.setRepeatCount(-1);
        ValueAnimator twoXAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f, 0.0f, -1.0f, 0.0f});
        twoXAnimator.setRepeatCount(-1);
        twoXAnimator.addUpdateListener(animation -> this.twoDot.setCenterX(this.mCentenX + (((float) this.distance) * ((Float) animation.getAnimatedValue()))));
        ValueAnimator threeRadiusAnimator = ObjectAnimator.ofFloat(this.threeDot, PROPERTY_NAME, new float[]{falfRadius, this.minRadius, falfRadius, this.maxRadius, falfRadius});
        threeRadiusAnimator.setRepeatCount(-1);
        // Dot three's lists are offset from dot one's: at the first quarter both sit at the
        // centre, dot one at max radius and dot three at min, so draw order decides which shows on
        // top.
        ValueAnimator threeXAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f, -1.0f, 0.0f, 1.0f});
        threeXAnimator.setRepeatCount(-1);
        threeXAnimator.addUpdateListener(animation -> this.threeDot.setCenterX(this.mCentenX + (((float) this.distance) * ((Float) animation.getAnimatedValue()))));
        // playTogether starts all six at once, which keeps their keyframe offsets aligned.
        this.animatorSet.playTogether(new Animator[]{oneXAnimator, oneRadiusAnimator, twoXAnimator, twoRadiusAnimator, threeXAnimator, threeRadiusAnimator});
        this.animatorSet.setDuration(this.duration2);
        // Linear pacing gives each of the four keyframe gaps an equal quarter of the cycle, 350 ms
        // of 1400.
        this.animatorSet.setInterpolator(new LinearInterpolator());
    }

    private void init(Context context) {
        // Layout previews skip setup, leaving the dots and the animation unset.
        if (!isInEditMode()) {
            this.defaultColor = ContextCompat.getColor(context, R.color.colorPrimary);
            this.oneDot = new Dot();
            this.twoDot = new Dot();
            this.threeDot = new Dot();
            this.oneDot.setColor2(this.defaultColor);
            this.oneDot.setColor2(this.defaultColor);
            this.oneDot.setColor2(this.defaultColor);
            this.mOnePaint = new Paint();
            this.mOnePaint.setAntiAlias(true);
            this.mOnePaint.setColor(this.defaultColor);
            this.mTwoPaint = new Paint();
            this.mTwoPaint.setAntiAlias(true);
            this.mTwoPaint.setColor(this.defaultColor);
            this.mThreePaint = new Paint();
            this.mThreePaint.setAntiAlias(true);
            this.mThreePaint.setColor(this.defaultColor);
            configAnimation();
        }
    }

    // Draws the dots from smallest to largest radius so the largest ends up on top
    private void onDrawAniSetRunning(Canvas canvas) {
        // Traced with dot one 18, two 13.5 and three 9 px: this test fails because one ≥ two, then
        // three ≥ one fails, and two > three, so three, two and then one are drawn, largest last.
        if (!(this.oneDot.getRadius() >= this.twoDot.getRadius())) {
            if (!(this.threeDot.getRadius() >= this.twoDot.getRadius())) {
                if (this.oneDot.getRadius() > this.threeDot.getRadius()) {
                    canvas.drawCircle(this.threeDot.getCenterX(), this.mCentenY, this.threeDot.getRadius(), this.mThreePaint);
                    canvas.drawCircle(this.oneDot.getCenterX(), this.mCentenY, this.oneDot.getRadius(), this.mOnePaint);
                } else {
                    canvas.drawCircle(this.oneDot.getCenterX(), this.mCentenY, this.oneDot.getRadius(), this.mOnePaint);
                    canvas.drawCircle(this.threeDot.getCenterX(), this.mCentenY, this.threeDot.getRadius(), this.mThreePaint);
                }
                canvas.drawCircle(this.twoDot.getCenterX(), this.mCentenY, this.twoDot.getRadius(), this.mTwoPaint);
                return;
            }
            canvas.drawCircle(this.oneDot.getCenterX(), this.mCentenY, this.oneDot.getRadius(), this.mOnePaint);
            canvas.drawCircle(this.twoDot.getCenterX(), this.mCentenY, this.twoDot.getRadius(), this.mTwoPaint);
        } else if (!(this.threeDot.getRadius() >= this.oneDot.getRadius())) {
            if (this.twoDot.getRadius() > this.threeDot.getRadius()) {
                canvas.drawCircle(this.threeDot.getCenterX(), this.mCentenY, this.threeDot.getRadius(), this.mThreePaint);
                canvas.drawCircle(this.twoDot.getCenterX(), this.mCentenY, this.twoDot.getRadius(), this.mTwoPaint);
            } else {
                canvas.drawCircle(this.twoDot.getCenterX(), this.mCentenY, this.twoDot.getRadius(), this.mTwoPaint);
                canvas.drawCircle(this.threeDot.getCenterX(), this.mCentenY, this.threeDot.getRadius(), this.mThreePaint);
            }
            canvas.drawCircle(this.oneDot.getCenterX(), this.mCentenY, this.oneDot.getRadius(), this.mOnePaint);
            return;
        } else {
            canvas.drawCircle(this.twoDot.getCenterX(), this.mCentenY, this.twoDot.getRadius(), this.mTwoPaint);
            canvas.drawCircle(this.oneDot.getCenterX(), this.mCentenY, this.oneDot.getRadius(), this.mOnePaint);
        }
        // Reached from the first and last branches, where dot three has the largest radius.
        canvas.drawCircle(this.threeDot.getCenterX(), this.mCentenY, this.threeDot.getRadius(), this.mThreePaint);
    }

    private void onDrawInit() {
        this.mOnePaint = new Paint();
        this.mOnePaint.setAntiAlias(true);
        this.mOnePaint.setColor(this.defaultColor);
        this.mTwoPaint = new Paint();
        this.mTwoPaint.setAntiAlias(true);
        this.mTwoPaint.setColor(this.defaultColor);
        this.mThreePaint = new Paint();
        this.mThreePaint.setAntiAlias(true);
        this.mThreePaint.setColor(this.defaultColor);
    }

    public boolean isRunning() {
        if (this.animatorSet == null) {
            return false;
        }
        return this.animatorSet.isRunning();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints are rebuilt from defaultColor on every frame, which is how setColor reaches the
        // screen; the Dot colours are not read when drawing.
        onDrawInit();
        if (!this.animatorSet.isRunning()) {
            // Idle look: one dot of the maximum radius at the centre.
            canvas.drawCircle(this.mCentenX, this.mCentenY, this.maxRadius, this.mTwoPaint);
        } else {
            onDrawAniSetRunning(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Unless the mode is MeasureSpec.EXACTLY, width is (min + max + distance) *
        // 2. With min 9, max 18 and distance 54 px that is 162 px, more than the dots' reach of
        // distance + max = 72 px each side.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = (int) (((this.minRadius + this.maxRadius) + ((float) this.distance)) * 2.0f);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            // Height fits one dot at full size: 2 × 18 = 36 px at the sizes in the width example.
            height = (int) (this.maxRadius * 2.0f);
        } else {
            height = heightSize;
        }
        // Sets the centre from the measured size before the first layout; onSizeChanged then
        // replaces it with the final size.
        this.mCentenX = ((float) width) / 2.0f;
        this.mCentenY = ((float) height) / 2.0f;
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mCentenX = ((float) w) / 2.0f;
        this.mCentenY = ((float) h) / 2.0f;
    }

    /**
     * Stores the colour where onDraw picks it up, then redraws.
     */
    public void setColor(int color) {
        this.defaultColor = color;
        this.oneDot.setColor2(color);
        this.twoDot.setColor2(color);
        this.threeDot.setColor2(color);
        invalidate();
    }

    /**
     * Converts dp to pixels; a running animation uses the new value on its next frame, and the
     * measured width uses it at the next measure pass.
     */
    public void setDistance(int space) {
        this.distance = DensityUtil.dp2px((float) space);
    }

    public void setDuration(long d1) {
    }

    /**
     * Takes pixels with no dp conversion; it affects the idle dot and the measured size.
     */
    public void setMaxRadius(float maxRadius2) {
        this.maxRadius = maxRadius2;
    }

    public void setMinRadius(float minRadius2) {
        this.minRadius = minRadius2;
    }

    public void startAnimator() {
        // Starts only while visible and not already running, so repeated calls do not restart the
        // cycle.
        if (getVisibility() == View.VISIBLE && (this.animatorSet == null || !this.animatorSet.isRunning())) {
            if (this.animatorSet != null) {
                this.animatorSet.start();
            }
        }
    }

    public void stopAnimator() {
        if (this.animatorSet != null) {
            // end() moves every animator to its final value and stops the set, so onDraw returns
            // to the single idle dot.
            this.animatorSet.end();
        }
    }

    /**
     * Mutable state for one dot: the radius animators set its radius, the x listeners set its
     * centre, and onDraw reads both.
     */
    public static class Dot {
        private float radius;

        private int color;
        private float centerX;

        public float getCenterX() {
            return this.centerX;
        }

        public float getRadius() {
            return this.radius;
        }

        public void setCenterX(float centerX2) {
            this.centerX = centerX2;
        }

        /**
         * ObjectAnimator finds this setter by reflection from the "radius" property name, so
         * renaming it stops the pulse.
         */
        public void setRadius(float radius2) {
            this.radius = radius2;
        }

        public void setColor2(int color2) {
            this.color = color2;
        }
    }
}
