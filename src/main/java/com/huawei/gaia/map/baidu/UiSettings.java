package com.huawei.gaia.map.baidu;

import android.graphics.Point;

import com.huawei.gaia.map.base.utils.ThreadUtils;

/**
 * UiSettings操作地图界面View
 */
public class UiSettings implements com.huawei.gaia.map.base.UiSettings {

    private final com.baidu.mapcom.map.UiSettings mapUiSettings;
    private final ZoomControlsListener listener;
    /**
     * The position defaults to 0, so setting 0 before any other value sends no notification.
     */
    private int myLocationButtonPosition;
    /**
     * A nullable Boolean tells "never set" apart from false, so the first setter call always
     * notifies, even with false.
     */
    private Boolean myLocationButtonEnabled;
    private Boolean zoomControlsEnabled;
    private boolean scaleControlEnabled;
    private Point scaleControlPosition;

    /**
     * The listener may be null. Setting changes are then only recorded or passed to the Baidu
     * settings, and no view is updated.
     */
    public UiSettings(com.baidu.mapcom.map.UiSettings mapUiSettings, ZoomControlsListener listener) {
        this.mapUiSettings = mapUiSettings;
        this.listener = listener;
    }

    @Override
    public int getMyLocationButtonPosition() {
        return myLocationButtonPosition;
    }

    @Override
    public boolean isCompassEnabled() {
        return mapUiSettings.isCompassEnabled();
    }

    @Override
    public boolean isMapToolbarEnabled() {
        // The map toolbar is unsupported here, so this always reports false whatever
        // setMapToolbarEnabled received.
        return false;
    }

    /**
     * @return false if it is not to display my location button view.
     */
    @Override
    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled != null && myLocationButtonEnabled;
    }

    /**
     * @return true if it allows rotation gestures.
     */
    @Override
    public boolean isRotateGesturesEnabled() {
        return mapUiSettings.isRotateGesturesEnabled();
    }

    /**
     * @return true if it allows scroll gestures.
     */
    @Override
    public boolean isScrollGesturesEnabled() {
        return mapUiSettings.isScrollGesturesEnabled();
    }

    /**
     * @return true if it allows tilt gestures.
     */
    @Override
    public boolean isTiltGesturesEnabled() {
        // Tilt corresponds to Baidu's overlooking gesture. The tilt getter and setter both go
        // through it.
        return mapUiSettings.isOverlookingGesturesEnabled();
    }

    /**
     * @return true if it allows zoom controls.
     */
    @Override
    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled != null && zoomControlsEnabled;
    }

    /**
     * @return true if it allows zoom gestures.
     */
    @Override
    public boolean isZoomGesturesEnabled() {
        return mapUiSettings.isZoomGesturesEnabled();
    }

    /**
     * prevents all types of gestures on the map.
     *
     * @param enable false if it prevents all type of gestures on the map, true if all of these gestures are to be handled by the map.
     */
    @Override
    public void setAllGesturesEnabled(boolean enable) {
        mapUiSettings.setAllGesturesEnabled(enable);
    }

    /**
     * shows/hides compass view.
     *
     * @param enable false if not to display compass view, true to display compass view
     */
    @Override
    public void setCompassEnabled(boolean enable) {
        mapUiSettings.setCompassEnabled(enable);
    }

    /**
     * Map toolbar view is not supported, so this does nothing.
     *
     * @param enable false if not to display map toolbar view
     */
    @Override
    public void setMapToolbarEnabled(boolean enable) {

    }

    /**
     * Displays my location button view.
     * <p>This function controls the visibility of the my location button. The default value is false.
     *
     * @param enable false if not to display my location button view，true to display my location button view
     */
    @Override
    public void setMyLocationButtonEnabled(boolean enable) {
        // The listener is notified only when the value changes. Repeated calls with the same value
        // do nothing.
        if (myLocationButtonEnabled == null || myLocationButtonEnabled != enable) {
            myLocationButtonEnabled = enable;
            notifyMyLocationButtonChanged();
        }
    }

    /**
     * set the my location button position.
     *
     * @param gaiaGravity gaia button position
     */
    @Override
    public void setMyLocationButtonPosition(int gaiaGravity) {
        // Both settings share one notification, which always carries the current enabled flag
        // together with the position.
        if (myLocationButtonPosition != gaiaGravity) {
            myLocationButtonPosition = gaiaGravity;
            notifyMyLocationButtonChanged();
        }
    }

    /**
     * set whether rotation gestures are enabled.
     *
     * @param enable true if rotation gestures are to be handled by the map, false to prevent them
     */
    @Override
    public void setRotateGesturesEnabled(boolean enable) {
        mapUiSettings.setRotateGesturesEnabled(enable);
    }

    /**
     * Displays scale control view.
     *
     * @param enable true to display scale view，false to disable scale view
     */
    @Override
    public void setScaleControlEnabled(boolean enable) {
        // Unlike the button setters, the scale setters notify on every call, even when the value
        // is unchanged.
        this.scaleControlEnabled = enable;
        notifyScaleChanged();
    }

    @Override
    public void setScaleControlPosition(Point position) {
        this.scaleControlPosition = position;
        notifyScaleChanged();
    }

    /**
     * Sets whether scroll gestures are enabled.
     *
     * @param enable true if map can be scrolled. False if map cannot be scrolled in any direction
     */
    @Override
    public void setScrollGesturesEnabled(boolean enable) {
        mapUiSettings.setScrollGesturesEnabled(enable);
    }

    /**
     * Sets whether tilt gestures are enabled.
     *
     * @param enable false if all of attended gestures to be prevented on the map，true if all of these gestures to be handled by the map.
     */
    @Override
    public void setTiltGesturesEnabled(boolean enable) {
        mapUiSettings.setOverlookingGesturesEnabled(enable);
    }

    /**
     * Display zoom control view.
     * <p>This function controls the visibility of the zoom control.
     *
     * @param enable false if not to display zoom control view，true to display zoom control view
     */
    @Override
    public void setZoomControlsEnabled(final boolean enable) {
        // The cached flag is updated before the listener runs, so isZoomControlsEnabled reflects
        // the new value at once.
        if (zoomControlsEnabled == null || zoomControlsEnabled != enable) {
            zoomControlsEnabled = enable;
            if (listener != null) {
                // Listener callbacks always run on the UI thread: directly when already there,
                // otherwise posted.
                if (ThreadUtils.isInUiThread()) {
                    listener.onZoomControlsChanged(enable);
                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The posted call uses the enable value captured at call time. Two
                            // quick off-thread calls therefore deliver both values in order.
                            listener.onZoomControlsChanged(enable);
                        }
                    });
                }
            }
        }
    }

    /**
     * Sets wheter zoom gestures are enabled.
     *
     * @param enable false if all of attended gestures to be prevented on the map，true if all of these gestures are to be handled by the map
     */
    @Override
    public void setZoomGesturesEnabled(boolean enable) {
        mapUiSettings.setZoomGesturesEnabled(enable);
    }

    /**
     * This extends OnSettingChangeListener, so one listener receives zoom, location button and
     * scale changes.
     */
    public interface ZoomControlsListener extends OnSettingChangeListener {

        /**
         * on zoom controls changed.
         *
         * @param enable is zoom controls enabled
         */
        void onZoomControlsChanged(boolean enable);
    }

    private void notifyMyLocationButtonChanged() {
        if (listener != null) {
            if (ThreadUtils.isInUiThread()) {
                listener.onMyLocationButtonChanged(isMyLocationButtonEnabled(), myLocationButtonPosition);
            } else {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The posted call reads the fields when it runs, not when it was posted.
                        // If the position is set to 1 and then 0 off the UI thread, both callbacks
                        // report 0.
                        listener.onMyLocationButtonChanged(isMyLocationButtonEnabled(), myLocationButtonPosition);
                    }
                });
            }
        }
    }

    private void notifyScaleChanged() {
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

}
