/*
 * Holds the settings for one animation: a direction code, start and end scale, X/Y translation, an
 * interpolator and an end listener. Every field has a setter, so one instance can be tuned step by
 * step. copy lets a shared template be changed per use without touching the original.
 */
package com.huawei.cbg.phoenix.cit.widget;

import android.animation.TimeInterpolator;

import com.huawei.cit.widget.burringlinearlayout.IAniEndListener;

public class AnimationConfig implements Cloneable {
    /**
     * The numeric fields start at 0 and the interpolator and listener start at null. Readers of
     * this config get those values for anything that was never set.
     */
    private int direction = 0;
    private float startScale = 0;
    private float endScale = 0;

    public int getTranslationY() {
        return translationY;
    }

    public int getTranslationX() {
        return translationX;
    }

    private TimeInterpolator interpolator = null;
    private int translationX = 0;
    private int translationY = 0;

    private IAniEndListener listener = null;

    public AnimationConfig() {

    }

    public IAniEndListener getListener() {
        return listener;
    }

    public float getStartScale() {
        return startScale;
    }

    public void setStartScale(float startScale) {
        this.startScale = startScale;
    }

    /**
     * 根据为考虑到增加参数，没进行if（xxx）赋值操作，建议使用者判断后再进行赋值
     */
    public void setEndScale(float endScale) {
        this.endScale = endScale;
    }

    /**
     * clone is a shallow field copy, so the copy shares the same interpolator and listener objects
     * as this one. The catch branch copies the same seven fields through setters and is also
     * shallow. Any new field must be added to that branch as well.
     */
    public AnimationConfig copy() {
        try {
            return (AnimationConfig) this.clone();
        } catch (CloneNotSupportedException e) {
            AnimationConfig animationConfig = new AnimationConfig();
            animationConfig.setListener(listener);
            animationConfig.setDirection(direction);
            animationConfig.setStartScale(startScale);
            animationConfig.setEndScale(endScale);
            animationConfig.setTranslationX(translationX);
            animationConfig.setTranslationY(translationY);
            animationConfig.setInterpolator(interpolator);
            return animationConfig;
        }
    }

    public float getEndScale() {
        return endScale;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setTranslationY(int translationY) {
        this.translationY = translationY;
    }

    public void setTranslationX(int translationX) {
        this.translationX = translationX;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setListener(IAniEndListener listener) {
        this.listener = listener;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }

    public int getDirection() {
        return direction;
    }
}
