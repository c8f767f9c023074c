/*
 * A floating icon plays a two-step slide on its inner layout when shown, then settles into a plain
 * icon that can be dragged and snapped to either screen edge. showAnim starts a one-second slide
 * and schedules a timer. After 4 s the handler runs the reverse slide, and 0.9 s after that it
 * hides the background, sets the icon and resizes the window zone to the layout's measured size.
 * Timer tasks post through a Handler that holds the view weakly and drops messages once the view
 * is gone or detached.
 */
package com.huawei.cit.suspend;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.widget.R;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

public class PxPkSuspendView extends PxBaseSuspendView {

    private static final String TAG = "phx:widget:PxPkSuspendView";
    private static final String PROPERTY_NAME = "translationX";
    private boolean isOverSea = false;

    /**
     * Five dp in pixels; applied as a positive margin when snapping and negated when the intro
     * finishes.
     */
    private int marginX = (int) getResources().getDimension(R.dimen.dp_5);
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    private ImageView ivIcon;
    private ImageView ivBg;
    /**
     * Handler on the thread that built the view, so work scheduled from timer threads runs there.
     */
    private Handler mHandler = new PkHandler(this);
    private ObjectAnimator animator1;
    private ObjectAnimator animator2;
    private CancelTrackingTimer timer;
    private CancelTrackingTimer timer2;
    /**
     * False from startAnimation until the handler processes the final message; autoView and
     * cancelAnimation both check it.
     */
    private boolean isAllAnimiEnd = true;
    private boolean isScroll;
    private float touchDownX;
    private float touchDownY;
    /**
     * These codes only tell the two handler messages apart.
     */
    private static final int START_ANIMATION_COMPLETED = 2018053001;
    private static final int START_ANIMATION_COMPLETED_TWO = 201805305;
    private ConstraintLayout clPk;
    /**
     * Stays true until a drag ends after the intro has finished, so every release up to then
     * resets the translation and the zone size.
     */
    private boolean needMoveLocation = true;

    public PxPkSuspendView(Context context) {
        this(context, null);
    }

    public PxPkSuspendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PxPkSuspendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.px_suspend_pk, this, true);
        clPk = findViewById(R.id.cl_pk);
        ivIcon = findViewById(R.id.iv_icon_pk);
        ivBg = findViewById(R.id.iv_pk_bg);
        if (!isOverSea) {
            ivBg.setBackgroundResource(R.mipmap.icon_pk_bg_zh);
        }
        timer = new CancelTrackingTimer(true);
        timer2 = new CancelTrackingTimer(true);
    }

    /**
     * On release, a zero-length animator sets the layout's translationX to 0 at once, and the zone
     * takes the layout's measured size. Side choice uses half the free width: with 1080 px of
     * screen and a 300 px view the split is 390, so x=200 docks left.
     */
    private void autoView(float x, float y) {
        if (needMoveLocation) {
            animator2 = ObjectAnimator.ofFloat(clPk, PROPERTY_NAME, 0f, 0f);
            animator2.setDuration(0);
            animator2.start();

            int measuredHeight = clPk.getMeasuredHeight();
            int measuredWidth = clPk.getMeasuredWidth();
            suspendZone.setHeight(measuredHeight);
            suspendZone.setWidth(measuredWidth);
            suspendZone.setMarginX(marginX);
            updateWindowLayout();
            // Only cleared after the intro ends, so a release during the intro repeats this reset
            // next time.
            if (isAllAnimiEnd) {
                needMoveLocation = false;
            }
        }
        if (x < (displayMetrics.widthPixels - getWidth()) >> 1) {
            suspendZone.setGravity(Gravity.LEFT | Gravity.TOP);
        } else {
            suspendZone.setGravity(Gravity.RIGHT | Gravity.TOP);
        }

        // Both sides get the same margin from their own edge.
        suspendZone.setMarginX(marginX);
        suspendZone.setTopY(getRelativeY((int) y));
        updateWindowLayout();
    }

    private int getRelativeY(int topY) {
        int suspendViewOffset = (int) (20 * displayMetrics.density);
        return topY - suspendViewOffset;
    }

    private void startAnimation() {
        // Each timer task cancels its own timer, so after the first intro, or after detach, later
        // showAnim calls skip the intro.
        if (null == timer || timer.isCancelled()) {
            PhX.log().w(TAG, "Timer is cancel.");
            return;
        }
        isAllAnimiEnd = false;
        int myWidth = getMeasuredWidth();

        float preTranslation = getTranslationX();
        float midTranslation = myWidth / 2f;
        // Slides from half the view width to the current translation plus 15 px in one second; a
        // 200 px view at translation 0 moves from 100 to 15.
        animator1 = ObjectAnimator.ofFloat(clPk, PROPERTY_NAME, midTranslation, preTranslation + 15);
        animator1.setDuration(1000);
        animator1.start();

        // After 4 s the first message asks the handler to run the second slide.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (null == mHandler) {
                    return;
                }
                mHandler.sendEmptyMessage(START_ANIMATION_COMPLETED);
                timer.cancel();
            }
        }, 4000);
    }

    /*开始动画2*/
    private void startAnimation2() {
        if (null == timer2 || timer2.isCancelled()) {
            PhX.log().w(TAG, "Timer is cancel.");
            return;
        }
        int myWidth = getMeasuredWidth();

        float preTranslation = getTranslationX();
        float midTranslation = myWidth / 2f;

        // Reverse of the first slide, from the offset back to half the width.
        animator2 = ObjectAnimator.ofFloat(clPk, PROPERTY_NAME, preTranslation + 15, midTranslation);
        animator2.setDuration(1000);
        animator2.start();

        // Fires at 900 ms, 100 ms before the one-second slide ends.
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                if (null == mHandler) {
                    return;
                }
                mHandler.sendEmptyMessage(START_ANIMATION_COMPLETED_TWO);
                timer2.cancel();
            }
        }, 900);
    }

    /**
     * Only acts while the intro is running. It cancels pending timers, ends running animators at
     * their end values and posts the final message directly, so the view reaches its settled state
     * at once.
     */
    public void cancelAnimation() {
        if (!isAllAnimiEnd) {
            if (null != animator1) {
                timer.cancel();
                animator1.end();
            }
            if (null != animator2) {
                timer2.cancel();
                animator2.end();
            }
            if (null != mHandler) {
                mHandler.sendEmptyMessage(START_ANIMATION_COMPLETED_TWO);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw values are screen coordinates, while getX/getY are relative to this view.
        float nowX = event.getRawX();
        float nowY = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Every drag move sets left gravity, so the margin counts from the left edge until
                // autoView picks a side.
                if (isScroll) {
                    suspendZone.setGravity(Gravity.LEFT | Gravity.TOP);
                    suspendZone.setMarginX((int) (nowX - touchDownX));
                    suspendZone.setTopY(getRelativeY((int) (nowY - touchDownY)));
                    updateWindowLayout();
                } else {
                    // A move greater than a third of the zone height on either axis starts the
                    // drag.
                    if (Math.abs(touchDownX - event.getX()) > suspendZone.getHeight() / 3.0F
                            || Math.abs(touchDownY - event.getY()) > suspendZone.getHeight() / 3.0F) {
                        suspendZone.setGravity(Gravity.LEFT | Gravity.TOP);
                        suspendZone.setMarginX((int) (nowX - touchDownX));
                        suspendZone.setTopY(getRelativeY((int) (nowY - touchDownY)));
                        isScroll = true;
                        updateWindowLayout();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Returning true without super keeps the release from counting as a click.
                if (isScroll) {
                    autoView(nowX - touchDownX, nowY - touchDownY);
                    isScroll = false;
                    return true;
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOverSea(boolean overSea) {
        this.isOverSea = overSea;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending timer tasks; the handler also ignores messages for a detached view.
        timer.cancel();
        timer2.cancel();
    }

    @Override
    public void setWindowManager(WindowManager windowManager) {
        super.setWindowManager(windowManager);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    public void showAnim(AnimCallback animCallback) {
        // The intro slide starts before the base show animation runs.
        startAnimation();
        super.showAnim(animCallback);
    }

    /**
     * The weak reference keeps pending messages from holding the view in memory.
     */
    public static class PkHandler extends Handler {
        private WeakReference<PxPkSuspendView> viewRef = null;

        public PkHandler(PxPkSuspendView view) {
            this.viewRef = new WeakReference<>(view);
        }

        private PxPkSuspendView getView() {
            if (null == viewRef || null == viewRef.get()) {
                return null;
            }
            PxPkSuspendView suspendView = viewRef.get();
            // A detached view counts as gone, so late messages are dropped.
            if (null != suspendView && !suspendView.isAttachedToWindow()) {
                return null;
            }
            return suspendView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PxPkSuspendView view = getView();
            if (null == view) {
                PhX.log().e(TAG, "view is null");
                return;
            }

            switch (msg.what) {
                case START_ANIMATION_COMPLETED: {
                    view.startAnimation2();
                    break;
                }
                // Final intro state. It marks the animation ended, hides the background, sets the
                // icon, sizes the zone to the layout and applies the negated margin, the opposite
                // of what autoView uses.
                case START_ANIMATION_COMPLETED_TWO: {
                    view.isAllAnimiEnd = true;
                    view.ivBg.setAlpha(100);
                    view.ivBg.setVisibility(GONE);
                    view.ivIcon.setBackground(view.getResources().getDrawable(R.mipmap.icon_pk));

                    int measuredHeight = view.clPk.getMeasuredHeight();
                    int measuredWidth = view.clPk.getMeasuredWidth();
                    view.suspendZone.setHeight(measuredHeight);
                    view.suspendZone.setWidth(measuredWidth);
                    view.suspendZone.setMarginX(-view.marginX);
                    view.updateWindowLayout();
                    break;
                }
                default: {
                    break;
                }
            }
        }

    }
}
