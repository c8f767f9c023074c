// Stand-in for HMS Location Kit's FusedLocationProviderClient: answers from the device's
// LocationManager.
package com.huawei.hms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Delivers the newest fix of the providers the request's priority allows, every interval, until
 * removed or the update count is used up.
 */
public class FusedLocationProviderClient {
    private final Context context;
    private final Map<LocationCallback, Runnable> running = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<Void> requestLocationUpdates(final LocationRequest request, final LocationCallback callback,
            Looper looper) {
        removeLocationUpdates(callback);
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        Runnable tick = new Runnable() {
            private int count;

            @Override
            public void run() {
                // Each tick reads the system's last known fix instead of asking for a new one, so
                // the same fix can come again, and fastestInterval is never used. Location Kit
                // gets fresh fixes itself.
                Location fix = lastFix(request.priority);
                callback.onLocationAvailability(new LocationAvailability(fix != null));
                if (fix != null) {
                    callback.onLocationResult(new LocationResult(Collections.singletonList(new HWLocation(fix))));
                }
                if (++count < request.numUpdates && running.get(callback) == this) {
                    handler.postDelayed(this, Math.max(request.interval, 1));
                } else if (running.get(callback) == this) {
                    running.remove(callback);
                }
            }
        };
        running.put(callback, tick);
        handler.post(tick);
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        running.remove(callback);
        return Task.forResult(null);
    }

    @SuppressLint("MissingPermission")
    private Location lastFix(int priority) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
                best = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (network != null && (best == null || network.getTime() > best.getTime())) {
                best = network;
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
