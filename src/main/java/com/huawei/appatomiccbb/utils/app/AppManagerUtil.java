/*
 * Reads facts about the running app and device: the SHA-256 fingerprint of the signing
 * certificate, the version name, the local IPv4 address, whether any network is connected, and
 * whether the first locale is Chinese outside the TW, HK and MO regions. getAppSHA256Code hashes
 * the certificate and formats the digest through publicKey2HexFormat. getLocalIpAddress chooses
 * between an interface scan and the Wi-Fi address decoded by DnsUtils.intIP2StringIP. isZh relies
 * on isTraditionalChinese. Failures are logged and reported as "" or false rather than thrown.
 */
package com.huawei.appatomiccbb.utils.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.LocaleList;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Locale;

public final class AppManagerUtil {
    /**
     * Region codes that isTraditionalChinese compares case-insensitively.
     */
    private static final String[] traditionalChineseRegions = {"TW", "HK", "MO"};

    /**
     * Returns true at the first connected entry and logs it; an empty array gives false.
     */
    private static boolean isAnyNetworkConnected(NetworkInfo[] networkInfo) {
        for (NetworkInfo mNetworkInfo : networkInfo) {
            if (mNetworkInfo.isConnected()) {
                SysLogger.get().info("net is connected !");
                return true;
            }
        }
        return false;
    }

    /**
     * getAppSHA256Code
     *
     * @param context appContext
     * @return String
     */
    public static String getAppSHA256Code(Context context) {
        byte[] cert = new byte[0];
        try {
            // Only the first signing certificate is read, and a missing package returns "" before
            // any hashing.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            cert = packageInfo.signatures[0].toByteArray();
        } catch (PackageManager.NameNotFoundException e1) {
            SysLogger.get().error("getAppSHA256Code PackageManager.NameNotFoundException");
            return "";
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(cert);
        CertificateFactory cf;
        String hexString = "";
        try {
            cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(inputStream);
            // The digest covers the whole encoded certificate, so its 32 bytes format to 95
            // characters: 64 hex digits and 31 colons.
            byte[] publicKey = MessageDigest.getInstance("SHA256").digest(c.getEncoded());
            hexString = AppManagerUtil.publicKey2HexFormat(publicKey);
        } catch (CertificateException e) {
            SysLogger.get().error("getAppSHA256Code CertificateException");
            return "";
        } catch (NoSuchAlgorithmException e) {
            SysLogger.get().error("getAppSHA256Code NoSuchAlgorithmException");
            return "";
        } finally {
            // Runs on every path, including the early returns in the catch blocks, so the stream
            // is always closed.
            try {
                inputStream.close();
            } catch (IOException e) {
                SysLogger.get().error("close input stream error");
            }
        }
        return hexString;
    }

    public static String getLocalIpAddress(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "";
        }
        // Mobile networks use the interface scan and Wi-Fi uses the WifiManager address. Any other
        // connected type falls through to "".
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getLocalIpAddressByMobile();
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                // The int holds the first octet in its lowest byte, which is the order
                // intIP2StringIP decodes.
                return DnsUtils.intIP2StringIP(connectionInfo.getIpAddress());
            }
        }
        return "";
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, whichever
     * interface carries it. Gives "" when there is none or the scan throws.
     */
    public static String getLocalIpAddressByMobile() {
        String ret = "";
        try {
            Enumeration<NetworkInterface> ipAddresses = NetworkInterface.getNetworkInterfaces();
            while (ipAddresses != null && ipAddresses.hasMoreElements()) {
                NetworkInterface networkInterface = ipAddresses.nextElement();
                Enumeration<InetAddress> address = networkInterface.getInetAddresses();
                while (address.hasMoreElements()) {
                    InetAddress inetAddress = address.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        ret = inetAddress.getHostAddress();
                        return ret;
                    }
                }
            }
        } catch (SocketException ex) {
            SysLogger.get().error("getLocalIpAddress is SocketException");
            return "";
        }
        return ret;
    }

    /**
     * 获取本应用的版本名
     *
     * @param context 上下文
     * @return 本地版本名，获取失败时为空字符串
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SysLogger.get().error("AppManagerUtil getVersionName = NameNotFoundException");
        }
        return versionName;
    }

    /**
     * isNetConnected
     *
     * @param context context
     * @return isNetConnected
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Every network is listed, so one connected network of any type makes the result true.
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null) {
                return isAnyNetworkConnected(networkInfo);
            }
        }
        return false;
    }

    /**
     * Compares the argument, which isZh passes as a locale's country code, against the region
     * list; "tw" matches just like "TW".
     */
    public static boolean isTraditionalChinese(String language) {
        for (String country : traditionalChineseRegions) {
            if (country.equalsIgnoreCase(language)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isZh(Context context) {
        // Only the first locale counts: zh-CN and a bare zh give true, while zh-TW and en-US give
        // false.
        LocaleList locales = context.getResources().getConfiguration().getLocales();
        if (locales.isEmpty()) {
            return false;
        } else {
            Locale locale = locales.get(0);
            return "zh".equals(locale.getLanguage()) && !isTraditionalChinese(locale.getCountry());
        }
    }

    /**
     * 将字节数组转为以冒号分隔的大写十六进制字符串
     *
     * @param publicKey publicKey
     * @return 十六进制字符串
     */
    public static String publicKey2HexFormat(byte[] publicKey) {
        // Integer.toHexString sign-extends negative bytes, so -1 yields "ffffffff", which is cut
        // to "ff". The value 10 yields "a", which is padded to "0a". Bytes are upper-cased and
        // joined with colons, and an empty array gives "".
        StringBuilder hexFormat = new StringBuilder();
        int colonNum = 2;
        for (int i = 0; i < publicKey.length; i++) {
            String hexStr = Integer.toHexString(publicKey[i]);
            int length = hexStr.length();
            if (length == 1) {
                hexStr = '0' + hexStr;
            }
            // length is taken before padding, so a padded value is never cut.
            if (length > colonNum) {
                hexStr = hexStr.substring(length - colonNum, length);
            }
            hexFormat.append(StringUtils.toUpperCase(hexStr));
            if (i < publicKey.length - 1) {
                hexFormat.append(':');
            }
        }
        return hexFormat.toString();
    }
}
