package com.huawei.mobile.weaccess.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.byod.sdk.server.VpnApiService;
import com.huawei.mobile.weaccess.littleproxy.LittleProxyProvider;
import com.huawei.mobile.weaccess.log.WeaccessLog;
import com.huawei.mobile.weaccess.login.AutoRoutePolicy;
import com.huawei.mobile.weaccess.login.BlackWhiteListInfo;
import com.huawei.mobile.weaccess.login.LoginOption;
import com.huawei.mobile.weaccess.login.LoginUserInfo;
import com.huawei.mobile.weaccess.login.MultifactorialParam;
import com.huawei.mobile.weaccess.login.SSOParam;
import com.huawei.mobile.weaccess.policy.WeaccessFilter;
import com.huawei.mobile.weaccess.token.WeaccessTokenManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * The WeAccess client: signs the user in at the gateway (which hands out the access token and
 * the lists of hosts reached through it) and runs the local proxy that adds the token to those
 * hosts' requests and sends them to the gateway.
 */
public class Weaccess {
    private static final String TAG = "Weaccess";
    private static final String V3_LOGIN_PATH = "/v3/login";

    /**
     * Told how long each automatic re-login took, and whether it failed.
     */
    public interface WeaccessLoginResultCallback {
        void onSuccess(long time);

        void onFail(long time, String message);
    }

    public static WeaccessLoginResultCallback weaccessLoginResultCallback;
    /**
     * A fixed gateway address ("host:port") used instead of the signed-in gateway, when set.
     */
    public static String fixGatewayIP;

    private static InitOption initOption;
    private static LoginOption lastLoginOption;
    private static String currentGateWayIP;
    private static InetAddress currentGateWayInetAddress;

    private Weaccess() {
    }

    /**
     * Sets WeAccess up: its log, the cached sign-in and host lists, and the local proxy.
     */
    public static synchronized void init(InitOption option) {
        initOption = option;
        Context context = option.getApplicationContext();
        WeaccessLog.init(option.getLogPath());
        LoginUserInfo.getInstance().init(context);
        AutoRoutePolicy.getInstance().update(LoginUserInfo.getInstance());
        WeaccessFilter.initPolicyWhiteBlackList(context);
        LittleProxyProvider.setLittleProxy(context);
    }

    /**
     * Signs in at the gateway with the user's single sign-on cookie (or auth token) and keeps the
     * token and host lists it answers with.
     *
     * @throws IOException when the gateway cannot be reached or refuses the sign-in
     */
    public static void login(LoginOption option) throws IOException {
        lastLoginOption = option;
        String loginUrl = option.getLoginUrl();
        if (TextUtils.isEmpty(loginUrl)) {
            String gateway = getCurrentGateWay();
            if (TextUtils.isEmpty(gateway)) {
                throw new IOException("no WeAccess gateway configured");
            }
            loginUrl = "https://" + gateway + V3_LOGIN_PATH;
        }
        String body = new MultifactorialParam.Builder().buildUserName(option.getUserName())
                .buildDeviceId(option.getDeviceId()).buildGUID(option.getGuid()).buildAppId(option.getAppKey())
                .buildLang(Locale.getDefault().getLanguage()).buildOsType("android")
                .buildVersion(WeAccessVersion.VERSION).build().toParamString();
        String sso = new SSOParam.Builder().build(option.getSSOCookie()).toParamString();
        if (sso != null) {
            body += "&" + sso;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(loginUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("X-Weaccess-App-Key", String.valueOf(option.getAppKey()));
            connection.setRequestProperty("X-Weaccess-App-Sec", String.valueOf(option.getAppSec()));
            if (!TextUtils.isEmpty(option.getAuthToken())) {
                connection.setRequestProperty("Authorization", option.getAuthToken());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("WeAccess login refused: " + code);
            }
            String response;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                response = bytes.toString("UTF-8");
            }
            JSONObject result = new JSONObject(response);
            LoginUserInfo info = LoginUserInfo.getInstance();
            if (!info.parse(result, false)) {
                throw new IOException("WeAccess login answer not understood");
            }
            List<String> cookies = connection.getHeaderFields().get("Set-Cookie");
            WeaccessTokenManager.setTokenFromCookie(cookies);
            if (!TextUtils.isEmpty(info.getToken())) {
                WeaccessTokenManager.saveToken(info.getToken(), System.currentTimeMillis());
            }
            AutoRoutePolicy.getInstance().update(info);
            Context context = getApplicationContext();
            if (context != null) {
                info.saveToFile(context);
                BlackWhiteListInfo lists = info.getBlackWhiteListInfo();
                if (lists != null) {
                    WeaccessFilter.savePolicyWhiteBlackList(context, lists.toJSONObject().toString());
                    WeaccessFilter.initPolicyWhiteBlackList(context);
                }
            }
            WeaccessLog.info(TAG, "login success");
        } catch (JSONException e) {
            throw new IOException("WeAccess login answer not understood", e);
        } finally {
            connection.disconnect();
        }
    }

    public static LoginOption getLastLoginOption() {
        return lastLoginOption;
    }

    public static Context getApplicationContext() {
        return initOption == null ? null : initOption.getApplicationContext();
    }

    /**
     * The gateway to use: the one the last sign-in named, else the configured one.
     */
    public static String getCurrentGateWay() {
        String gateway = LoginUserInfo.getInstance().getLoginGateway();
        if (TextUtils.isEmpty(gateway) && initOption != null) {
            gateway = initOption.getGateway();
        }
        return gateway;
    }

    public static String getCurrentGateWayIP() {
        return currentGateWayIP;
    }

    public static InetAddress getCurrentGateWayInetAddress() {
        return currentGateWayInetAddress;
    }

    /**
     * Caches the gateway's resolved address ("ip:port"); null clears it.
     */
    public static synchronized void setCurrentGateWayIP(String ip, InetAddress address) {
        currentGateWayIP = ip;
        currentGateWayInetAddress = address;
    }

    public static boolean isHuaweiIT() {
        return initOption != null && initOption.isHuaweiIT();
    }

    public static boolean isAuthGateway() {
        return lastLoginOption != null && lastLoginOption.isAuthGateway();
    }

    public static boolean isTestEnvironment() {
        return VpnApiService.isTestEnvironment();
    }

    /**
     * Whether the last sign-in used the v3 login, whose token goes in an X-Weaccess-Token header
     * rather than a cookie.
     */
    public static boolean isUseV3Login() {
        String url = lastLoginOption == null ? null : lastLoginOption.getLoginUrl();
        return TextUtils.isEmpty(url) || url.contains(V3_LOGIN_PATH);
    }

    /**
     * The local proxy's address, "127.0.0.1:port".
     */
    public static String getWeAccessServer() {
        return LittleProxyProvider.getProxyHost() + ":" + LittleProxyProvider.getmProxyPort();
    }

    /**
     * Points the app's HTTP(S) traffic (and so its web views) at the local proxy.
     */
    public static void setProxyKitKat(Context context) {
        String port = String.valueOf(LittleProxyProvider.getmProxyPort());
        System.setProperty("http.proxyHost", LittleProxyProvider.getProxyHost());
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", LittleProxyProvider.getProxyHost());
        System.setProperty("https.proxyPort", port);
        String nonProxy = initOption == null ? null : initOption.getLocalNonProxyHosts();
        System.setProperty("http.nonProxyHosts", TextUtils.isEmpty(nonProxy) ? "localhost|127.*" : nonProxy);
    }
}
