package com.huawei.cit.widget.burringlinearlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.huawei.cbg.phoenix.cit.widget.AnimationConfig;

/**
 * One running value of an {@link AniImageView}: animates from the config's start scale to its end
 * scale; with direction 1 it goes back and forth until stopRepeat.
 */
public class AniTrack {
    /** Direction: play once. */
    public static final int DIRECTION_ONCE = 0;
    /** Direction: go back and forth until stopRepeat. */
    public static final int DIRECTION_REVERSE_REPEAT = 1;

    private static final long DURATION_MS = 300;

    private final AnimationConfig config;
    private ValueAnimator animator;
    private boolean stopped;

    public AniTrack(AnimationConfig config) {
        this.config = config;
    }

    /**
     * Starts the animation; each frame calls the view's onAnimationUpdate.
     */
    public void start(AniImageView view) {
        animator = ValueAnimator.ofFloat(config.getStartScale(), config.getEndScale());
        animator.setDuration(DURATION_MS);
        if (config.getInterpolator() != null) {
            animator.setInterpolator(config.getInterpolator());
        }
        if (config.getDirection() == DIRECTION_REVERSE_REPEAT) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.addUpdateListener(view);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!stopped && config.getListener() != null) {
                    config.getListener().onAniEnd();
                }
            }
        });
        animator.start();
    }

    /**
     * @return the current value, or null before start
     */
    public Float getCurValue() {
        return animator == null ? null : (Float) animator.getAnimatedValue();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    /**
     * Lets a repeating animation finish its current pass and end.
     */
    public void stopRepeat() {
        if (animator != null) {
            animator.setRepeatCount(0);
        }
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    /**
     * Stops at once; the end listener is not told.
     */
    public void stop() {
        stopped = true;
        if (animator != null) {
            animator.cancel();
        }
    }
}
