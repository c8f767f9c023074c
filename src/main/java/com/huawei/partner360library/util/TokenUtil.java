package com.huawei.partner360library.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.partner360library.Partner360LibraryApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

/**
 * The sign-in addresses and the two sign-in tokens: the mtoken the sign-in page hands over (kept
 * to sign in again) and the portal session token (sent as the "token" cookie).
 */
public final class TokenUtil {
    private static final String KEY_MTOKEN = "KEY_MTOKEN";

    private static final String KEY_TOKEN = "KEY_TOKEN";

    private TokenUtil() {
    }

    /**
     * The sign-in page, from the manifest's meta-data "login_url".
     */
    public static String getUniPortalLoginBaseUrl() {
        Context context = Partner360LibraryApplication.getAppContext();
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? "" : meta.getString("login_url", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The account service (mtoken sign-in and logout): the portal's base address.
     */
    public static String getUniPortalAccountBaseUrl() {
        String baseUrl = Partner360LibraryApplication.getBaseUrl();
        return baseUrl == null ? "" : baseUrl;
    }

    /**
     * The app id the sign-in page is opened for: this app's package name.
     */
    public static String getAppId() {
        Context context = Partner360LibraryApplication.getAppContext();
        return context == null ? "" : context.getPackageName();
    }

    /**
     * Where the sign-in page leads back to: the portal.
     */
    public static String getRedirectUrl() {
        return getUniPortalAccountBaseUrl();
    }

    public static void setMtoken(String mtoken) {
        PhxShareUtil.INSTANCE.putShareValue(KEY_MTOKEN, mtoken == null ? "" : mtoken);
    }

    public static String getMtokenFromSp() {
        return PhxShareUtil.INSTANCE.getShareValue(KEY_MTOKEN, "");
    }

    public static void setToken(String token) {
        PhxShareUtil.INSTANCE.putShareValue(KEY_TOKEN, token == null ? "" : token);
    }

    public static String getTokenFromSp() {
        return PhxShareUtil.INSTANCE.getShareValue(KEY_TOKEN, "");
    }

    /**
     * The session token as the cookies to store for the sign-in domain.
     */
    public static List<String> tokenToCookies(String token) {
        return Collections.singletonList("token=" + token);
    }

    /**
     * The device's first non-loopback IPv4 address, or "" when it has none.
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }
}
