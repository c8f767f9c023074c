/*
 * Wraps a Baidu LocationClient behind the Gaia LocationProvider interface. The constructor builds
 * one Baidu listener and then creates the client through ensureClient, which applies the options
 * converted by ModelToBaiduLocationConverter and registers that listener. getDeviceLocation stores
 * the caller's listener and starts the client. stopLocation stops and discards the client, so the
 * next request builds a fresh one. Each Baidu result is logged with concealed coordinates and then
 * either reported as a failure code or converted into a GaiaLocation, whose mock flag also checks
 * the last known locations of Android's network and GPS providers.
 */
package com.huawei.gaia.map.baidu.location;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.huawei.gaia.map.base.location.LocationProvider;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LocationOptions;
import com.huawei.gaia.map.base.utils.Logger;
import com.huawei.gaia.map.base.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图位置提供器实现类
 */
public class BaiduLocationProvider implements LocationProvider {

    /**
     * 获取用户位置信息的结果监听器
     */
    private LocationProvider.OnLocationListener locationListener;

    /**
     * 定位请求的参数
     */
    private final LocationOptions options;

    /**
     * 系统提供的定位能力管理工具
     */
    private final LocationManager locationManager;

    /**
     * 当前上下文
     */
    private final Context context;

    /**
     * 百度地图定位服务客户端
     */
    private LocationClient client;

    /**
     * 百度地图SDK获取结果的接口
     */
    private final BDAbstractLocationListener baiduListener;

    /**
     * 获取当前的模拟位置坐标信息列表
     */
    private List<Location> findMockLocations() {
        // Checks network first, then GPS. The list holds at most these two entries, only those the
        // system flags as coming from a mock provider, and is empty when neither is. Null is
        // returned only when there is no LocationManager.
        if (locationManager != null) {
            List<Location> mockLocations = new ArrayList<>(2);
            Location locationNetwork = getProviderLocation(LocationManager.NETWORK_PROVIDER);
            if (locationNetwork != null && locationNetwork.isFromMockProvider()) {
                mockLocations.add(locationNetwork);
            }
            Location locationGps = getProviderLocation(LocationManager.GPS_PROVIDER);
            if (locationGps != null && locationGps.isFromMockProvider()) {
                mockLocations.add(locationGps);
            }
            return mockLocations;
        }
        return null;
    }

    /**
     * 双重校验懒加载百度定位客户端
     */
    private void ensureClient() {
        // Double-checked creation: the outer test skips the lock once a client exists, and the
        // inner one stops two threads that both saw null from each building a client.
        if (client == null) {
            synchronized (this) {
                if (client == null) {
                    client = new LocationClient(context);
                    // Options must be set and baiduListener registered before any start call,
                    // since results reach this class only through that listener.
                    client.setLocOption(ModelToBaiduLocationConverter.convert(options));
                    client.registerLocationListener(baiduListener);
                }
            }
        }
    }

    /**
     * 利用Android的位置管理器能力，获取指定提供器的最后位置
     */
    @SuppressLint("MissingPermission")

    private Location getProviderLocation(String provider) {
        // Disabled providers are skipped rather than queried, so only enabled ones can contribute
        // a last known location.
        if (locationManager != null && locationManager.isProviderEnabled(provider)) {
            return locationManager.getLastKnownLocation(provider);
        }
        return null;
    }

    public BaiduLocationProvider(Context context, LocationOptions options) {
        this.options = options;
        // The LocationManager comes from the caller's context, while the stored context is the
        // application context, which the Baidu client and the location-enabled check later
        // receive.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.context = context.getApplicationContext();
        // The listener must exist before ensureClient runs at the end of the constructor, because
        // ensureClient registers it on the new client.
        baiduListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                String message = "";
                if (bdLocation != null) {
                    message = MapUtils.toConceal(bdLocation.getLatitude()) + ", "
                            + MapUtils.toConceal(bdLocation.getLongitude()) + ", "
                            + bdLocation.getLocType() + "|" + bdLocation.getLocTypeDescription();
                }
                Logger.i("GaiaMap-baidu", "onReceiveLocation:" + message);
                // Results that arrive before getDeviceLocation sets a listener are only logged.
                if (locationListener != null) {
                    // 位置信息获取失败
                    if (bdLocation == null || bdLocation.getLatitude() == Double.MIN_VALUE) {
                        // 如果是因为GPS未开启：
                        if (!MapUtils.isLocationEnabled(BaiduLocationProvider.this.context)) {
                            // With location services off, the failure is reported as code 3 and
                            // nothing else is checked.
                            locationListener.onLocationFailed(3, "please open GPS service.");
                            return;
                        }

                        // Otherwise the failure is reported as code 1, with a message that tells a
                        // null result apart from one whose latitude equals Double.MIN_VALUE, which
                        // this code treats as no fix.
                        locationListener.onLocationFailed(1, bdLocation == null
                                ? "location is null"
                                : "Location is " + Double.MIN_VALUE + ","
                                        + Double.MIN_VALUE + ","
                                        + bdLocation.getLocType() + "|" + bdLocation.getLocTypeDescription());
                        return;
                    }
                    // 转换后回调
                    locationListener.onReceiveLocation(BaiduLocationToModelConverter.convert(bdLocation,
                            options.getOutCoordType(), findMockLocations()));
                }
            }

            @Override
            public void onLocDiagnosticMessage(int locType, int diagnosticType, String message) {
                // 诊断消息推动报告，用于定位失败
                Logger.i("GaiaMap-baidu", "onLocDiagnosticMessage:" + locType + "|" + diagnosticType + "|" + message);
            }
        };
        ensureClient();
    }

    /**
     * Does nothing when no client exists, for example after stopLocation and before the next
     * request.
     */
    @Override
    public void disableBackgroundLocation(boolean removeNotification) {
        if (client != null) {
            client.disableLocInForeground(removeNotification);
        }
    }

    /**
     * Does nothing when no client exists, so a foreground notification is only attached to a live
     * client.
     */
    @Override
    public void enableBackgroundLocation(int id, Notification notification) {
        if (client != null) {
            client.enableLocInForeground(id, notification);
        }
    }

    @Override
    public void getDeviceLocation(OnLocationListener listener) {
        // Replaces any earlier listener, so one provider serves one listener at a time.
        locationListener = listener;
        Logger.i("GaiaMap-baidu", "getDeviceLocation start");
        // Runs before start so that a client discarded by stopLocation is rebuilt and configured
        // first.
        ensureClient();
        client.registerLocationListener(baiduListener);
        client.start();
    }

    @Override
    public GaiaLocation getLastKnownLocation() {
        Logger.i("GaiaMap-baidu", "getLastKnownLocation");
        ensureClient();
        // Returns null when the Baidu client has no cached location, since the converter maps a
        // null BDLocation to null.
        return BaiduLocationToModelConverter.convert(client.getLastKnownLocation(), options.getOutCoordType(),
                findMockLocations());
    }

    @Override
    public void stopLocation() {
        Logger.i("GaiaMap-baidu", "stopLocation");
        if (client != null) {
            client.stop();
            client.unRegisterLocationListener(baiduListener);
            // Clearing the field lets ensureClient build and configure a new client on the next
            // call.
            client = null;
        }
    }
}
