/*
 * Static helpers over Android connectivity and the PhX runtime. convertUrl rewrites a URL's host
 * through the PhX domain mapping rules: parseURL, then getMappingHost, then swapping the prefix,
 * and it returns the input unchanged whenever any step fails. getIPAddress picks an IPv4 lookup
 * based on the active network type, and getNetworkType checks Wi-Fi first, then maps the mobile
 * subtype to a generation label. The rest report the carrier name, connectivity, the network cache
 * folder, the uniportal meta-data flag and a user agent escaped to printable ASCII.
 */
package com.huawei.cbg.phoenix.https.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.domain.PhxDomainRule;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 网络工具类
 */
public class PxNetworkUtils {
    public static final String NETWORK_STATUS_WIFI = "WIFI";
    public static final String NETWORK_STATUS_5G = "5G";
    public static final String NETWORK_STATUS_4G = "4G";
    public static final String NETWORK_STATUS_3G = "3G";
    public static final String NETWORK_STATUS_2G = "2G";
    public static final String NETWORK_STATUS_UNKNOWN = "unknown";
    public static final String CACHE_DIR = "networkCache";
    public static final String META_DATA_UNIPORTAL = "uniportal";
    private static final String TAG = "phx:core:PxNetworkUtils";
    /**
     * Used by isUniportal when the uniportal meta-data entry is absent.
     */
    private static final boolean DEFAULT_IS_UNIPORTAL = true;

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private PxNetworkUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static String convertUrl(String url) {
        URI uri = parseURL(url);
        if (uri == null) {
            return url;
        }

        String newHost = getMappingHost(uri.getHost());
        if (TextUtils.isEmpty(newHost)) {
            return url;
        }

        String prefix = uri.getScheme() + "://" + uri.getHost();
        if (!url.startsWith(prefix)) {
            PhX.log().e(TAG, "error oldAddress " + url + ", " + prefix);
            return url;
        }
        String newPrefix = uri.getScheme() + "://" + newHost;
        String newAddress = newPrefix + url.substring(prefix.length());
        PhX.log().i(TAG, "convert to --> " + newAddress);
        return newAddress;
    }

    /**
     * Returns the first network, in getAllNetworks order, that has the INTERNET capability, or
     * null if none has it or the manager is null.
     */
    private static Network findAvailableNetworks(ConnectivityManager manager) {
        if (manager == null) {
            return null;
        }
        // 返回第一个具备互联网能力的网络
        for (Network item : manager.getAllNetworks()) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(item);
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns null when there is no connected active network or its type is neither mobile nor
     * Wi-Fi. The Wi-Fi path may return an empty string instead of null.
     */
    public static String getIPAddress(Context context) {
        // 获取系统服务：连接管理器
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取当前活动的网络状态
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        // 判断网络类型：移动数据时，从移动网络获取ip地址
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // A mobile lookup that finds nothing falls through to the final null.
            String ipAddress = getIpAddressFromMobileNet();
            if (ipAddress != null) {
                return ipAddress;
            }
            // 判断网络类型：WIFI时，从WiFi网络获取ip地址
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return getIpAddressFromWifiNet(context);
        }
        return null;
    }

    /**
     * An empty operator name is replaced with a fixed placeholder, so the result is never empty.
     */
    public static String getISP(Context ctx) {
        // 获取系统服务：电话管理器服务
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // 获取运营商名称
        String oper = telephonyManager.getNetworkOperatorName();
        if (TextUtils.isEmpty(oper)) {
            oper = "SIM non-existent";
        }
        return oper;
    }

    /**
     * Takes exactly one interface from the enumeration per call, so the caller's loop drives the
     * walk; it returns the first non-loopback IPv4 address on that interface.
     */
    @Nullable
    private static String getInetAddress(Enumeration<NetworkInterface> en) {
        NetworkInterface networkInterface = en.nextElement();
        // 得到已绑定到此网络接口的 InetAddress 序列
        Enumeration<InetAddress> enAddress = networkInterface.getInetAddresses();
        while (enAddress.hasMoreElements()) {
            InetAddress address = enAddress.nextElement();
            if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                return address.getHostAddress();
            }
        }
        return null;
    }

    /**
     * Walks every network interface, not only cellular ones, and returns the first non-loopback
     * IPv4 address found. On SocketException it logs and returns null.
     */
    @Nullable
    private static String getIpAddressFromMobileNet() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // 获取设备iP地址：若存在多个，获取其中一个
            while (en.hasMoreElements()) {
                String mIPaddress = getInetAddress(en);
                if (mIPaddress != null) {
                    return mIPaddress;
                }
            }
        } catch (SocketException excep) {
            PhX.log().e(TAG, "getIpAddressFromMobileNet", excep);
        }
        return null;
    }

    /**
     * Reads the active network's link addresses and returns the first IPv4 one; each failure
     * returns "" rather than null.
     */
    private static String getIpAddressFromWifiNet(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "";
        }
        LinkProperties linkProperties = cm.getLinkProperties(cm.getActiveNetwork());
        if (linkProperties == null) {
            return "";
        }
        List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
        if (linkAddresses.isEmpty()) {
            return "";
        }
        for (LinkAddress linkAddress : linkAddresses) {
            if (linkAddress.getAddress() instanceof Inet4Address) {
                return linkAddress.getAddress().getHostAddress();
            }
        }
        return "";
    }

    /**
     * Looks the host up as an exact key in the PhX domain rules and returns that rule's
     * destination. It returns null for an empty host, when PhX has no application context yet, or
     * when no rule matches.
     */
    @Nullable
    private static String getMappingHost(String oldHost) {
        if (TextUtils.isEmpty(oldHost)) {
            PhX.log().w(TAG, "empty host : " + oldHost);
            return null;
        }
        if (PhX.getApplicationContext() == null) {
            PhX.log().w(TAG, "PhX.domain() is not init.");
            return null;
        } else {
            if (PhX.domain().getDomainRules().containsKey(oldHost)) {
                return ((PhxDomainRule) PhX.domain().getDomainRules().get(oldHost)).getDst();
            }
            PhX.log().i(TAG, "not mapping : " + oldHost);
            return null;
        }
    }

    public static File getNetworkCachePath() {
        return new File(PhX.getApplicationContext().getExternalFilesDir(null), CACHE_DIR);
    }

    /**
     * Unlisted subtypes, NETWORK_TYPE_UNKNOWN among them, give null, which getNetworkType reports
     * as unknown.
     */
    @Nullable
    private static String getNetworkStatusBySubType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return NETWORK_STATUS_3G;

            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_STATUS_4G;

            case TelephonyManager.NETWORK_TYPE_NR: // 5G
                return NETWORK_STATUS_5G;

            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NETWORK_STATUS_2G;

            default:
                break;
        }
        return null;
    }

    public static String getNetworkType() {
        return getNetworkType(PhX.getApplicationContext());
    }

    /**
     * Wi-Fi that is connected or connecting wins outright. Otherwise the mobile subtype label is
     * returned without checking the mobile connection state, and "unknown" is returned when there
     * is no mobile info or the subtype is unmapped.
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetWorkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetWorkInfo != null &&
                (wifiNetWorkInfo.getState() == NetworkInfo.State.CONNECTED || wifiNetWorkInfo.getState() == NetworkInfo.State.CONNECTING)) {
            return NETWORK_STATUS_WIFI;
        }

        NetworkInfo mobileNetWorkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetWorkInfo == null) {
            return NETWORK_STATUS_UNKNOWN;
        }
        int netWorkType = mobileNetWorkInfo.getSubtype();
        String strReturnNetWorkTypeName = getNetworkStatusBySubType(netWorkType);
        if (strReturnNetWorkTypeName != null) {
            return strReturnNetWorkTypeName;
        }
        return NETWORK_STATUS_UNKNOWN;
    }

    /**
     * WebView's default user agent is tried first; if that throws, the http.agent system property
     * is used.
     */
    public static String getUserAgent() {
        String userAgent = "";
        try {
            userAgent = WebSettings.getDefaultUserAgent(PhX.getApplicationContext());
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }

        StringBuilder sb = new StringBuilder();
        // A null agent, from the fallback property, gives an empty result.
        int length = userAgent == null ? 0 : userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001F' || c >= '\u007F') {
                sb.append(String.format(Locale.ENGLISH, "\\u%04x", (int)c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * A boxed Boolean: true when the active network is connected or merely available, false when
     * there is no manager or no active network.
     */
    public static Boolean hasInternet(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = (conn != null) ? conn.getActiveNetworkInfo() : null;
        if (info == null) {
            return false;
        }
        return info.isConnected() || info.isAvailable();
    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * Reads the boolean application meta-data entry "uniportal", which defaults to true.
     */
    public static boolean isUniportal() {
        return PxMetaData.getMetaDataBoolean(META_DATA_UNIPORTAL, DEFAULT_IS_UNIPORTAL);
    }

    private static URI parseURL(String url) {
        if (TextUtils.isEmpty(url)) {
            PhX.log().w(TAG, "empty link");
            return null;
        }

        if (url.startsWith("content://")) {
            PhX.log().i(TAG, "content not need convert");
            return null;
        }

        URI uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            PhX.log().e(TAG, "error link", e);
        }

        return uri;
    }
}
