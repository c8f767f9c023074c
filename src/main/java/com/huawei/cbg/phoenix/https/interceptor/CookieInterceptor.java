/*
 * Attaches stored session cookies and common device and app headers to requests that ask for them,
 * and runs automatic re-login when a cookie is expired. intercept reads the request headers and
 * hands off to getResponse, which may block in startLogin, autoLogin or waitAutoLogin before
 * sending. After the reply it checks for cookie expiry, retries once through a separate client,
 * and stores any Set-Cookie values. The static lock, isAutoLogin and mLastAutoLoginTime are shared
 * by every instance, so concurrent requests join one login run. The Callback methods end that run
 * and wake the waiting thread.
 */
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
import com.huawei.cbg.phoenix.https.common.PxResultCode;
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
    /**
     * Shared by all instances: guards the login state and is the monitor that autoLogin waits on
     * and the callbacks notify.
     */
    private static final Object mLock = new Object();

    private static final String NEED_COOKIE = "needCookie";

    private static final String TAG = "phx:core:CookieInterceptor";

    /**
     * Volatile because waitAutoLogin and the second getResponse read it without holding mLock.
     */
    private static volatile boolean isAutoLogin;

    /**
     * Time the last login run started; a new run is allowed only when more than MAX_TIMEOUT_MS has
     * passed since then.
     */
    private static volatile long mLastAutoLoginTime;

    /**
     * Serves both as the minimum gap between login runs and as the cap on how long waitAutoLogin
     * polls.
     */
    private static final long MAX_TIMEOUT_MS = 6000L;

    private final IPxHttpsCookieProcess login;

    /**
     * Starts at most one login run, then blocks in mLock.wait until onSuccess or onFailure clears
     * the flag. wait releases mLock, which lets the callback enter its own synchronized block.
     */
    private void autoLogin(String group) {
        synchronized (mLock) {
            long currentTimeMillis = System.currentTimeMillis();
            // With the default value 0 the first call always passes. A second call 4000 ms after a
            // start is skipped, while one at 7000 ms may start a new run.
            if (mLastAutoLoginTime == -1 || currentTimeMillis - mLastAutoLoginTime > MAX_TIMEOUT_MS) {
                if (!isAutoLogin) {
                    PhX.log().i(TAG, "autoLogin");
                    mLastAutoLoginTime = currentTimeMillis;
                    isAutoLogin = true;
                    // If the callback runs on this thread before returning, as when no login
                    // module is set, the lock is re-entrant and the flag is already false, so the
                    // loop below never waits.
                    autoLogin(group, this);
                    while (isAutoLogin) {
                        try {
                            mLock.wait();
                            // Any wake-up ends the wait, even if the flag was not cleared by a
                            // callback.
                            isAutoLogin = false;
                        } catch (InterruptedException e) {
                            PhX.log().e(TAG, "", e);
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                } else {
                    // Reached when a run is in progress but its start is older than the throttle
                    // window; polls up to MAX_TIMEOUT_MS instead of starting another run.
                    waitAutoLogin();
                }
            } else {
                PhX.log().i(TAG, "skip autoLogin");
            }
        }
    }

    /**
     * Only requests whose headers ask for a cookie get login handling, cookie and common headers
     * before sending. Every reply is then checked for expiry and its cookies stored.
     */
    private Response getResponse(Chain chain, Request request, String url, Map<String, List<String>> headers, String group,
        Request.Builder builder) throws IOException {
        if (PxHttpsUtil.needCookie(headers)) {
            // A cached password-changed result short-circuits with a local reply and sends
            // nothing.
            if (isModifiedPasswordError()) {
                return buildResponse(chain, PxResultCode.ERROR_LOGIN_PASSWORD, "You may be modified password.");
            }
            getResponse(chain, group, null, CookieUtils.localCookieIsExpired(group));
            addCookie(url, builder, group);
            addMagCommonHeader(request, builder);
        }
        // The needCookie value is read from the original headers before the header is removed, so
        // it does not go to the server.
        String headerValue = HttpHeadersUtils.getHeaderValue(headers, NEED_COOKIE);
        builder.removeHeader(NEED_COOKIE);
        Response response = chain.proceed(builder.build());
        // The body of the expired reply is closed before it is replaced by the retry or the local
        // error reply.
        if (this.login != null && this.login.isResponseCookieExpired(response)) {
            response.close();
            if ("true".equalsIgnoreCase(headerValue)) {
                response = getResponseFromLogin(chain, request, url, group);
            } else {
                response = buildResponse(chain, PxResultCode.ERROR_LOGIN_COOKIE_EXPIRED, "this url need cookies,please set 'needCookie' to true.");
            }
        }
        saveCookie(url, response, group);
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

    /**
     * Clears both stored cookie expiry markers before delegating to the login module; without a
     * module the callback fails at once.
     */
    private void autoLogin(String group, Callback callback) {
        PhX.log().i(TAG, "CookieInterceptor.autoLogin");
        PxSharedPreferences.put("_cookieExpiredDateTime", "");
        PxSharedPreferences.put("_cookieExpiredDateTime_null", "");
        if (this.login != null) {
            this.login.autoLogin(group, callback);
        } else {
            callback.onFailure(PxResultCode.ERROR_LOGIN_COOKIE_EXPIRED, "no login module set");
        }
    }

    /**
     * Starts a login only when none is running and the local cookie is expired, then waits in both
     * cases. It returns the password-error reply from startLogin, or the passed response
     * otherwise.
     */
    private Response getResponse(Chain chain, String group, Response response, boolean localCookieExpired) {
        if (isAutoLogin || localCookieExpired) {
            if (localCookieExpired && !isAutoLogin) {
                PhX.log().i(TAG, "local cookie expired.");
                response = startLogin(chain, group);
            }
            waitAutoLogin();
        }
        return response;
    }

    public CookieInterceptor(IPxHttpsCookieProcess login) {
        this.login = login;
    }

    private void addCookie(String url, Request.Builder builder, String group) {
        // Overwrites any cookie header already on the request with the stored cookie for this URL
        // and group.
        String cookie = PxStringUtils.null2String(CookieUtils.getCookie(url, group));
        if (PhX.environment().isDebug()) {
            PhX.log().i(TAG, cookie);
        }
        builder.removeHeader("cookie").addHeader("cookie", cookie);
    }

    private void addMagCommonHeader(Request request, Request.Builder builder) {
        addToHeader("deviceName", PxDeviceInfo.getDeviceName(), builder);
        addToHeader("networkType", PxNetworkUtils.getNetworkType(PhX.getApplicationContext()), builder);
        String metaDataString = PxMetaData.getMetaDataString("appAlias");
        if (TextUtils.isEmpty(metaDataString)) {
            metaDataString = PxDeviceInfo.getAppName(PhX.getApplicationContext(), false);
        }
        if (!TextUtils.isEmpty(metaDataString)) {
            // The app name is URL-encoded as UTF-8 so non-ASCII names can travel in a header; the
            // header is skipped when neither metadata nor device info gives a name.
            try {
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

    private void addToHeader(String name, String value, Request.Builder builder) {
        // Removing first leaves exactly one value for the header.
        builder.removeHeader(name).addHeader(name, value);
    }

    /**
     * Builds a separate client for the post-login retry. CookieInterceptor is not in its list, so
     * the retry cannot start another login through this interceptor.
     */
    private HttpClient.Builder buildClient() {
        HttpClient.Builder builder = new HttpClient.Builder().addInterceptor(new DomainInterceptor())
                .addInterceptor(new PhxDomainInterceptor("CookieInterceptor"))
                .addInterceptor(new PxRequestInterceptor()).addInterceptor(new PhxTrackerInterceptor())
                .connectTimeout(15000).writeTimeout(15000).readTimeout(15000);
        NetworkTrustUtil.trustCertificates(builder, PhX.getApplicationContext());
        return builder;
    }

    /**
     * Local reply with an empty JSON body and the original request headers, carrying a framework
     * result code in place of an HTTP status.
     */
    private Response buildResponse(Chain chain, int code, String message) {
        return new ResponseImp.Builder<>()
                .body(new ResponseBodyImp.Builder()
                        .contentType(MediaType.parse("application/json; charset=utf-8").toString())
                        .contentLength(0).build())
                .headers(chain.request().getHeaders()).code(code).message(message).build();
    }

    /**
     * Returns the 11003 response if the password appears changed, before or after the login.
     * Otherwise it resends once with fresh cookies.
     */
    @Nullable
    private Response getResponseFromLogin(Chain chain, Request request, String url, String group) throws IOException {
        Response response;
        Response loginResponse = startLogin(chain, group);
        // startLogin returns non-null only for the password-changed case. Otherwise the login has
        // finished or timed out, and the password flag is checked again.
        if (loginResponse != null || isModifiedPasswordError()) {
            response = loginResponse != null ? loginResponse : buildResponse(chain, PxResultCode.ERROR_LOGIN_PASSWORD, "You may be modified password.");
        } else {
            Request.Builder newBuilder = request.newBuilder();
            addCookie(url, newBuilder, group);
            addMagCommonHeader(request, newBuilder);
            // Marks the retried request as needing a cookie again.
            newBuilder.addHeader(NEED_COOKIE, "true");
            response = buildClient().build().newSubmit(newBuilder.build()).execute();
            // If the retry is still reported as expired for a logged-in user, the event is
            // tracked, but the expired reply is still returned.
            if (PhX.account() != null && PhX.account().getUserInfo() != null && isResponseCookieExpired(
                response.getHeaders())) {
                PhxExceptionProcessor.trackModuleException("phoenixNetwork", PhxCoreVersionUtil.getSdk(),
                        "CookieExpired", "double autoLogin cookie Expired", request.getUrl());
            }
        }
        return response;
    }

    private boolean isModifiedPasswordError() {
        // Login result code cached by the login flow. A missing entry means no password error.
        Integer loginCode = (Integer) PxApplicationCache.getData("loginCode");
        return loginCode != null && PxResultCode.ERROR_LOGIN_PSD_ERR == loginCode;
    }

    private boolean isResponseCookieExpired(Map<String, List<String>> headers) {
        if (headers == null) {
            return false;
        }
        // Looks up both spellings of the status header.
        String headerValue = HttpHeadersUtils.getHeaderValue(headers, "magRequestStatus");
        if (TextUtils.isEmpty(headerValue)) {
            headerValue = HttpHeadersUtils.getHeaderValue(headers, "magrequeststatus");
        }
        // Both the cookie-expired code and the need-login code count as expired when compared as
        // decimal strings.
        return String.valueOf(PxResultCode.ERROR_LOGIN_COOKIE_EXPIRED).equals(headerValue) || String.valueOf(PxResultCode.ERROR_API_NEED_LOGIN).equals(headerValue);
    }

    private void logHeader(Map<String, List<String>> headers) {
        if (PhX.environment().isDebug()) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                String key = entry.getKey();
                StringBuilder stringBuilder = new StringBuilder();
                // Multiple values of one header are joined with no separator.
                for (String value : entry.getValue()) {
                    stringBuilder.append(value);
                }
                PhX.log().d(TAG, key + ": " + stringBuilder);
            }
        }
    }

    private void overrideSaveCookie(String url, String group, List<String> cookies) {
        // An optional header filter from the network configuration may narrow the cookie list
        // before it is saved.
        HeaderFilter saveCookieOverride = PhX.networkV5().getSaveCookieOverride();
        CookieUtils.saveCookie(url, saveCookieOverride != null ? saveCookieOverride.filterHeaders(url, cookies) : cookies,
                group);
    }

    private void saveCookie(String url, Response response, String group) {
        // Nothing is saved from failed replies, null replies or logout URLs.
        if (response != null && response.isSuccessful() && !PxHttpsUtil.isLogout(url)) {
            Map headers = response.getHeaders();
            List cookies;
            // Non-system apps store Set-Cookie from every response, while system apps store it
            // only from login URLs. The cookies may be null when the header is absent.
            if (!CookieUtils.isSystemApp()) {
                cookies = (List) headers.get("Set-Cookie");
                if (cookies == null) {
                    cookies = (List) headers.get("set-cookie");
                }
            } else if (PxHttpsUtil.isLogin(url)) {
                cookies = (List) headers.get("Set-Cookie");
                if (cookies == null) {
                    cookies = (List) headers.get("set-cookie");
                }
            } else {
                return;
            }
            overrideSaveCookie(url, group, cookies);
        }
    }

    /**
     * The class lock lets only one thread at a time decide whether to start a login. It returns
     * null once autoLogin has finished or been skipped.
     */
    private Response startLogin(Chain chain, String group) {
        Response response;
        synchronized (CookieInterceptor.class) {
            if (isModifiedPasswordError()) {
                response = buildResponse(chain, PxResultCode.ERROR_LOGIN_PASSWORD, "You may be modified password.");
            } else {
                autoLogin(group);
                response = null;
            }
        }
        return response;
    }

    private void waitAutoLogin() {
        PhX.log().i(TAG, "waitAutoLogin");
        long currentTimeMillis = System.currentTimeMillis();
        // Checks every 100 ms and gives up after about 6000 ms even if the login is still running,
        // so a request is delayed by at most about six seconds here.
        while (System.currentTimeMillis() - currentTimeMillis < MAX_TIMEOUT_MS && isAutoLogin) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                PhX.log().e(TAG, "", e);
                // Restores the interrupt flag so callers can still see it.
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
        // A phoenixOid header value is recorded with the oid manager before the request goes on.
        if (!TextUtils.isEmpty(HttpHeadersUtils.getHeaderValue(headers, "phoenixOid"))) {
            PxOidManager.getInstance().put(HttpHeadersUtils.getHeaderValue(headers, "phoenixOid"));
        }
        // The group header picks which stored cookie set is read, expired-checked and written.
        return getResponse(chain, request, url, headers, HttpHeadersUtils.getHeaderValue(headers, "group"),
                request.newBuilder());
    }

    @Override // com.huawei.cbg.phoenix.callback.Callback
    public void onFailure(int code, String message) {
        PhX.log().i(TAG, "CookieInterceptor autoLogin failure:" + message);
        // Same as onSuccess: clears the flag under the lock and wakes the thread blocked in
        // autoLogin.
        synchronized (mLock) {
            isAutoLogin = false;
            mLock.notifyAll();
        }
    }
}
