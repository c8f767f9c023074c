/*
 * Decides when to start a Wi-Fi scan and hands out the latest results, through one shared instance
 * that keeps the time of the last started scan. requestScan applies time gates and, if none
 * refuses, calls startRealScan, which records lastScanTime only when a scan is actually started.
 * getImmediateWifiList reads the results the system currently holds and wraps them in a
 * WifiScanList stamped with that lastScanTime. The system WifiManager is fetched lazily in
 * requestScan and getImmediateWifiList, so one of them must run before startRealScan is called
 * directly.
 */
package com.baidu.map.mecp.util.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.baidu.map.mecp.MecpSDKInitializer;
import com.baidu.map.mecp.util.BasePresenter;

import java.util.List;

public class WifiScanManager {
    private static WifiScanManager instance;

    private WifiManager wifiManager;

    /**
     * Taken in seconds and multiplied by 1000 before requestScan compares it with the current
     * time.
     */
    public static long validSeconds;

    private WifiScanList lastWifiList = null;

    private long lastScanTime = 0;
    private long lastRequestTime = 0;

    /**
     * Minimum gap in milliseconds used by the validSeconds gate and the last-scan gate in
     * requestScan.
     */
    private long minScanInterval = 5 * 1000;

    /**
     * When false, startRealScan refuses to scan and getImmediateWifiList returns an empty list.
     */
    private boolean scanEnabled = true;

    private WifiScanManager() {
        wifiManager = null;
    }

    /**
     * Created on the first call; later calls return the same object, so the scan timestamps are
     * shared by all callers.
     */
    public static WifiScanManager getInstance() {
        if (instance == null) {
            instance = new WifiScanManager();
        }
        return instance;
    }

    private String getGatewayIp() {
        WifiManager mWifiMgr = wifiManager;
        if (mWifiMgr != null) {
            DhcpInfo dhcpInfo = mWifiMgr.getDhcpInfo();
            if (dhcpInfo != null) {
                return formatIpAddress(dhcpInfo.gateway);
            }
        }

        return null;
    }


    /**
     * Reads the value low byte first, so 0x04030201 becomes 1.2.3.4.
     */
    private String formatIpAddress(long ip) {
        return new StringBuffer().append(String.valueOf((int)(ip & 0xFF))).append('.').append(String.valueOf((int)((ip >> 8)&0xFF))).append('.').append
                (String.valueOf((int)((ip >> 16)&0xFF))).append('.').append(String.valueOf((int)((ip >> 24)&0xFF))).toString();
    }

    public boolean requestScan() {
        if (wifiManager == null) {
            wifiManager = (WifiManager)MecpSDKInitializer.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        BasePresenter.log(" start scan wifi ");
        long nowTime = System.currentTimeMillis();
        // lastScanTime starts at 0, so the first request enters these checks; when the clock is
        // not past lastScanTime the checks are bypassed and a scan is started. The first gate
        // refuses when nowTime minus validSeconds*1000 is 5000 or less, e.g. validSeconds*1000
        // equal to nowTime - 3000 gives 3000, so no scan.
        if (nowTime - lastScanTime > 0) {
            // 判断是否需要更新wifi
            if (nowTime - (validSeconds * 1000) <= minScanInterval) {
                // 不需要更新，因为当前值还有效
                BasePresenter.log("wifi valid time < 10S");
                return false;
            }

            if (nowTime - lastScanTime <= minScanInterval) {
                // 不需要更新，因为扫描还在有效时间间隔内
                BasePresenter.log("wifi scan time < 10S");
                return false;
            }
            if (isWifiConnected()) {
                // wifi已连接是的扫描的更新时间不能太短
                String gatway = getGatewayIp();
                BasePresenter.log("wifi gateway = " + gatway);
                // A gateway matching either of the two fixed addresses needs more than 10 s since
                // the last scan; any other Wi-Fi gateway falls to the 3 s check. Example: a last
                // scan 7 s ago passes the 5 s gate, then is refused for a matching gateway but
                // goes on to scan otherwise.
                if ((gatway != null) && ((gatway.equals("192.168.43.1")) || (gatway.equals("172.20.10.1")))) {
                    // 当前连接的是手机热点
                    BasePresenter.log("wifi connect move ap , should scan wifi");
                    if (nowTime - lastScanTime <= 10 * 1000) {
                        // 不需要更新，因为扫描还在有效时间间隔内
                        return false;
                    }
                } else if (nowTime - lastScanTime <= 3 * 1000) {
                    // 不需要更新，因为扫描还在有效时间间隔内
                    BasePresenter.log("wifi connect scan time < 3S");
                    return false;
                }
            }
        }
        return startRealScan();
    }

    public boolean startRealScan() {
        BasePresenter.log(" start startRealScan wifi ");
        try {
            // isWifiEnabled is checked first, so isScanAlwaysAvailable is only called while Wi-Fi
            // is off; lastScanTime moves only after startScan is issued, and the gates in
            // requestScan measure from it.
            if (scanEnabled && (wifiManager.isWifiEnabled() || wifiManager.isScanAlwaysAvailable())) {
                wifiManager.startScan();
                lastScanTime = System.currentTimeMillis();
                BasePresenter.log("wifimanager start scan ...");
                return true;
            }
            BasePresenter.log(" startRealScan fail ...");
            return false;
        } catch (NoSuchMethodError nsme) {
            wifiManager.startScan();
            lastScanTime = System.currentTimeMillis();
            BasePresenter.log("wifimanager start scan ...");
            return true;
        } catch (Exception e) {
            BasePresenter.log("startRealScan fail with exception ...");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only when the active network is of Wi-Fi type; no active network, or any exception
     * while querying, gives false.
     */
    public boolean isWifiConnected() {
        boolean connected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) MecpSDKInitializer.
                    getContext().getApplicationContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    connected = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return connected;
    }

    public WifiScanList getImmediateWifiList() {
        if (wifiManager == null) {
            wifiManager = (WifiManager) MecpSDKInitializer.getContext().
                    getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        BasePresenter.log(" WifiMan: getImediteWifiList wifiScanEnable = " + scanEnabled + " mWifiManager = " + wifiManager);
        // With scanning disabled, no WifiManager, or a failure while reading, an empty
        // WifiScanList with count 0 and scan time 0 is returned, so callers never get null.
        if (scanEnabled && (wifiManager != null)) {
            try {
                // Reads the results the system already holds without starting a scan, so their age
                // is tied to lastScanTime.
                List<ScanResult> wifiList = wifiManager.getScanResults();
                BasePresenter.log(" WifiMan: getImediteWifiList wifiList size = " + wifiList.size());
                return new WifiScanList(wifiList, lastScanTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new WifiScanList(null, 0);
    }
}
