/*
 * Wraps one HMS polyline so Gaia callers can remove it or toggle its visibility from any thread.
 * On the UI thread the polyline is called directly; otherwise a Runnable is handed to
 * ThreadUtils.runOnUiThread.
 */
package com.huawei.gaia.map.mapkit.adapter;

import com.huawei.gaia.map.base.model.Polyline;
import com.huawei.gaia.map.base.utils.ThreadUtils;

/**
 * Wraps an HMS polyline as a Gaia {@link Polyline}, running changes on the UI thread.
 */
public class PolylineAdapter implements Polyline {
    private final com.huawei.hms.maps.model.Polyline huaweiPolyline;

    public PolylineAdapter(com.huawei.hms.maps.model.Polyline polyline) {
        this.huaweiPolyline = polyline;
    }

    /**
     * Static accessor that the Runnables use to reach the enclosing adapter's polyline.
     */
    public static com.huawei.hms.maps.model.Polyline getHuaweiPolyline(PolylineAdapter polyline) {
        return polyline.huaweiPolyline;
    }

    @Override
    public void remove() {
        if (ThreadUtils.isInUiThread()) {
            this.huaweiPolyline.remove();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiPolyline(PolylineAdapter.this).remove();
                }
            });
        }
    }

    /**
     * isVisible is final so the Runnable can capture it and apply it when it runs.
     */
    @Override
    public void setVisible(final boolean isVisible) {
        if (ThreadUtils.isInUiThread()) {
            this.huaweiPolyline.setVisible(isVisible);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiPolyline(PolylineAdapter.this).setVisible(isVisible);
                }
            });
        }
    }
}
