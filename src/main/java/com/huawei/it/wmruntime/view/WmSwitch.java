/*
 * Draws a custom on/off switch: a rounded track and a rounded thumb whose x centre moves between
 * two limits computed once in the constructor from padding and the track and thumb sizes. Sizes
 * and colours default to resources and can be overridden by styled attributes. Touch handling
 * moves through idle, pressed-on-thumb and dragging modes. A drag ends by snapping to the side the
 * thumb centre passed, while any other release toggles. setChecked stores the state and moves the
 * thumb, and onDraw paints from mThumbPositionX and mChecked.
 */
package com.huawei.it.wmruntime.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.it.wmruntime.R;

public class WmSwitch extends View {

    private static final int TOUCH_MODE_IDLE = 0;
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_DRAGGING = 2;
    /**
     * Field initializers run after the View super constructor, so getContext() already returns the
     * constructor's context here.
     */
    private Context mContext = getContext();
    private Resources mResources = mContext.getResources();
    private Paint mThumbPaint;
    private Paint mTrackPaint;
    private RectF mThumbRect;
    /**
     * Holds one of the TOUCH_MODE constants; only an ACTION_DOWN inside the thumb leaves idle.
     */
    private int mTouchMode;
    private float mTouchPositionX;
    /**
     * Thumb centre minus finger x at the moment a drag starts, added to each later finger x.
     */
    private float mTouchOffset;
    /**
     * How far the thumb plus its shadow on both sides is taller than the track, never negative,
     * e.g. thumb 16, spread 4, track 20 gives 16 + 8 - 20 = 4; it is added to the measured size,
     * and half of it insets the drawing.
     */
    private float mOverflowDimen;
    private boolean mChecked = false;
    private float mMinThumbPositionX;
    private float mMaxThumbPositionX;
    private float mThumbPositionX;
    private int mThumbColor = ContextCompat.getColor(mContext, R.color.wm_runtime_switch_thumb_color);
    private int mThumbColorOn;
    private int mThumbColorOff;
    private float mThumbSize = mResources.getDimension(R.dimen.wm_runtime_switch_thumb_size);
    private float mThumbWidth;
    private float mThumbHeight;
    /**
     * The thumb corner radius is the thumb size dimension rounded to pixels.
     */
    private int mThumbRadius = mResources.getDimensionPixelSize(R.dimen.wm_runtime_switch_thumb_size);
    private float mThumbShadowX = 0.0F;
    private float mThumbShadowY = 0.0F;
    private float mThumbShadowSpread = mResources.getDimension(R.dimen.wm_runtime_switch_thumb_shadow_spread);
    private int mThumbShadowColor = ContextCompat.getColor(mContext, R.color.wm_runtime_switch_thumb_shadow_color);
    private int mThumbShadowColorOn;
    private int mThumbShadowColorOff;
    private int mTrackColorOn = ContextCompat.getColor(mContext, R.color.wm_runtime_switch_track_on_color);
    private int mTrackColorOff = ContextCompat.getColor(mContext, R.color.wm_runtime_switch_track_off_color);
    private float mTrackWidth = mResources.getDimension(R.dimen.wm_runtime_switch_track_width);
    private float mTrackHeight = mResources.getDimension(R.dimen.wm_runtime_switch_track_height);
    private int mTrackRadius = mResources.getDimensionPixelSize(com.huawei.it.wmcore.R.dimen.wm_radius_5x);
    private ValueAnimator mThumbAnimator;

    public WmSwitch(Context context) {
        this(context, null);
    }

    public WmSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WmSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mTouchMode = TOUCH_MODE_IDLE;
        this.mTouchOffset = 0.0F;
        // Thumb width, height and on/off colours default to the size and colour above, and the
        // attributes below can override each of them.
        this.mThumbWidth = this.mThumbSize;
        this.mThumbHeight = this.mThumbSize;
        this.mThumbColorOn = this.mThumbColor;
        this.mThumbColorOff = this.mThumbColor;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WmSwitch);
            this.mChecked = a.getBoolean(R.styleable.WmSwitch_checked, this.mChecked);
            this.mThumbColor = a.getColor(R.styleable.WmSwitch_thumbColor, this.mThumbColor);
            this.mThumbColorOn = a.getColor(R.styleable.WmSwitch_thumbColorOn, this.mThumbColor);
            this.mThumbColorOff = a.getColor(R.styleable.WmSwitch_thumbColorOff, this.mThumbColor);
            this.mThumbSize = a.getDimension(R.styleable.WmSwitch_thumbSize, this.mThumbSize);
            this.mThumbWidth = a.getDimension(R.styleable.WmSwitch_thumbWidth, this.mThumbSize);
            this.mThumbHeight = a.getDimension(R.styleable.WmSwitch_thumbHeight, this.mThumbSize);
            this.mThumbShadowX = a.getDimension(R.styleable.WmSwitch_thumbShadowX, this.mThumbShadowX);
            this.mThumbShadowY = a.getDimension(R.styleable.WmSwitch_thumbShadowY, this.mThumbShadowY);
            this.mThumbShadowSpread = a.getDimension(R.styleable.WmSwitch_thumbShadowSpread, this.mThumbShadowSpread);
            this.mThumbShadowColor = a.getColor(R.styleable.WmSwitch_thumbShadowColor, this.mThumbShadowColor);
            this.mThumbShadowColorOn = a.getColor(R.styleable.WmSwitch_thumbShadowColor, this.mThumbShadowColor);
            this.mThumbShadowColorOff = a.getColor(R.styleable.WmSwitch_thumbShadowColor, this.mThumbShadowColor);
            this.mTrackColorOn = a.getColor(R.styleable.WmSwitch_trackColorOn, this.mTrackColorOn);
            this.mTrackColorOff = a.getColor(R.styleable.WmSwitch_trackColorOff, this.mTrackColorOff);
            this.mTrackWidth = a.getDimension(R.styleable.WmSwitch_trackWidth, this.mTrackWidth);
            this.mTrackHeight = a.getDimension(R.styleable.WmSwitch_trackHeight, this.mTrackHeight);
            this.mTrackRadius = a.getDimensionPixelSize(R.styleable.WmSwitch_trackRadius, this.mTrackRadius);
            a.recycle();
        }

        this.mOverflowDimen = this.mThumbHeight + this.mThumbShadowSpread * 2.0F - this.mTrackHeight;
        this.mOverflowDimen = this.mOverflowDimen < 0.0F ? 0.0F : this.mOverflowDimen;
        // The thumb centre travels between these limits, keeping the same gap to the track ends as
        // above and below the thumb; e.g. padding 0, track 40 by 20, thumb 16 by 16 gives min 0 +
        // 2 + 8 = 10 and max 0 + 40 - 2 - 8 = 30.
        this.mMinThumbPositionX = this.getPaddingLeft() + (this.mTrackHeight - this.mThumbHeight) / 2.0F + this.mThumbWidth / 2.0F;
        this.mMaxThumbPositionX = this.getPaddingLeft() + this.mTrackWidth - (this.mTrackHeight - this.mThumbHeight) / 2.0F - this.mThumbWidth / 2.0F;
        this.mThumbPositionX = this.mChecked ? this.mMaxThumbPositionX : this.mMinThumbPositionX;
        // The shadow colour is picked only here from the initial state; setChecked does not change
        // it.
        this.mThumbPaint.setShadowLayer(this.mThumbShadowSpread, this.mThumbShadowX, this.mThumbShadowY, this.mChecked ? this.mThumbShadowColorOn : this.mThumbShadowColorOff);
    }

    private void setThumbPosition(boolean animated) {
        // Cancelling first keeps a running animation from overwriting the new position.
        if (this.mThumbAnimator != null) {
            this.mThumbAnimator.cancel();
        }
        if (animated) {
            // The animation starts from the current position, which may be mid-drag, and ends at
            // the limit for mChecked after 200 ms.
            ValueAnimator animator = ValueAnimator.ofFloat(this.mThumbPositionX, this.mChecked ? this.mMaxThumbPositionX : this.mMinThumbPositionX);
            animator.setDuration(200L);
            animator.addUpdateListener((a) -> {
                this.mThumbPositionX = (Float) a.getAnimatedValue();
                this.invalidate();
            });
            this.mThumbAnimator = animator;
            animator.start();
        } else {
            this.mThumbPositionX = this.mChecked ? this.mMaxThumbPositionX : this.mMinThumbPositionX;
            this.invalidate();
        }

    }

    public boolean isChecked() {
        return this.mChecked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is inset by half the overflow, so the thumb shadow that sticks out still fits
        // inside the measured size.
        float left = this.getPaddingLeft() + this.mOverflowDimen / 2.0F;
        float top = this.getPaddingTop() + this.mOverflowDimen / 2.0F;
        float right = left + this.mTrackWidth;
        float bottom = top + this.mTrackHeight;
        RectF trackRect = new RectF(left, top, right, bottom);
        this.mTrackPaint.setColor(this.mChecked ? this.mTrackColorOn : this.mTrackColorOff);
        canvas.drawRoundRect(trackRect, this.mTrackRadius, this.mTrackRadius, this.mTrackPaint);
        // mThumbPositionX leaves out that inset, so half the overflow is added back; top centres
        // the thumb on the track, e.g. track top 2, height 20, thumb 16 gives thumb top 4.
        left = this.mThumbPositionX - this.mThumbWidth / 2.0F + this.mOverflowDimen / 2.0F;
        top = top + (this.mTrackHeight - this.mThumbHeight) / 2.0F;
        // This rect, rebuilt on every draw, is what ACTION_DOWN hit-tests, so a press counts only
        // where the thumb was last painted.
        this.mThumbRect = new RectF(left, top, left + this.mThumbWidth, top + this.mThumbHeight);
        this.mThumbPaint.setColor(this.mChecked ? this.mThumbColorOn : this.mThumbColorOff);
        canvas.drawRoundRect(this.mThumbRect, this.mThumbRadius, this.mThumbRadius, this.mThumbPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Track plus overflow plus padding, e.g. padding 0, track 40 by 20, overflow 4 gives 44 by
        // 24; resolveSize then fits it to the parent's measure spec.
        int width = (int) ((float) this.getPaddingLeft() + (float) this.getPaddingRight() + this.mTrackWidth + this.mOverflowDimen);
        int height = (int) ((float) this.getPaddingTop() + (float) this.getPaddingBottom() + this.mTrackHeight + this.mOverflowDimen);
        this.setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts idle; a press outside the thumb stays idle and can then only
                // toggle on release.
                this.mTouchMode = TOUCH_MODE_IDLE;
                float x = event.getX();
                float y = event.getY();
                if (this.isEnabled() && this.mThumbRect.contains(x, y)) {
                    this.mTouchMode = TOUCH_MODE_DOWN;
                    this.mTouchOffset = 0.0F;
                    this.mTouchPositionX = x;
                    this.clearAnimation();
                    if (this.mThumbAnimator != null) {
                        this.mThumbAnimator.cancel();
                    }
                    // Stops the parent from intercepting the moves that follow, so a scrolling
                    // parent does not take over the drag.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.mTouchMode == TOUCH_MODE_DRAGGING) {
                    // max holds the track midpoint, paddingLeft plus half the track width; with
                    // padding 0 and track 40 it is 20, so a centre at 21 snaps on and one at 20
                    // snaps off.
                    float max = this.getPaddingLeft() + this.mTrackWidth / 2.0F;
                    if (this.mThumbPositionX > max) {
                        this.setChecked(true);
                    } else {
                        this.setChecked(false);
                    }

                    // Returning here keeps the toggle below from also running after a drag.
                    super.onTouchEvent(event);
                    return true;
                }

                // Any ACTION_UP that does not end a drag toggles an enabled switch, wherever the
                // press began.
                if (this.isEnabled()) {
                    this.setChecked(!this.mChecked);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                switch (this.mTouchMode) {
                    case TOUCH_MODE_DOWN:
                        float moveX = event.getX();
                        // A drag begins only after the finger moves more than half a thumb width
                        // from the press, e.g. 8 px for a 16 px thumb; smaller moves leave a tap
                        // that toggles on release.
                        if (Math.abs(moveX - this.mTouchPositionX) > this.mThumbWidth / 2.0F) {
                            this.mTouchMode = TOUCH_MODE_DRAGGING;
                            // Keeping the finger-to-centre offset stops the thumb from jumping
                            // under the finger.
                            this.mTouchOffset = this.mThumbPositionX - moveX;
                            return true;
                        }
                        break;
                    case TOUCH_MODE_DRAGGING:
                        float newThumbPositionX = event.getX() + this.mTouchOffset;
                        // The new centre is clamped to the travel range, e.g. 10 to 30 in the
                        // example above.
                        newThumbPositionX = Math.max(this.mMinThumbPositionX, newThumbPositionX);
                        newThumbPositionX = Math.min(this.mMaxThumbPositionX, newThumbPositionX);
                        this.mThumbPositionX = newThumbPositionX;
                        this.invalidate();
                        return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.mTouchMode = TOUCH_MODE_IDLE;
                // Re-applying the unchanged state snaps a thumb left mid-drag back to its side.
                this.setChecked(this.mChecked);
                break;
        }

        super.onTouchEvent(event);
        return true;
    }

    public void setChecked(boolean checked) {
        if (this.mChecked != checked) {
            this.mChecked = checked;
        }

        // The thumb is repositioned even when the state is unchanged; it animates only when
        // attached and laid out, and otherwise jumps and redraws.
        this.setThumbPosition(this.isAttachedToWindow() && this.isLaidOut());
    }
}
