/*
 * Adapts HMS UI settings to the base UiSettings interface while keeping every access to the HMS
 * object on the UI thread. Each getter that reads the HMS object reads it directly when already on
 * the UI thread; otherwise it hands the read to ThreadUtils.executeOnUiThread and returns the
 * result. Each gesture, compass, toolbar or zoom-control setter likewise applies its change
 * directly or posts it as a Runnable. The my-location button position and the scale control's
 * state and position are stored here instead. Changes to them, or to the button's enabled flag,
 * are reported to the listener on the UI thread.
 */
package com.huawei.gaia.map.mapkit;

import android.graphics.Point;

import com.huawei.gaia.map.base.utils.ThreadUtils;

import java.util.concurrent.Callable;

public class UiSettings implements com.huawei.gaia.map.base.UiSettings {

    /**
     * Only read or written on the UI thread in this class, because the wrappers below route every
     * access there.
     */
    private final com.huawei.hms.maps.UiSettings settings;

    /**
     * May be null; in that case both dispatch methods do nothing, and setting changes are not
     * reported.
     */
    private final OnSettingChangeListener listener;

    /* My location button position*/
    private int myLocationButtonPosition;

    /**
     * Stored only here, since the HMS settings are not consulted for the scale control. This flag
     * and scaleControlPosition are always passed to the listener together.
     */
    private boolean scaleControlEnabled;

    /**
     * Null until setScaleControlPosition is called; after that it is handed to the listener
     * exactly as given.
     */
    private Point scaleControlPosition;

    public UiSettings(com.huawei.hms.maps.UiSettings settings, OnSettingChangeListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    /**
     * Reports the button's enabled flag, as read back from the HMS settings, together with the
     * stored position, so the listener gets both values at once. Off the UI thread the call is
     * posted, and it reads the state when it runs, not when it was posted.
     */
    private void dispatchMyLocationButtonChanged() {
        if (listener != null) {
            if (ThreadUtils.isInUiThread()) {
                listener.onMyLocationButtonChanged(settings.isMyLocationButtonEnabled(), myLocationButtonPosition);
            } else {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMyLocationButtonChanged(settings.isMyLocationButtonEnabled(),
                                myLocationButtonPosition);
                    }
                });
            }
        }
    }

    /**
     * Posted runs read the fields when they run. For example, setScaleControlEnabled(true)
     * followed by setScaleControlPosition(p) from a background thread posts two runs, and both
     * deliver (true, p) if they run after the second call.
     */
    private void dispatchScaleChanged() {
        if (listener != null) {
            if (ThreadUtils.isInUiThread()) {
                listener.onScaleChanged(scaleControlEnabled, scaleControlPosition);
            } else {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onScaleChanged(scaleControlEnabled, scaleControlPosition);
                    }
                });
            }
        }
    }

    @Override
    public int getMyLocationButtonPosition() {
        // Returns the stored value only, which is 0 until setMyLocationButtonPosition changes it.
        return myLocationButtonPosition;
    }

    @Override
    public boolean isCompassEnabled() {
        // All the getters below follow the same pattern: a direct read on the UI thread, or else
        // the Callable's result from executeOnUiThread, unboxed to boolean.
        if (ThreadUtils.isInUiThread()) {
            return settings.isCompassEnabled();
        } else {
            return ThreadUtils.executeOnUiThread(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return settings.isCompassEnabled();
                }
            });
        }
    }

    @Override
    public boolean isMapToolbarEnabled() {
        if (ThreadUtils.isInUiThread()) {
            return settings.isMapToolbarEnabled();
        } else {
            return ThreadUtils.executeOnUiThread(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return settings.isMapToolbarEnabled();
                }
            });
        }
    }

    @Override
    public boolean isMyLocationButtonEnabled() {
        if (ThreadUtils.isInUiThread()) {
            return settings.isMyLocationButtonEnabled();
        } else {
            return ThreadUtils.executeOnUiThread(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return settings.isMyLocationButtonEnabled();
                }
            });
        }
    }

    @Override
    public boolean isRotateGesturesEnabled() {
        if (ThreadUtils.isInUiThread()) {
            return settings.isRotateGesturesEnabled();
        } else {
            return ThreadUtils.executeOnUiThread(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return settings.isRotateGesturesEnabled();
                }
            });
        }
    }

    @Override
    public boolean isScrollGesturesEnabled() {
        if (ThreadUtils.isInUiThread()) {
            return settings.isScrollGesturesEnabled();
        } else {
            return ThreadUtils.executeOnUiThread(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return settings.isScrollGesturesEnabled();
                }
            });
        }
    }
    @Override
    public boolean isTiltGesturesEnabled() {
        if (ThreadUtils.isInUiThread()) {
            return settings.isTiltGesturesEnabled();
        } else {
            return ThreadUtils.executeOnUiThread(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return settings.isTiltGesturesEnabled();
                }
            });
        }
    }

    @Override
    public boolean isZoomControlsEnabled() {
        if (ThreadUtils.isInUiThread()) {
            return settings.isZoomControlsEnabled();
        } else {
            return ThreadUtils.executeOnUiThread(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return settings.isZoomControlsEnabled();
                }
            });
        }
    }

    @Override
    public boolean isZoomGesturesEnabled() {
        if (ThreadUtils.isInUiThread()) {
            return settings.isZoomGesturesEnabled();
        } else {
            return ThreadUtils.executeOnUiThread(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return settings.isZoomGesturesEnabled();
                }
            });
        }
    }

    @Override
    public void setAllGesturesEnabled(final boolean enabled) {
        if (ThreadUtils.isInUiThread()) {
            settings.setAllGesturesEnabled(enabled);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    settings.setAllGesturesEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void setCompassEnabled(final boolean enabled) {
        if (ThreadUtils.isInUiThread()) {
            settings.setCompassEnabled(enabled);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    settings.setCompassEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void setMapToolbarEnabled(final boolean enabled) {
        if (ThreadUtils.isInUiThread()) {
            settings.setMapToolbarEnabled(enabled);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    settings.setMapToolbarEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void setMyLocationButtonEnabled(final boolean enabled) {
        // The HMS flag is set before dispatching because dispatch reads it back; in the reverse
        // order the listener would get the old state.
        if (ThreadUtils.isInUiThread()) {
            settings.setMyLocationButtonEnabled(enabled);
            dispatchMyLocationButtonChanged();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    settings.setMyLocationButtonEnabled(enabled);
                    dispatchMyLocationButtonChanged();
                }
            });
        }
    }

    @Override
    public void setMyLocationButtonPosition(int myLocationButtonPosition) {
        // Dispatch happens only on a real change. With the initial 0,
        // setMyLocationButtonPosition(0) reports nothing, while 1 reports (enabled, 1), which
        // MapView, as listener, turns into a top-right button.
        if (this.myLocationButtonPosition != myLocationButtonPosition) {
            this.myLocationButtonPosition = myLocationButtonPosition;
            if (ThreadUtils.isInUiThread()) {
                dispatchMyLocationButtonChanged();
            } else {
                // When this posted run executes, dispatchMyLocationButtonChanged checks the thread
                // again itself.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchMyLocationButtonChanged();
                    }
                });
            }
        }
    }

    @Override
    public void setRotateGesturesEnabled(final boolean enabled) {
        if (ThreadUtils.isInUiThread()) {
            settings.setRotateGesturesEnabled(enabled);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    settings.setRotateGesturesEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void setScaleControlEnabled(boolean enabled) {
        // Calls are neither filtered by change nor moved to the UI thread here: every call
        // dispatches, and dispatchScaleChanged chooses the thread.
        scaleControlEnabled = enabled;
        dispatchScaleChanged();
    }

    @Override
    public void setScaleControlPosition(Point point) {
        // The point is stored as given, including null, before dispatching.
        scaleControlPosition = point;
        dispatchScaleChanged();
    }

    @Override
    public void setScrollGesturesEnabled(final boolean enabled) {
        if (ThreadUtils.isInUiThread()) {
            settings.setScrollGesturesEnabled(enabled);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    settings.setScrollGesturesEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void setTiltGesturesEnabled(final boolean enabled) {
        if (ThreadUtils.isInUiThread()) {
            settings.setTiltGesturesEnabled(enabled);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    settings.setTiltGesturesEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void setZoomControlsEnabled(final boolean enabled) {
        if (ThreadUtils.isInUiThread()) {
            settings.setZoomControlsEnabled(enabled);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    settings.setZoomControlsEnabled(enabled);
                }
            });
        }
    }

    @Override
    public void setZoomGesturesEnabled(final boolean enabled) {
        if (ThreadUtils.isInUiThread()) {
            settings.setZoomGesturesEnabled(enabled);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    settings.setZoomGesturesEnabled(enabled);
                }
            });
        }
    }

}
