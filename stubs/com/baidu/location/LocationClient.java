// Stand-in for Baidu location SDK's LocationClient: fixes from the device's LocationManager.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reports the last fix of the providers the option allows (WGS84), once or every scan span; with
 * its address when the option asks for one.
 */
public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            BDLocation location = getLastKnownLocation();
            if (option.isNeedAddress && location.locType != BDLocation.TypeCriteriaException) {
                new Thread(() -> {
                    address(location);
                    handler.post(() -> deliver(location));
                }).start();
            } else {
                deliver(location);
            }
            if (!option.onceLocation && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    private void deliver(BDLocation location) {
        if (started) {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    }

    /**
     * Fills a fix's address from the map service the app's maps ask (reverse geocoding at the host the
     * manifest's "domain" meta-data names); a fix the service has no address for keeps none.
     */
    private void address(BDLocation location) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            HttpURLConnection connection = (HttpURLConnection) new URL(meta.getString("domain")
                    + "/ProxyForText/uoipGatewayMap/dispatch/secured/gaiambs/EN/geocoder/geocode-location/2").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("{\"location\":\"" + location.latitude + "," + location.longitude + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            String answer;
            try (InputStream in = connection.getInputStream()) {
                answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject result = new JSONObject(answer).optJSONObject("result");
            if (result != null) {
                JSONObject address = result.getJSONObject("address");
                location.addrStr = result.optString("formatted_address");
                location.country = address.optString("country");
                location.province = address.optString("province");
                location.city = address.optString("city");
                location.district = address.optString("district");
                location.street = address.optString("street");
            }
        } catch (IOException | JSONException | PackageManager.NameNotFoundException e) {
            location.addrStr = null;
        }
    }

    /**
     * Empty in this stub: the real client moves locating into a foreground service that shows the
     * given notification. Here nothing changes, and disableLocInForeground likewise does nothing.
     */
    public void enableLocInForeground(int id, Notification notification) {
    }

    public void disableLocInForeground(boolean removeNotification) {
    }

    /**
     * The newest fix of the allowed providers; a failed BDLocation when there is none.
     */
    @SuppressLint("MissingPermission")
    public BDLocation getLastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        int type = BDLocation.TypeCriteriaException;
        if (manager != null) {
            boolean gps = option.openGps || option.locationMode == LocationClientOption.LocationMode.Device_Sensors;
            boolean network = option.locationMode != LocationClientOption.LocationMode.Device_Sensors;
            try {
                // Only the cached last fixes of the providers are read, and no update is ever
                // requested, so the same old fix can repeat every scan span; the real client
                // locates afresh.
                Location fix = gps ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
                if (fix != null) {
                    best = fix;
                    type = BDLocation.TypeGpsLocation;
                }
                fix = network ? manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                    type = BDLocation.TypeNetWorkLocation;
                }
            } catch (SecurityException e) {
                best = null;
            }
        }
        BDLocation result = new BDLocation();
        if (best == null || best.isFromMockProvider() && !option.enableSimulateGps) {
            return result;
        }
        result.latitude = best.getLatitude();
        result.longitude = best.getLongitude();
        result.radius = best.getAccuracy();
        result.direction = best.getBearing();
        result.locType = type;
        result.locTypeDescription = type == BDLocation.TypeGpsLocation ? "gps location" : "network location";
        // Coordinates are the raw Android fix in WGS84, while the real client returns the
        // coordinate type set on its option (GCJ-02 by default); the option here has no coordinate
        // type and nothing is converted.
        result.coorType = "wgs84";
        result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(best.getTime()));
        result.mockGpsProbability = best.isFromMockProvider() ? 1 : 0;
        return result;
    }
}
