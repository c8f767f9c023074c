/*
 * Chooses a location backend from the map type and forwards every LocationProvider call to it,
 * doing nothing or returning null when the type has no backend. The two-argument constructor takes
 * the type from MapsInitializer.getType(). For a single fix with a timeout, getDeviceLocation
 * wraps the caller's listener in TimeoutLocationListener. That wrapper races the backend's answer
 * against a main-thread timer and passes on only the first outcome. On timeout it calls this
 * provider's stopLocation, so the wrapper and the outer instance act on the same backend.
 */
package com.huawei.gaia.map;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.gaia.map.baidu.location.BaiduLocationProvider;
import com.huawei.gaia.map.base.location.LocationProvider;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LocationOptions;
import com.huawei.gaia.map.base.utils.AppUtils;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.MapUtils;
import com.huawei.gaia.map.base.utils.Statistics;
import com.huawei.gaia.map.mapkit.location.MapKitLocationProvider;
import com.huawei.gaia.map.util.SpUtils;

/**
 * @file GaiaLocationProvider.java
 * @brief 第三方地图定位接口
 */
public final class GaiaLocationProvider implements LocationProvider {
    private final LocationOptions options;
    /**
     * Set only for types 1 and 4. It is null for types 2, 3, 5 and any unlisted type, which is why
     * every public method checks it before forwarding.
     */
    private LocationProvider locationProvider;

    public GaiaLocationProvider(Context context, LocationOptions options) {
        this(context, options, MapsInitializer.getType());
    }

    /**
     * 生成定位接口
     */
    public GaiaLocationProvider(Context context, LocationOptions options, int type) {
        Logger.i("GaiaMap-sdk", "GaiaLocationProvider:" + type + SpUtils.getBoolean("isSupportSwitch", false)
            + ',' + options + ',' + MapUtils.isGpsLocationEnabled(context) + "|" + MapUtils
            .isNetworkLocationEnabled(context));
        this.options = options;
        // Types 2, 3 and 5 log that they are unsupported. An unlisted type falls into default with
        // no backend and no log line.
        switch (type) {
            case 1: // Baidu
                locationProvider = new BaiduLocationProvider(context, options);
                break;
            case 2: // Google
                locationProvider = null;
                Logger.i("GaiaMap-sdk", "GaiaLocationProvider: GOOGLE not support");
                break;
            case 3: // AMap
            case 5: // AMap 2D
                locationProvider = null;
                Logger.i("GaiaMap-sdk", "GaiaLocationProvider: gaode not support");
                break;
            case 4: // MapKit
                locationProvider = new MapKitLocationProvider(context, options);
                break;
            default:
                break;
        }
    }

    @Override
    public void disableBackgroundLocation(boolean removeNotification) {
        if (locationProvider != null) {
            locationProvider.disableBackgroundLocation(removeNotification);
        }
    }

    @Override
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        if (locationProvider != null) {
            locationProvider.enableBackgroundLocation(notificationId, notification);
        }
    }

    @Override
    public void getDeviceLocation(OnLocationListener listener) {
        if (locationProvider != null) {
            Statistics.getInstance().add("locate");
            // The timeout wrapper is used only for a one-shot request: options present, timeout
            // above zero and interval zero or less. Example: timeout 5 with interval 0 is wrapped,
            // while timeout 5 with interval 2 goes straight to the backend, so repeated updates
            // are not cut off by a timer.
            if (options != null && options.getTimeout() > 0 && options.getInterval() <= 0) {
                locationProvider.getDeviceLocation(new TimeoutLocationListener(listener, options.getTimeout()));
            } else {
                locationProvider.getDeviceLocation(listener);
            }
        } else {
            Logger.i("GaiaMap-sdk", "GaiaLocationProvider.getDeviceLocation: mLocationProvider is null");
        }
    }

    @Override
    public GaiaLocation getLastKnownLocation() {
        if (locationProvider != null) {
            return locationProvider.getLastKnownLocation();
        } else {
            Logger.i("GaiaMap-sdk", "GaiaLocationProvider.getLastKnownLocation: mLocationProvider is null");
            // Callers must handle null whenever the type has no backend.
            return null;
        }
    }

    @Override
    public void stopLocation() {
        if (locationProvider != null) {
            locationProvider.stopLocation();
        }
    }

    /**
     * Not static, so the stopLocation call in the timer reaches the enclosing provider. The
     * finished flag makes the first of success, failure or timeout the only outcome delivered.
     */
    public class TimeoutLocationListener implements OnLocationListener {
        private final OnLocationListener listener;
        private boolean finished;
        /**
         * Bound to the main looper, so the timeout always runs on the main thread, whichever
         * thread builds the wrapper.
         */
        private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Stops the backend before reporting failure code 2, so the backend does not keep
                // searching after the caller has been told about the timeout.
                stopLocation();
                Logger.w("GaiaMap-sdk",
                        "location timeout:" + MapUtils.isGpsLocationEnabled(AppUtils.getContext()) + '|' + MapUtils
                        .isNetworkLocationEnabled(AppUtils.getContext()));
                deliverFailure(2, "location timeout");
            }
        };

        /**
         * 构造方法
         *
         * @param listener 定位回调
         * @param timeout 超时时间（秒）
         */
        public TimeoutLocationListener(OnLocationListener listener, int timeout) {
            this.listener = listener;
            // The timeout is in seconds, so 10 becomes a 10000 ms delay. Message code 1000 is the
            // same code the two callbacks remove.
            timeoutHandler.sendEmptyMessageDelayed(1000, timeout * 1000);
        }

        @Override
        public void onLocationFailed(int errorCode, String message) {
            // Cancels the pending timer so it cannot fire after a real answer. The finished flag
            // still guards against a timer message that is already being handled.
            timeoutHandler.removeMessages(1000);
            deliverFailure(errorCode, message);
        }

        @Override
        public void onReceiveLocation(GaiaLocation location) {
            timeoutHandler.removeMessages(1000);
            deliverLocation(location);
        }

        /**
         * Synchronized with deliverFailure because answers arrive from the backend while the
         * timeout arrives on the main thread. With a null listener nothing is delivered and
         * finished stays false.
         */
        private synchronized void deliverLocation(GaiaLocation location) {
            if (!finished && listener != null) {
                finished = true;
                listener.onReceiveLocation(location);
            }
        }

        private synchronized void deliverFailure(int code, String message) {
            if (!finished && listener != null) {
                finished = true;
                listener.onLocationFailed(code, message);
            }
        }
    }
}
