package com.huawei.cbg.phoenix.https.interceptor;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.analytics.PhxExceptionProcessor;
import com.huawei.cbg.phoenix.cache.PxApplicationCache;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.face.login.beans.User;
import com.huawei.cbg.phoenix.https.common.PxHttpsUtil;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.log.PxOidManager;
import com.huawei.cbg.phoenix.network.HttpHeadersUtils;
import com.huawei.cbg.phoenix.network.mag.PxRequestInterceptor;
import com.huawei.cbg.phoenix.util.PhxCoreVersionUtil;
import com.huawei.cbg.phoenix.util.PxDeviceInfo;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.hms.framework.network.restclient.proxy.new2old.ResponseBodyImp;
import com.huawei.hms.framework.network.restclient.proxy.new2old.ResponseImp;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.embeded.HeaderFilter;
import com.huawei.hms.network.embeded.NetworkTrustUtil;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class CookieInterceptor extends Interceptor implements Callback<User> {
    private static final Object mLock = new Object();

    private static final String NEED_COOKIE = "needCookie";

    private static final String TAG = "phx:core:CookieInterceptor";

    private static volatile boolean isAutoLogin;

    private static volatile long mLastAutoLoginTime;

    private static final long MAX_TIMEOUT_MS = 6000L;

    private final IPxHttpsCookieProcess login;

    /**
     * Starts at most one auto-login per 6000 ms window and blocks the caller on mLock until
     * onSuccess or onFailure clears isAutoLogin and notifies.
     */
    private void autoLogin(String str) {
        synchronized (mLock) {
            long currentTimeMillis = System.currentTimeMillis();
            // Skips when the last attempt is recent: last at 10000 ms and now 14000 ms gives 4000,
            // which is not over 6000, so no login is started.
            if (mLastAutoLoginTime == -1 || currentTimeMillis - mLastAutoLoginTime > MAX_TIMEOUT_MS) {
                if (!isAutoLogin) {
                    PhX.log().i(TAG, "autoLogin");
                    mLastAutoLoginTime = currentTimeMillis;
                    isAutoLogin = true;
                    autoLogin(str, this);
                    // wait() releases mLock so the callbacks can enter and notify. The flag is
                    // cleared after any wake-up, so a single wake ends the loop.
                    while (isAutoLogin) {
                        try {
                            mLock.wait();
                            isAutoLogin = false;
                        } catch (InterruptedException e) {
                            PhX.log().e(TAG, "", e);
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                } else {
                    waitAutoLogin();
                }
            } else {
                PhX.log().i(TAG, "skip autoLogin");
            }
        }
    }

    /**
     * Adds cookies and common headers only for requests whose headers ask for a cookie. On
     * server-side cookie expiry, it retries only if the caller set needCookie to true.
     */
    private Response getResponse(Chain chain, Request request, String str, Map<String, List<String>> map, String str2,
        Request.Builder builder) throws IOException {
        if (PxHttpsUtil.needCookie(map)) {
            // A stored login code of 1103 short-circuits with a local 11003 response, and nothing
            // is sent.
            if (isModifiedPasswordError()) {
                return buildResponse(chain, 11003, "You may be modified password.");
            }
            // Runs before addCookie so that a login triggered by an expired local cookie can
            // refresh the store before the cookie is read.
            getResponse(chain, str2, null, CookieUtils.localCookieIsExpired(str2));
            addCookie(str, builder, str2);
            addMagCommonHeader(request, builder);
        }
        // Read before removal: the header only steers this interceptor and is never sent.
        String headerValue = HttpHeadersUtils.getHeaderValue(map, NEED_COOKIE);
        builder.removeHeader(NEED_COOKIE);
        Response response = chain.proceed(builder.build());
        if (this.login != null && this.login.isResponseCookieExpired(response)) {
            response.close();
            if ("true".equalsIgnoreCase(headerValue)) {
                response = getResponseFromLogin(chain, request, str, str2);
            } else {
                response = buildResponse(chain, 11005, "this url need cookies,please set 'needCookie' to true.");
            }
        }
        // Saves cookies from whichever response is returned, including the retried one.
        saveCookie(str, response, str2);
        return response;
    }

    @Override // com.huawei.cbg.phoenix.callback.Callback
    public void onSuccess(User user) {
        PhX.log().i(TAG, "CookieInterceptor autoLogin success");
        synchronized (mLock) {
            isAutoLogin = false;
            mLock.notifyAll();
        }
    }

    private void autoLogin(String str, Callback callback) {
        PhX.log().i(TAG, "CookieInterceptor.autoLogin");
        // Clears the stored cookie expiry times before logging in.
        PxSharedPreferences.put("_cookieExpiredDateTime", "");
        PxSharedPreferences.put("_cookieExpiredDateTime_null", "");
        if (this.login != null) {
            this.login.autoLogin(str, callback);
        } else {
            callback.onFailure(11005, "no login module set");
        }
    }

    private Response getResponse(Chain chain, String str, Response response, boolean z) {
        // Starts a login only when the local cookie expired and none is running. It then waits up
        // to 6000 ms in either case.
        if (isAutoLogin || z) {
            if (z && !isAutoLogin) {
                PhX.log().i(TAG, "local cookie expired.");
                response = startLogin(chain, str);
            }
            waitAutoLogin();
        }
        return response;
    }

    public CookieInterceptor(IPxHttpsCookieProcess iPxHttpsCookieProcess) {
        this.login = iPxHttpsCookieProcess;
    }

    private void addCookie(String str, Request.Builder builder, String str2) {
        String null2String = PxStringUtils.null2String(CookieUtils.getCookie(str, str2));
        if (PhX.environment().isDebug()) {
            PhX.log().i(TAG, null2String);
        }
        builder.removeHeader("cookie").addHeader("cookie", null2String);
    }

    /**
     * Each header replaces any value the caller set. The app name comes from the appAlias
     * metadata, falling back to the app's label.
     */
    private void addMagCommonHeader(Request request, Request.Builder builder) {
        addToHeader("deviceName", PxDeviceInfo.getDeviceName(), builder);
        addToHeader("networkType", PxNetworkUtils.getNetworkType(PhX.getApplicationContext()), builder);
        String metaDataString = PxMetaData.getMetaDataString("appAlias");
        if (TextUtils.isEmpty(metaDataString)) {
            metaDataString = PxDeviceInfo.getAppName(PhX.getApplicationContext(), false);
        }
        if (!TextUtils.isEmpty(metaDataString)) {
            try {
                // The name is URL-encoded so that non-ASCII characters fit in a header. UTF-8 is
                // always supported, so the catch is not expected to run.
                addToHeader("appName", URLEncoder.encode(metaDataString, StandardCharsets.UTF_8.name()), builder);
            } catch (UnsupportedEncodingException e) {
                PhX.log().d(TAG, e.getMessage());
            }
        }
        addToHeader("buildCode", PxDeviceInfo.getVersionCode(PhX.getApplicationContext()), builder);
        addToHeader("appVersion", PxDeviceInfo.getVersionName(PhX.getApplicationContext()), builder);
        addToHeader("osVersion", String.valueOf(Build.VERSION.SDK_INT), builder);
        addToHeader("mCloudSdkVersion", PhxCoreVersionUtil.getSdk(), builder);
    }

    private void addToHeader(String str, String str2, Request.Builder builder) {
        builder.removeHeader(str).addHeader(str, str2);
    }

    private HttpClient.Builder buildClient() {
        // The retry client has its own interceptors and no CookieInterceptor, so a retry cannot
        // start another auto-login. Timeouts are 15000 ms.
        HttpClient.Builder readTimeout = new HttpClient.Builder().addInterceptor(new DomainInterceptor())
                .addInterceptor(new PhxDomainInterceptor("CookieInterceptor"))
                .addInterceptor(new PxRequestInterceptor()).addInterceptor(new PhxTrackerInterceptor())
                .connectTimeout(15000).writeTimeout(15000).readTimeout(15000);
        NetworkTrustUtil.trustCertificates(readTimeout, PhX.getApplicationContext());
        return readTimeout;
    }

    /**
     * Builds a local response with a custom code such as 11003 or 11005. It echoes the request
     * headers and never touches the network.
     */
    private Response buildResponse(Chain chain, int i, String str) {
        return new ResponseImp.Builder<>()
                .body(new ResponseBodyImp.Builder()
                        .contentType(MediaType.parse("application/json; charset=utf-8").toString())
                        .contentLength(0).build())
                .headers(chain.request().getHeaders()).code(i).message(str).build();
    }

    /**
     * Returns the 11003 response if the password appears changed, before or after the login.
     * Otherwise it resends once with fresh cookies.
     */
    @Nullable
    private Response getResponseFromLogin(Chain chain, Request request, String str, String str2) throws IOException {
        Response response;
        Response startLogin = startLogin(chain, str2);
        if (startLogin != null || isModifiedPasswordError()) {
            response = startLogin != null ? startLogin : buildResponse(chain, 11003, "You may be modified password.");
        } else {
            Request.Builder newBuilder = request.newBuilder();
            addCookie(str, newBuilder, str2);
            addMagCommonHeader(request, newBuilder);
            newBuilder.addHeader(NEED_COOKIE, "true");
            response = buildClient().build().newSubmit(newBuilder.build()).execute();
            // A still-expired cookie after a logged-in retry is only reported; the response is
            // returned anyway.
            if (PhX.account() != null && PhX.account().getUserInfo() != null && isResponseCookieExpired(
                response.getHeaders())) {
                PhxExceptionProcessor.trackModuleException("phoenixNetwork", PhxCoreVersionUtil.getSdk(),
                        "CookieExpired", "double autoLogin cookie Expired", request.getUrl());
            }
        }
        return response;
    }

    private boolean isModifiedPasswordError() {
        Integer num = (Integer) PxApplicationCache.getData("loginCode");
        // 1103 is the stored login code; 11003 is the code of the local response built from it.
        return num != null && 1103 == num;
    }

    private boolean isResponseCookieExpired(Map<String, List<String>> map) {
        if (map == null) {
            return false;
        }
        String headerValue = HttpHeadersUtils.getHeaderValue(map, "magRequestStatus");
        if (TextUtils.isEmpty(headerValue)) {
            headerValue = HttpHeadersUtils.getHeaderValue(map, "magrequeststatus");
        }
        // The values 11005 and 1000 both mean the server rejected the cookie.
        return String.valueOf(11005).equals(headerValue) || String.valueOf(1000).equals(headerValue);
    }

    private void logHeader(Map<String, List<String>> map) {
        if (PhX.environment().isDebug()) {
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                String key = entry.getKey();
                StringBuilder stringBuilder = new StringBuilder();
                for (String str : entry.getValue()) {
                    stringBuilder.append(str);
                }
                PhX.log().d(TAG, key + ": " + stringBuilder);
            }
        }
    }

    private void overrideSaveCookie(String str, String str2, List<String> list) {
        HeaderFilter saveCookieOverride = PhX.networkV5().getSaveCookieOverride();
        CookieUtils.saveCookie(str, saveCookieOverride != null ? saveCookieOverride.filterHeaders(str, list) : list,
                str2);
    }

    private void saveCookie(String str, Response response, String str2) {
        if (response != null && response.isSuccessful() && !PxHttpsUtil.isLogout(str)) {
            Map headers = response.getHeaders();
            List list;
            // Non-system apps store Set-Cookie from every response, while system apps store it
            // only from login URLs. The list may be null when the header is absent.
            if (!CookieUtils.isSystemApp()) {
                list = (List) headers.get("Set-Cookie");
                if (list == null) {
                    list = (List) headers.get("set-cookie");
                }
            } else if (PxHttpsUtil.isLogin(str)) {
                list = (List) headers.get("Set-Cookie");
                if (list == null) {
                    list = (List) headers.get("set-cookie");
                }
            } else {
                return;
            }
            overrideSaveCookie(str, str2, list);
        }
    }

    private Response startLogin(Chain chain, String str) {
        Response response;
        // The class lock serializes login starts across all instances, separately from mLock.
        synchronized (CookieInterceptor.class) {
            if (isModifiedPasswordError()) {
                response = buildResponse(chain, 11003, "You may be modified password.");
            } else {
                autoLogin(str);
                response = null;
            }
        }
        return response;
    }

    private void waitAutoLogin() {
        PhX.log().i(TAG, "waitAutoLogin");
        long currentTimeMillis = System.currentTimeMillis();
        // Polls every 100 ms for at most 6000 ms, about 60 sleeps. It returns even if the login is
        // still running.
        while (System.currentTimeMillis() - currentTimeMillis < MAX_TIMEOUT_MS && isAutoLogin) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                PhX.log().e(TAG, "", e);
                Thread.currentThread().interrupt();
                break;
            }
        }
        PhX.log().i(TAG, "waitAutoLogin, continue");
    }

    @Override // com.huawei.hms.network.httpclient.Interceptor
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.getUrl();
        if (PhX.environment().isDebug()) {
            PhX.log().d(TAG, "url host=" + url);
        }
        Map<String, List<String>> headers = request.getHeaders();
        logHeader(headers);
        if (!TextUtils.isEmpty(HttpHeadersUtils.getHeaderValue(headers, "phoenixOid"))) {
            PxOidManager.getInstance().put(HttpHeadersUtils.getHeaderValue(headers, "phoenixOid"));
        }
        // The group header value is passed on as the group to every CookieUtils lookup and save.
        return getResponse(chain, request, url, headers, HttpHeadersUtils.getHeaderValue(headers, "group"),
                request.newBuilder());
    }

    @Override // com.huawei.cbg.phoenix.callback.Callback
    public void onFailure(int i, String str) {
        PhX.log().i(TAG, "CookieInterceptor autoLogin failure:" + str);
        synchronized (mLock) {
            isAutoLogin = false;
            mLock.notifyAll();
        }
    }
}
