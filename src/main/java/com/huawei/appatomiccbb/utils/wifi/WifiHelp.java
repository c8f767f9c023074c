package com.huawei.appatomiccbb.utils.wifi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;

import java.util.Collections;
import java.util.List;

/**
 * WifiHelp.java
 */
public class WifiHelp {

    /**
     * Fetched once at construction and never replaced; only disconnectNetwork checks it for null.
     */
    protected final WifiManager mWifiManager;

    protected final Context context;

    /**
     * Constructor of WifiHelp.
     *
     * @param context The context of WiFi service.
     */
    public WifiHelp(Context context) {
        this.context = context;
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * open wifi
     */
    public void openWifi() {
        //如果wifi没有打开则打开
        if (!mWifiManager.isWifiEnabled()) {
            // The result of setWifiEnabled is ignored, so callers cannot tell whether the radio
            // state changed.
            mWifiManager.setWifiEnabled(true);
        }
    }

    /**
     * close wifi
     */
    public void closeWifi() {
        if (mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
        }
    }

    /**
     * 开始扫描WIFI
     */
    public void startScanWifi() {
        // Results are not returned here; they arrive later with SCAN_RESULTS_AVAILABLE_ACTION and
        // are read through getWifiList or the receiver.
        mWifiManager.startScan();
    }

    /**
     * Obtains WiFi connection information, including the current connected WiFi access point.
     *
     * @return WifiInfo Current connection information.
     */
    public WifiInfo getConnectionInfo() {
        return mWifiManager.getConnectionInfo();
    }

    /**
     * 断开连接网络
     *
     * @return true or false
     */
    public boolean disconnectNetwork() {
        if (mWifiManager != null) {
            return mWifiManager.disconnect();
        }
        return false;
    }

    /**
     * 获取 DhcpInfo
     *
     * @return DhcpInfo
     */
    public DhcpInfo getDhcpInfo() {
        return mWifiManager.getDhcpInfo();
    }

    /**
     * 获取扫描到的所有WiFi列表
     *
     * @return 扫描结果，没有定位权限时为空列表
     */
    public List<ScanResult> getWifiList() {
        // Permission is checked against the application context, not the context passed in;
        // without fine location the scan list is never queried.
        int permissionCheck = ContextCompat.checkSelfPermission(BaseApplication.getInstance(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return Collections.emptyList();
        }
        return mWifiManager.getScanResults();
    }

    /**
     * 获取WifiManager类
     */
    public WifiManager getmWifiManager() {
        // Callers get the same instance this class uses, so changes they make affect it too.
        return mWifiManager;
    }

}
