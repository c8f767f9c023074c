/*
 * Wi-Fi helpers on top of WifiHelp. Static methods turn raw values into display data: frequency to
 * channel via a JSON table cached in a static list, width codes via WifiChannelWidthType,
 * frequency to band, an int IPv4 to dotted text, and the wlan0 MAC and IPv6 read from the network
 * interfaces. Instance methods search the scan results from getWifiList, which is empty without
 * fine location permission, for an access point's band count, encryption and ScanResult. A
 * connected flag is held for callers to set and read.
 */
package com.huawei.appatomiccbb.utils.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;

import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.R;
import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.bean.ChannelBean;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;
import com.huawei.appatomiccbb.utils.GsonUtil;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * wifi设备工具类
 */
public class WifiUtils extends WifiHelp implements WifiStatusListener {

    /**
     * Unit label also used by WifiChannelWidthType.
     */
    public static final String WIDTH_UNIT = "MHZ";

    /**
     * Frequency-to-channel table shared by all callers; filled from the JSON file whenever it is
     * still empty at lookup.
     */
    private static List channelBeans = new ArrayList<>();

    private boolean connected;

    /**
     * Constructor of WifiUtils.
     *
     * @param context The context of WiFi service.
     */
    public WifiUtils(Context context) {
        super(context);

    }

    /**
     * Shifts the wanted octet to the bottom and masks it; e.g. position 8 of 0x0100A8C0 gives
     * 0xA8, 168.
     */
    private static int extractByte(int ip, int position) {
        return (ip >> position) & 0xFF;
    }

    private static boolean matchesBssid(String bssid, ScanResult result) {
        return result.BSSID.equals(bssid);
    }

    /**
     * Matches any interface name ending in wlan0, ignoring case, unlike the exact name check in
     * getMacAddress.
     */
    private static boolean isWlan0(NetworkInterface ni) {
        return ni.getName().toLowerCase(Locale.ROOT).endsWith("wlan0");
    }

    private static boolean isIpv6(InetAddress addr) {
        return (addr instanceof Inet6Address);
    }

    /**
     * 通过频率获取信道
     *
     * @param frequency wifi频率
     * @return Wifi信道
     */
    public static int getChannel(int frequency) {
        // The table loads on first use; if the file yields no entries, each later call loads it
        // again.
        if (channelBeans.isEmpty()) {
            channelBeans = GsonUtil.fromArrToBean(BaseApplication.getInstance(), ChannelBean.class,
                                                  "frequencyJosn.json", channelBeans);
        }
        for (Object bean: channelBeans) {
            ChannelBean channelBean = (ChannelBean) bean;
            if (frequency == channelBean.getFrequency()) {
                return channelBean.getChannel();
            }
        }
        // 0 signals a frequency absent from the table.
        return 0;
    }

    /**
     * 根据无线信道编码获取信道宽度
     *
     * @param channelWidthType WiFi信道编码
     * @return WiFi信道宽度
     */
    public static int getChannelBandwidth(int channelWidthType) {
        WifiChannelWidthType widthType = WifiChannelWidthType.getChannelWidthEnum(channelWidthType);
        return widthType.getChannelWidth();
    }

    /**
     * 计算频率
     *
     * @param wifiFrequency 无线数据栈频率
     * @return String 返回频率
     */
    public static String getFrequencyBand(int wifiFrequency) {
        // Bounds are exclusive: 2437 gives 2.4G, 5180 gives 5G, and exactly 2400 or anything
        // outside both ranges gives --.
        if (wifiFrequency > 2400 && wifiFrequency < 2500) {
            return "2.4G";
        } else if (wifiFrequency > 4900 && wifiFrequency < 5900) {
            return "5G";
        }
        return "--";
    }

    /**
     * 获取Mac地址
     *
     * @param defaultMacAddress default mac address if get falied
     * @return mac address
     */
    public static String getMacAddress(String defaultMacAddress) {
        String macSerial = defaultMacAddress;
        try {
            final Enumeration networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaceEnumeration.hasMoreElements()) {

                final NetworkInterface networkInterface = (NetworkInterface) networkInterfaceEnumeration.nextElement();
                if (networkInterface == null) {
                    // A null interface ends the search and the default is returned.
                    break;
                }
                if ("wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    final byte[] addr = networkInterface.getHardwareAddress();
                    if (addr == null) {
                        // An interface without a hardware address yields the default.
                        return defaultMacAddress;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        // Each byte prints as two upper-case hex digits and a colon, negative
                        // bytes as their unsigned value; e.g. 0x1A, 0x2B builds 1A:2B: and cutting
                        // the trailing colon gives 1A:2B.
                        buf.append(String.format("%02X:", b));
                    }
                    // An empty address array falls back to the default.
                    return buf.length() > 0 ? buf.substring(0, buf.length() - 1) : defaultMacAddress;
                }
            }
        } catch (SocketException e) {
            SysLogger.get().error("getMac socketException");
        }
        // Reached when no interface is named wlan0 or enumeration throws.
        return macSerial;
    }

    /**
     * 获取去除双引号的SSID
     *
     * @param oriSsid ssis名称
     * @return ssid
     */
    public static String getStrSSID(@Nullable String oriSsid) {
        if (EmptyUtils.isEmpty(oriSsid)) {
            return "";
        }
        // Removes every double quote, not only the surrounding pair.
        return oriSsid.replace("\"", "");
    }

    /**
     * 获取IPV6
     *
     * @return String IPV6
     */
    public static String getStringIpV6() {
        String ipv6;
        try {
            // Takes the first interface whose name ends in wlan0, then its first IPv6 address.
            NetworkInterface ni = Collections.list(NetworkInterface.getNetworkInterfaces()).stream()
                                             .filter(WifiUtils::isWlan0)
                                             .findFirst()
                                             .orElse(null);
            if (ni == null) {
                return "--";
            }
            InetAddress address = Collections.list(ni.getInetAddresses()).stream()
                                             .filter(WifiUtils::isIpv6)
                                             .findFirst()
                                             .orElse(null);
            if (address == null) {
                return "--";
            }
            String addressString = address.getHostAddress().toUpperCase(Locale.ENGLISH);
            // Only addresses carrying a %zone suffix are returned; e.g. fe80::1%wlan0 becomes
            // FE80::1, while an address without % gives --.
            int percentIndex = addressString.indexOf('%');
            if (percentIndex < 0) {
                return "--";
            }
            ipv6 = addressString.substring(0, percentIndex);
        } catch (SocketException ex) {
            ipv6 = "--";
        }
        return ipv6;
    }

    /**
     * 将Int类型IP转化为String类型IP
     *
     * @param i Integer类型 IP
     * @return String 类型Ip
     */
    public static String intToIp(int i) {
        // The lowest byte is the first octet; e.g. 0x0100A8C0 gives 192.168.0.1.
        return (i & 0xFF) + "." + extractByte(i, 8) + "." + extractByte(i, 16) + "." + extractByte(i, 24);
    }

    /**
     * 获取Ap类型
     *
     * @param ssid Ap SSID
     * @return String AP类型
     */
    public String getApType(String ssid) {
        List<ScanResult> wifiList = getWifiList();
        int frequency = 0;
        // Counts scan entries with the same SSID, ignoring case; two or more entries are labelled
        // dual band, and one or none single frequency.
        for (ScanResult scanResult: wifiList) {
            if (scanResult.SSID.equalsIgnoreCase(ssid)) {
                frequency++;
            }
        }
        String apType = "";
        if (frequency > 1) {
            apType = BaseApplication.getInstance().getString(R.string.txt_dual_band);
        } else {
            apType = BaseApplication.getInstance().getString(R.string.txt_single_frequency);
        }
        return apType;
    }

    /**
     * 加密类型 bssid是mac
     *
     * @param bssid wifi mac
     * @return String 加密类型
     */
    public String getEncryptType(String bssid) {
        List<ScanResult> wifiList = getWifiList();
        ScanResult curScanResult = null;
        for (ScanResult scanResult: wifiList) {
            // Keeps the last match when several entries share the BSSID.
            if (scanResult.BSSID.equals(bssid)) {
                curScanResult = scanResult;
            }
        }
        if (curScanResult == null) {
            return "";
        }
        String capabilities = curScanResult.capabilities;
        if (!capabilities.isEmpty()) {
            String capabilitiesUpper = capabilities.toUpperCase(Locale.ENGLISH);
            // WPA is checked first, so capabilities listing both report WPA; anything else,
            // including open networks, gives an empty string.
            if (capabilitiesUpper.contains("WPA")) {
                return "WPA";
            }
            if (capabilitiesUpper.contains("WEP")) {
                return "WEP";
            }
        }
        return "";
    }

    /**
     * 获取WIFI信息
     *
     * @param bssid wifi mac
     * @return ScanResult 对象
     */
    public ScanResult getScanResult(String bssid) {
        List<ScanResult> wifiList = getWifiList();
        // Returns the first entry with that BSSID, or null when none matches or permission is
        // missing.
        return wifiList.stream().filter((result) -> matchesBssid(bssid, result)).findFirst().orElse(null);
    }

    /**
     * 是否已连接
     *
     * @return true or false
     */
    public boolean isConnected() {
        // Reflects only what setConnected last stored; false until then.
        return connected;
    }

    /**
     * setConnected
     *
     * @param onConnect 是否在连接
     */
    public void setConnected(boolean onConnect) {
        connected = onConnect;
    }
}
