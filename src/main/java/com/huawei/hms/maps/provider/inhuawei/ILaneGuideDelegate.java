/*
 * Wraps a lane-guide object (bcz) and exposes its geometry, styling and visibility through plain
 * getters and setters, converting geometry with the baa helpers on the way out and
 * GuideArrowOptions on the way in. Every method other than the constructor and getmLaneGuide first
 * checks the wrapped guide for null, logs a warning, and either returns a neutral default or does
 * nothing. The map delegate is held weakly and is used only by remove(), which unregisters the
 * guide from the map before calling i() on the guide itself.
 */
package com.huawei.hms.maps.provider.inhuawei;

import android.util.Pair;

import com.huawei.hms.maps.adv.model.GuideArrowOptions;
import com.huawei.hms.maps.adv.model.LaneSegment;
import com.huawei.hms.maps.bcz;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.provider.utils.baa;
import com.huawei.hms.maps.utils.LogM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ILaneGuideDelegate {

    private static final String TAG = "ILaneGuideDelegate";

    /**
     * Set once in the constructor and never reassigned here; it may be null, which is why each
     * accessor guards it.
     */
    private bcz laneGuide;

    /**
     * Held weakly so this wrapper does not keep the map delegate alive; get() returns null once
     * the delegate has been collected.
     */
    private WeakReference<IHuaweiMapDelegate> delegateRef;

    public ILaneGuideDelegate(final bcz laneGuide, IHuaweiMapDelegate delegate) {
        this.laneGuide = laneGuide;
        delegateRef = new WeakReference<>(delegate);
    }

    /**
     * Converts the guide's h() data through baa.b into (LatLng, Float) pairs; a fresh empty list
     * is returned when there is no guide.
     */
    public List<Pair<LatLng, Float>> getDynamicArrowsInfo() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            return new ArrayList<>();
        }
        return baa.b(laneGuide.h());
    }

    public double getEntranceAngle() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            return 0.0;
        }
        return laneGuide.f();
    }

    public LatLng getEntrancePosition() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            // The fallback is the coordinate (0, 0) rather than null, so callers need no null
            // check.
            return new LatLng(0, 0);
        }
        // Uses the baa helper from the provider.util package, not the imported provider.utils one
        // used by the other getters.
        return com.huawei.hms.maps.provider.util.baa.a(laneGuide.g());
    }

    public List<List<LatLng>> getFenceLines() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            return new ArrayList<>(0);
        }
        // getFenceLines and getTurningPoints share the baa.a converter, reading e() and d() of the
        // guide respectively.
        return baa.a(laneGuide.e());
    }

    public int getFillColor() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            return 0;
        }
        return this.laneGuide.j();
    }

    public String getId() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            return "";
        }
        return this.laneGuide.a();
    }

    public List<LaneSegment> getSegments() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            return new ArrayList<>();
        }
        return baa.c(laneGuide.b());
    }

    public int getStrokeColor() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            return 0;
        }
        return this.laneGuide.k();
    }

    public float getStrokeWidth() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            return 0;
        }
        return this.laneGuide.l();
    }

    public Object getTag() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            // Returns an empty string rather than null when the guide is absent.
            return "";
        }
        return this.laneGuide.m();
    }

    public List<List<LatLng>> getTurningPoints() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            return new ArrayList<>(0);
        }
        return baa.a(laneGuide.d());
    }

    /**
     * No null guard: returns the raw guide, which may be null.
     */
    public bcz getmLaneGuide() {
        return laneGuide;
    }

    public boolean isFenceAutoDisplay() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            return false;
        }
        return laneGuide.o();
    }

    public boolean isLeft() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            return false;
        }
        return laneGuide.c();
    }

    public boolean isVisible() {
        if (laneGuide == null) {
            LogM.w(TAG, "mLaneGuide is null");
            return false;
        }
        return laneGuide.n();
    }

    public void remove() {
        if (laneGuide == null) {
            LogM.w(TAG, "mPolyline is null");
            return;
        }
        // If the map delegate has been collected, the unregister step is skipped, but i() is still
        // called on the guide.
        IHuaweiMapDelegate delegate = delegateRef.get();
        if (delegate != null) {
            delegate.removeLaneGuide(laneGuide);
        }
        laneGuide.i();
    }

    public void setFenceAutoDisplay(boolean fenceAutoDisplay, GuideArrowOptions options) {
        if (laneGuide == null) {
            LogM.w(TAG, "mPolyline is null");
            return;
        }
        // The options are converted by baa.a before being handed to the guide together with the
        // flag.
        laneGuide.a(fenceAutoDisplay, baa.a(options));
    }

    public void setFillColor(int fillColor) {
        if (laneGuide == null) {
            LogM.w(TAG, "mPolyline is null");
            return;
        }
        laneGuide.a(fillColor);
    }

    public void setStrokeColor(int strokeColor) {
        if (laneGuide == null) {
            LogM.w(TAG, "mPolyline is null");
            return;
        }
        laneGuide.b(strokeColor);
    }

    public void setStrokeWidth(float strokeWidth) {
        if (laneGuide == null) {
            LogM.w(TAG, "mPolyline is null");
            return;
        }
        laneGuide.a(strokeWidth);
    }

    public void setTag(Object tag) {
        if (laneGuide == null) {
            LogM.w(TAG, "mPolyline is null");
            return;
        }
        laneGuide.a(tag);
    }

    public void setVisible(boolean visible) {
        if (laneGuide == null) {
            LogM.w(TAG, "mPolyline is null");
            return;
        }
        laneGuide.a(visible);
    }
}
