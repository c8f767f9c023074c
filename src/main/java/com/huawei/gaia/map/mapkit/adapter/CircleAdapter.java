/*
 * Wraps one HMS circle so Gaia callers can remove it or toggle its visibility from any thread.
 * Each operation checks ThreadUtils.isInUiThread. On the UI thread it calls the circle directly;
 * otherwise it hands ThreadUtils.runOnUiThread a Runnable that reaches the circle through
 * getHuaweiCircle.
 */
package com.huawei.gaia.map.mapkit.adapter;

import com.huawei.gaia.map.base.model.Circle;
import com.huawei.gaia.map.base.utils.ThreadUtils;

/**
 * Wraps an HMS circle as a Gaia {@link Circle}, running changes on the UI thread.
 */
public class CircleAdapter implements Circle {
    private final com.huawei.hms.maps.model.Circle huaweiCircle;

    public CircleAdapter(com.huawei.hms.maps.model.Circle circle) {
        this.huaweiCircle = circle;
    }

    /**
     * Static accessor that the anonymous Runnables use to reach the enclosing adapter's circle.
     */
    public static com.huawei.hms.maps.model.Circle getHuaweiCircle(CircleAdapter instance) {
        return instance.huaweiCircle;
    }

    @Override
    public void remove() {
        if (ThreadUtils.isInUiThread()) {
            huaweiCircle.remove();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiCircle(CircleAdapter.this).remove();
                }
            });
        }
    }

    /**
     * The parameter is final so the Runnable can capture it and apply the value when it runs.
     */
    @Override
    public void setVisible(final boolean visible) {
        if (ThreadUtils.isInUiThread()) {
            this.huaweiCircle.setVisible(visible);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiCircle(CircleAdapter.this).setVisible(visible);
                }
            });
        }
    }


}
