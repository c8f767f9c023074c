package com.huawei.appatomiccbb.utils.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.util.List;

/**
 * wifi状态变化
 */
public interface WifiStatusListener {

    /**
     * The device is connected
     *
     * @param info 连接的参数
     */
    default void connected(WifiInfo info) {
        // Every callback defaults to logging its own name, so implementers override only the
        // events they need.
        SysLogger.get().info("connected");
    }

    /**
     * 设备正在连接
     */
    default void connecting() {
        SysLogger.get().info("connecting");
    }

    /**
     * 设备断开连接
     */
    default void disconnected() {
        SysLogger.get().info("disconnected");
    }

    /**
     * Scan wifi data
     *
     * @param results 扫描到的wifi设备list
     */
    default void resultsAvailable(List<ScanResult> results) {
        // Called only when fine location is granted; the list is whatever getScanResults returns.
        SysLogger.get().info("resultsAvailable");
    }

    /**
     * The device has been turned off
     */
    default void wifiDisabled() {
        // Also called when a broadcast arrives with no action.
        SysLogger.get().info("wifiDisabled");
    }

    /**
     * The device is being closed
     */
    default void wifiDisabling() {
        SysLogger.get().info("wifiDisabling");
    }

    /**
     * The device is opened
     */
    default void wifiEnabled() {
        SysLogger.get().info("wifiEnabled");
    }

    /**
     * The device is being opened
     */
    default void wifiEnabling() {
        SysLogger.get().info("wifiEnabling");
    }

    /**
     * The device is unknown
     */
    default void wifiUnknown() {
        // Also called for a network state broadcast that carries no network info.
        SysLogger.get().info("wifiUnknown");
    }
}
