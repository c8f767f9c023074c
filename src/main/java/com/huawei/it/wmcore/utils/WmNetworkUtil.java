/*
 * Reports the device's network state to callers as strings and flags, and keeps no state of its
 * own. The network type comes from the IWmNetworkUtil module that WmModuleLoader returns. The
 * internet flag and IPv4 address come from the active network through ConnectivityManager, the
 * Wi-Fi name from WifiManager, and the carrier name from TelephonyManager. Each method queries the
 * services afresh, and every method except getNetworkType returns false or "" when a service,
 * network or info object is missing.
 */
package com.huawei.it.wmcore.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.utils.IWmNetworkUtil;

import java.net.Inet4Address;

/**
 * Network state: the type comes from the registered {@link IWmNetworkUtil} module, the rest from
 * the system services.
 */
public class WmNetworkUtil {
    public static String getNetworkType() {
        return WmModuleLoader.getInstance().getModule(IWmNetworkUtil.class).getNetworkType();
    }

    public static boolean hasInternet(Context context) {
        // A null result here means there is no active network. NET_CAPABILITY_INTERNET only says
        // the network is meant to reach the internet; NET_CAPABILITY_VALIDATED is not checked.
        NetworkCapabilities capabilities = getCapabilities(context);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * @return the SSID without its quotes, or "" when it is not known
     */
    public static String getWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // WifiManager reports UNKNOWN_SSID when the name is not available to the app, and this is
        // mapped to "" as well.
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        // Names come wrapped in double quotes, so "\"Office\"" becomes Office. Quotes inside the
        // name are removed too.
        return info.getSSID().replace("\"", "");
    }

    public static String getOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This can also be "" when the device is not registered on a carrier.
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    /**
     * @return the IPv4 address of the active network, or "" when there is none
     */
    public static String getIPAddress(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        LinkProperties properties = network == null ? null : manager.getLinkProperties(network);
        if (properties != null) {
            // Returns the first IPv4 address in list order. An IPv6-only network yields "".
            for (LinkAddress address : properties.getLinkAddresses()) {
                if (address.getAddress() instanceof Inet4Address) {
                    return address.getAddress().getHostAddress();
                }
            }
        }
        return "";
    }

    private static NetworkCapabilities getCapabilities(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        return network == null ? null : manager.getNetworkCapabilities(network);
    }
}
