/*
 * Answers the domestic question from the Android LocationManager. locate clears any earlier
 * request, picks the network or GPS provider, posts a one-minute timeout message and requests
 * updates. The first fix, a provider being disabled, or the timeout each send the same message to
 * a main-thread handler. That handler reports the fix, or the freshest last-known location when
 * the message carries none, through DomesticHelper, then releases the listener, pending messages,
 * manager and callback. Without location services, both location permissions or a usable provider,
 * locate answers null at once.
 */
package com.huawei.gaia.map.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.huawei.gaia.map.base.utils.AppUtils;
import com.huawei.gaia.map.base.utils.DomesticHelper;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.MapUtils;
import com.huawei.gaia.map.util.SDKUtils;

import java.util.List;

class SystemLocationSource implements DomesticLocationSource {
    /**
     * Runs on the main looper, so answers arrive on the main thread whatever thread sent the
     * message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x2710) {
                // Removing pending copies (the timeout or later fixes) keeps a second message from
                // reaching the callback.
                getHandler(SystemLocationSource.this).removeMessages(0x2710);
                Location location = null;
                if (msg.obj instanceof Location) {
                    location = (Location) msg.obj;
                } else {
                    // A message with no fix means a timeout or a disabled provider, so the
                    // last-known location is used instead; it may be null, which gives a null
                    // answer.
                    location = getBestLocation();
                }
                if (null != getCallback(SystemLocationSource.this)) {
                    getCallback(SystemLocationSource.this).onResult(location != null ? DomesticHelper.isDomestic(location) : null);
                }
                // Release nulls the callback, so messages handled afterwards find no callback and
                // report nothing.
                releaseResources(SystemLocationSource.this, false);
            }
        }
    };
    /**
     * One minute, turned into 60000 ms for the delayed timeout message.
     */
    private int timeoutMinutes = 1;
    /**
     * Passed to requestLocationUpdates as minTime in milliseconds, together with a minimum
     * distance of 0.
     */
    private int updateInterval = 10;
    private LocationManager locationManager;
    private LocationListener locationListener;
    private Callback<Boolean> callback;

    public SystemLocationSource() {
    }

    @Override
    public void stop() {
        releaseLocation(false);
    }

    private void initLocationManager(Context context) {
        if (locationManager == null) {
            synchronized (this) {
                // The second check under the lock lets a thread that lost the race reuse the
                // manager the other thread set.
                if (locationManager == null) {
                    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    public Location getBestLocation() {
        Location location = null;
        Context context = AppUtils.getContext();
        initLocationManager(context);
        // All three checks must pass, or null is returned without querying any provider.
        if (locationManager != null
                && MapUtils.isLocationEnabled(context)
                && hasLocationPermission(context)) {
            Location fineLocation = getLastLocation(LocationManager.GPS_PROVIDER);
            Location coarseLocation = getLastLocation(LocationManager.NETWORK_PROVIDER);
            // Fixes must pass SDKUtils.isEnabledLocation with a one-hour (3600000 ms) window; the
            // network fix is taken first, and a GPS fix replaces it only when its time is later.
            if (SDKUtils.isEnabledLocation(coarseLocation, 60 * 60 * 1000)) {
                location = coarseLocation;
            }
            if (SDKUtils.isEnabledLocation(fineLocation, 60 * 60 * 1000)) {
                location = newerLocation(fineLocation, location);
            }
        }
        return location;
    }

    @SuppressLint("MissingPermission")
    private Location getLastLocation(String provider) {
        Location location;
        // A disabled provider gives null instead of being queried for its last-known location.
        if (null != locationManager && locationManager.isProviderEnabled(provider)) {
            location = locationManager.getLastKnownLocation(provider);
        } else {
            location = null;
        }
        return location;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void locate(Callback<Boolean> callback) {
        Context context = AppUtils.getContext();
        // Releasing first drops the previous listener, timeout and callback, so a repeated locate
        // does not leave two requests answering; it also nulls the manager, which is why the
        // manager is initialised again right after.
        releaseLocation(false);
        initLocationManager(context);
        this.callback = callback;
        if (locationManager != null
                && MapUtils.isLocationEnabled(context)
                && hasLocationPermission(context)) {
            String bestProvider = chooseProvider(context);
            if (!TextUtils.isEmpty(bestProvider)) {
                locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // The fix goes to the main-thread handler rather than being answered here,
                        // so fix, disable and timeout all share one path.
                        getHandler(SystemLocationSource.this).sendMessage(getHandler(SystemLocationSource.this).obtainMessage(0x2710, location));
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                        getHandler(SystemLocationSource.this).sendEmptyMessage(0x2710);
                    }
                };
                // The timeout is posted before updates are requested, so a request that never
                // yields a fix still ends after a minute.
                handler.sendEmptyMessageDelayed(0x2710, timeoutMinutes * 60 * 1000);
                locationManager.requestLocationUpdates(bestProvider, updateInterval, 0f, locationListener);
            } else if (null != callback) {
                callback.onResult(null);
            }
        } else if (null != callback) {
            callback.onResult(null);
        }
    }

    @SuppressLint("MissingPermission")
    private void releaseLocation(boolean manually) {
        // With manually true only the fields are cleared; registered updates and pending messages
        // stay in place.
        if (!manually) {
            if (locationManager != null && locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }
            handler.removeMessages(0x2710);
        }
        locationListener = null;
        locationManager = null;
        callback = null;
    }

    private String chooseProvider(Context context) {
        String provider = null;
        initLocationManager(context);
        if (locationManager != null) {
            // 先尝试使用网络，然后再 GPS
            List<String> providers = locationManager.getProviders(true);
            // Network is chosen when a connection exists and it is among the enabled providers,
            // otherwise GPS if it is enabled, otherwise null.
            if (providers != null && SDKUtils.isNetworkAvailable() && providers.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (providers != null && providers.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
        }

        Logger.i("GaiaMap-sdk", "getBestProvider:" + provider);
        return provider;

    }

    private Location newerLocation(Location candidate, Location current) {
        // Null on either side yields the other location; on equal times the current location is
        // kept.
        if (null == candidate) {
            return current;
        }
        if (null == current) {
            return candidate;
        }
        if (candidate.getTime() > current.getTime()) {
            return candidate;
        }
        return current;
    }

    public static Handler getHandler(SystemLocationSource source) {
        return source.handler;
    }

    public static Callback getCallback(SystemLocationSource source) {
        return source.callback;
    }

    public static void releaseResources(SystemLocationSource source, boolean manually) {
        source.releaseLocation(manually);
    }

    private boolean hasLocationPermission(Context context) {
        // Both fine and coarse permission must be granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
