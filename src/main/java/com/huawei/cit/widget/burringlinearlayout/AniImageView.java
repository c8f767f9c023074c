/*
 * ImageView base class that runs several animation tracks, each stored under an Integer key, and
 * lets subclasses draw from the tracks' current values. All access to the track map is
 * synchronized on one lock object. onViewChanged fires only after both init has run and the view
 * has received a non-zero size change, whichever happens later. Animator updates call the
 * postInvalidateToSchedule hook, and detaching from the window stops every track.
 */
package com.huawei.cit.widget.burringlinearlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ImageView;

import com.huawei.cbg.phoenix.cit.widget.AnimationConfig;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 用于动效的控件.
 * 需要区分各个动效的数值 <br>
 */
public abstract class AniImageView extends ImageView implements ValueAnimator.AnimatorUpdateListener {

    protected static final int DEFAULT_FRAMEDURATION = 10;

    /**
     * Cached in onSizeChanged. onDraw skips drawing while either value is not positive.
     */
    protected int width;
    protected int height;

    /**
     * Maps each key to its current track, with an initial capacity of 3. Stopped tracks are not
     * removed, so their values can still be read.
     */
    private SparseArray<AniTrack> mAnis;

    private boolean isInited;

    private boolean isViewLoaded;

    /**
     * Guards mAnis and the init sequence, because these methods can be called outside the animator
     * callbacks.
     */
    private final Object lockCurInst = new Object();

    public AniImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAnis = new SparseArray<>(3);
    }

    /**
     * Both flags are required before onViewChanged runs. Each later qualifying size change calls
     * it again.
     */
    private void resetCustomView() {
        if (!isInited || !isViewLoaded) {
            return;
        }
        onViewChanged();
    }

    public AniImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnis = new SparseArray<>(3);
    }

    public AniImageView(Context context) {
        super(context);
        mAnis = new SparseArray<>(3);
    }

    public abstract void onDrawFrame(Canvas canvas);

    public abstract void onInit(Bundle data);

    public abstract void onViewChanged();

    /**
     * override this method to  receive invalidate message
     */
    public void postInvalidateToSchedule() {

    }

    public void startAnimation(Integer key, AnimationConfig ani) {
        startAni(key, ani);
    }

    /**
     * A null map is ignored. Null entries are skipped, and startAni also ignores null keys or
     * configs.
     */
    public void startAnimation(Map<Integer, AnimationConfig> anis) {
        if (anis == null) {
            return;
        }

        Iterator<Entry<Integer, AnimationConfig>> aniItr = anis.entrySet().iterator();

        if (aniItr == null) {
            return;
        }

        while (aniItr.hasNext()) {
            Entry<Integer, AnimationConfig> ani = aniItr.next();

            if (ani == null) {
                continue;
            }
            startAni(ani.getKey(), ani.getValue());
        }

    }

    /**
     * Does nothing when no track exists for the key.
     */
    public void stopRepeat(Integer key) {
        synchronized (lockCurInst) {
            AniTrack ani = mAnis.get(key);

            if (ani != null) {
                ani.stopRepeat();
            }
        }
    }

    public void stopRepeat() {
        synchronized (lockCurInst) {
            for (int i = 0; i < mAnis.size(); i++) {
                AniTrack ani = mAnis.valueAt(i);
                if (ani != null) {
                    ani.stopRepeat();
                }
            }
        }
    }

    /**
     * The new track is started and stored before the old one under the same key is stopped, so a
     * key always holds the latest track. It is built from ani.copy() rather than from the caller's
     * config.
     */
    private void startAni(Integer key, AnimationConfig ani) {

        if (key == null || ani == null) {
            return;
        }

        synchronized (lockCurInst) {
            AniTrack newAni = new AniTrack(ani.copy());
            newAni.start(this);
            AniTrack oldAni = mAnis.get(key);
            mAnis.put(key, newAni);
            if (oldAni != null) {
                oldAni.stop();
            }
        }
    }

    /**
     * Returns def when no track exists for the key or the track's current value is null.
     */
    public float getCurValue(Integer key, float def) {
        Float curValue = getCurValueObj(key);
        if (curValue != null) {
            return curValue;
        }

        return def;
    }

    public Float getCurValueObj(Integer key) {
        synchronized (lockCurInst) {
            AniTrack ani = mAnis.get(key);
            if (ani != null) {
                return ani.getCurValue();
            }

            return null;
        }
    }

    /**
     * True as soon as any stored track reports running. An empty map gives false.
     */
    public boolean hasAnimation() {
        synchronized (lockCurInst) {
            for (int i = 0; i < mAnis.size(); i++) {
                AniTrack ani = mAnis.valueAt(i);

                if (ani != null && ani.isRunning()) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * onInit runs under the lock before isInited is set, so onViewChanged cannot fire before the
     * subclass has initialized.
     */
    public void init(Bundle b) {
        synchronized (lockCurInst) {
            onInit(b);

            isInited = true;
            resetCustomView();
        }
    }

    /**
     * In this class the hook it calls is empty, so a redraw happens only if a subclass overrides
     * postInvalidateToSchedule.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        postInvalidateToSchedule();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also skips drawing when the view is not attached, even if a size is cached.
        if (width <= 0 || height <= 0 || !isAttachedToWindow()) {
            return;
        }

        onDrawFrame(canvas);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Ignores zero sizes and unchanged sizes. A first layout from 0x0 to 300x200 caches the
        // size and marks the view loaded.
        if (w == 0 || h == 0 || (oldw == w && oldh == h)) {
            return;
        }
        width = getWidth();
        height = getHeight();

        isViewLoaded = true;

        resetCustomView();

    }

    /**
     * Applies to every non-null track. The tracks stay in the map, so resume can continue them
     * later.
     */
    public void pause() {
        synchronized (lockCurInst) {
            for (int i = 0; i < mAnis.size(); i++) {
                AniTrack ani = mAnis.valueAt(i);
                if (ani == null) {
                    continue;
                }
                ani.pause();
            }
        }

    }

    public void resume() {
        synchronized (lockCurInst) {
            for (int i = 0; i < mAnis.size(); i++) {
                AniTrack ani = mAnis.valueAt(i);
                if (ani == null) {
                    continue;
                }
                ani.resume();
            }
        }
    }

    /**
     * Stops each track but keeps it in the map. hasAnimation then depends on each track's
     * isRunning, and getCurValue still reads the stopped tracks.
     */
    public void stop() {
        synchronized (lockCurInst) {
            for (int i = 0; i < mAnis.size(); i++) {
                AniTrack ani = mAnis.valueAt(i);
                if (ani == null) {
                    continue;
                }
                ani.stop();
            }

        }

    }
}
