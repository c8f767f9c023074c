/*
 * Forwards Wi-Fi switch, connection and scan broadcasts to one WifiStatusListener. All state is
 * static: initWifiScanReceiver creates or reuses the single receiver, stores the listener and
 * registers the receiver on the application for three actions; onReceive sorts each intent by
 * action and calls the matching listener method; clearWifiScanReceiver unregisters and drops the
 * listener and manager. Calls go init then clear, and a second init replaces the previous
 * listener.
 */
package com.huawei.appatomiccbb.utils.wifi;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.util.List;

/**
 * wifi状态变化扫描器
 */
public class WifiScanReceiver extends BroadcastReceiver {

    /**
     * The single listener receiving callbacks; null after clear, which makes onReceive log and
     * return.
     */
    static WifiStatusListener listener;

    /**
     * Set by every constructor call and cleared by clear; onReceive reads it for scan results and
     * connection info.
     */
    static WifiManager wifiManager;

    /**
     * The one registered instance; non-null between init and a successful clear.
     */
    static WifiScanReceiver receiver;

    /**
     * 构造函数
     */
    public WifiScanReceiver() {
        // Assigns the shared static manager, so creating a receiver after clear restores it.
        wifiManager = (WifiManager) BaseApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
    }

    private static IntentFilter createIntentFilter() {
        // 注册依赖的广播
        IntentFilter filter = new IntentFilter();
        // 注册Wifi开关变化广播
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // 注册网络变化广播
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // 注册WiFi热点扫描结果变化广播
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        return filter;
    }

    /**
     * 清除WifiScanReceiver
     */
    public static synchronized void clearWifiScanReceiver() {
        // unregisterReceiver runs before the fields are reset, so if it throws, receiver, listener
        // and wifiManager keep their values.
        if (receiver != null) {
            BaseApplication.getInstance().unregisterReceiver(receiver);
            receiver = null;
        }
        listener = null;
        wifiManager = null;

    }

    /**
     * 此处调用时，若已经存在，先移除广播再重新添加
     *
     * @param wifiStatusListener 设置接听
     */
    public static synchronized void initWifiScanReceiver(WifiStatusListener wifiStatusListener) {
        // Re-init unregisters first so the same receiver is not registered twice; an
        // IllegalArgumentException from an unregistered receiver is logged and the old instance is
        // kept.
        if (receiver != null) {
            try {
                clearWifiScanReceiver();
            } catch (IllegalArgumentException e) {
                SysLogger.get().error("Receiver not registered");
            }
        }

        // Null after a successful clear, so a new instance, and with it a fresh manager, is
        // created; after a failed clear the old one is reused.
        if (receiver == null) {
            receiver = new WifiScanReceiver();
        }
        // The listener is stored before registering, so the first broadcast already finds it.
        WifiScanReceiver.listener = wifiStatusListener;

        BaseApplication.getInstance().registerReceiver(receiver, createIntentFilter());
    }

    /**
     * wifi状态变化研究监听接收
     *
     * @param context 设备上下文
     * @param intent  已发送到广播接收的意向
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts arriving with no listener, e.g. after clear, are logged and ignored.
        if (EmptyUtils.isEmpty(intent) || null == listener) {
            SysLogger.get().error("wifiDeviceReceiver onReceive intent or wifiStatusListener is null");
            return;
        }
        // 没有action时按wifi已关闭处理
        if (null == intent.getAction()) {
            listener.wifiDisabled();
            return;
        }
        // WiFi开关变化
        // 通过W1FI的开关动作变化来判断wifi启闭开关状态
        switch (intent.getAction()) {
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                // A missing state extra is read as disabling.
                int wifiState = intent.getIntExtra(
                        WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING);

                handleWifiState(wifiState);
                break;
            // Wi-Fi连接状态更改
            // 在每次 Wi-Fi 断开连接后接收该广播，进入禁用或启用一个接入点,
            // 在每次 Wi-Fi 连接出现 错误 时接收此广播
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:

                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // A missing NetworkInfo extra is reported as unknown.
                if (null == networkInfo) {
                    listener.wifiUnknown();
                    return;
                }
                handleNetworkState(networkInfo.getState());
                break;
            // 列出wifi热点
            case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:

                // Without fine location permission the scan broadcast is dropped and the listener
                // gets no call.
                int permissionCheck = ContextCompat.checkSelfPermission(BaseApplication.getInstance(),
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                List<ScanResult> scanResults = wifiManager.getScanResults();
                listener.resultsAvailable(scanResults);
                break;
            default:
                SysLogger.get().info("intent Action default");
                break;
        }
    }

    /**
     * Only disconnected, connected and connecting reach the listener; other states are logged.
     */
    private void handleNetworkState(NetworkInfo.State state) {
        switch (state) {
            case DISCONNECTED:
                listener.disconnected();
                break;
            case CONNECTED:
                // Connection info is read from the shared manager at the moment the broadcast is
                // handled.
                listener.connected(wifiManager.getConnectionInfo());
                break;
            case CONNECTING:
                listener.connecting();
                break;
            default:
                SysLogger.get().info("WifiScanReceiver NETWORK_STATE_CHANGED_ACTION defaultl");
                break;
        }
    }

    /**
     * Maps each of the five WifiManager state constants to its callback; any other value is only
     * logged.
     */
    private void handleWifiState(int wifiState) {
        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLING:
                listener.wifiDisabling();
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                listener.wifiDisabled();
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                listener.wifiEnabling();
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                listener.wifiEnabled();
                break;
            case WifiManager.WIFI_STATE_UNKNOWN:
                listener.wifiUnknown();
                break;
            default:
                SysLogger.get().info("WifiScanReceiver EXTRA_WIFI_STATE defaultl");
                break;
        }
    }
}
