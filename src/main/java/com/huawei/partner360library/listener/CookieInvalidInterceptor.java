/*
 * Serves as an interceptor for both the hwhttp RestClient chain and OkHttp, and sets the app's
 * User-Agent on every request. The hwhttp path also applies 45-second timeouts. When a response
 * shows the session cookie has expired, the interceptor logs in again while holding a shared lock.
 * It waits up to 6 seconds on a latch that the login callbacks count down, then resends the
 * request with the refreshed cookie. Otherwise it returns the original response, rebuilt from its
 * buffered body. The lock and the static latch are shared by all instances, and each latch must be
 * created before autoLogin builds the callbacks that capture it.
 */
package com.huawei.partner360library.listener;

import android.app.ActivityManager;
import android.content.Context;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.login.PhxSaaSLoginUtils;
import com.huawei.partner360library.mvvmbean.ErrorBean;
import com.huawei.partner360library.mvvmbean.MtokenAuthResult;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.CookieManager;
import com.huawei.partner360library.util.CookieObservableImpl;
import com.huawei.partner360library.util.GsonUtil;
import com.huawei.partner360library.util.NetWorkUtil;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360library.util.TokenUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CookieInvalidInterceptor implements Interceptor, okhttp3.Interceptor {
    /*
     * 网络请求超时时间
     */
    private static final int NET_TIME_OUT = 45000;

    /*
     * 等待依次登录网络请求超时时间
     */
    private static final int WAIT_TIME_OUT = 6000;

    /**
     * Compared with the status text that follows "HttpStatusCode: " in the error message, on
     * builds that are neither PRO nor UAT.
     */
    private static final String COOKIE_INVALID_MAG_CODE = "401";

    /**
     * Compared with the errorCode field of the parsed ErrorBean; a match also counts as an expired
     * cookie.
     */
    private static final String COOKIE_INVALID_W3_MAG_CODE = "1000";

    /**
     * HTTP status that marks an expired cookie on PRO and UAT builds and on every OkHttp response.
     */
    private static final int COOKIE_INVALID_CODE = 401;

    /**
     * Used only to build the User-Agent header for first and retried requests.
     */
    private Context mContext;

    private static final String TAG = "CookieInvalidInterceptor";

    private static final String USER_AGENT = "User-Agent";

    /**
     * Shared by every request. It is replaced under LOCK before each login, and each login's
     * callbacks count down the latch made for that login. Volatile so callback threads see the
     * newest one.
     */
    private static volatile CountDownLatch sCountDownLatch;

    /**
     * Serializes logins: only one thread at a time replaces the latch, logs in, waits and retries.
     * Concurrent expired responses therefore queue, and each performs its own login in turn.
     */
    private static final Object LOCK = new Object();

    /**
     * Returns the response for {@code request}. A Chain is used to proceed
     * to the next interceptor in the chain
     *
     * @param chain the chain of type {@link Interceptor.Chain}
     * @return the response of type {@link Response}
     * @throws IOException if any error occurs
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        chain.request().getUrl().getUrl();
        // Copies the request with 45000 ms connect, write and read timeouts. It removes any
        // User-Agent before adding the app's own, so the header is never duplicated.
        Request request = chain.request().newBuilder().connectTimeout(NET_TIME_OUT).writeTimeout(NET_TIME_OUT)
                .readTimeout(NET_TIME_OUT).removeHeader(USER_AGENT).addHeader(USER_AGENT, CommonUtils.getUserAgent(mContext))
                .build();

        Response rawResponse = chain.proceed(request);
        int code = rawResponse.getCode();
        // The body is read fully here so it can be inspected for an error payload and then
        // replayed; getRawResponse rebuilds the response from these bytes.
        byte[] responseBody = rawResponse.getBody().bytes();
        // The raw response goes to PhxShareUtil.setVariableToken before the expiry decision and
        // before any retry.
        PhxShareUtil.INSTANCE.setVariableToken(rawResponse);
        return getResponse(chain, request, rawResponse, isLocalCookieExpired(code, responseBody), responseBody);
    }

    /**
     * Returns the intercept of {@code chain}.
     *
     * @param chain the chain of type {@link okhttp3.Interceptor.Chain}
     * @return the response of type {@link okhttp3.Response}
     * @throws IOException if any error occurs
     */
    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        // Only the User-Agent is rewritten here; the timeouts stay as the OkHttp client set them.
        okhttp3.Request request = chain.request().newBuilder().removeHeader(USER_AGENT)
                .addHeader(USER_AGENT, CommonUtils.getUserAgent(mContext)).build();
        okhttp3.Response response = chain.proceed(request);
        // Unlike the hwhttp path, expiry here is judged only by the 401 status, whatever the build
        // type, and the body is never read.
        if (response.code() == COOKIE_INVALID_CODE) {
            return getOkhttpResponse(request, response);
        }
        return response;
    }

    /**
     * constructor of {@link CookieInvalidInterceptor}
     *
     * @param context the context of type {@link Context}
     */
    public CookieInvalidInterceptor(Context context) {
        this.mContext = context;
    }

    /**
     * function to autologin request to fetch the token
     */
    private void autoLogin() {
        // Tourist mode logs in through loginWithToken. Otherwise a fresh token is requested with
        // the device UUID, IP address and version name. Both listeners are created here, after the
        // caller has installed a new latch.
        if (PhxShareUtil.INSTANCE.isTouristMode()) {
            NetWorkUtil.loginWithToken(new TouristTokenListener() , null);
        } else {
            NetWorkUtil.getToken(true, PhxSaaSLoginUtils.getUuId(),
                    TokenUtil.getIPAddress(PhX.getApplicationContext()),
                    PhxSaaSLoginUtils.getVersionName(), new TokenCallback());
        }
    }

    /**
     * Counts down its captured latch on both success and failure, so the waiting request thread
     * wakes as soon as the tourist login ends, either way.
     */
    public static class TouristTokenListener implements NetWorkUtil.OnCheckTokenListener {
        /**
         * Captured when the listener is built, so a later login that replaces sCountDownLatch
         * cannot make this callback release a different waiter.
         */
        private final CountDownLatch mLatch = sCountDownLatch;
        @Override
        public void onLoginWithTokenSuccess(String cookie) {
            PhX.log().i(TAG, "onLoginWithTokenSuccess");
            mLatch.countDown();
        }

        @Override
        public void onLoginWithTokenFailed(String errorMsg) {
            PhX.log().i(TAG, "onLoginWithTokenFailed");
            mLatch.countDown();
        }
    }

    private okhttp3.Response getOkhttpResponse(okhttp3.Request request, okhttp3.Response response) {
        // Used only after an OkHttp 401. While holding LOCK it logs in and waits up to 6 seconds,
        // then resends the request, whether or not the latch reached zero.
        synchronized (LOCK) {
            okhttp3.Response responseFromLogin;
            sCountDownLatch = new CountDownLatch(1);
            autoLogin();
            try {
                sCountDownLatch.await(WAIT_TIME_OUT, TimeUnit.MILLISECONDS);
                responseFromLogin = getOkhttpNewResponse(request);
                // The 401 response is closed only after the retry returns; if the retry throws,
                // the 401 response is handed back instead.
                response.close();
            } catch (InterruptedException | IOException exp) {
                PhX.log().e(TAG, "Glide autoLogin interruptedException");
                // On interruption or a retry IOException, the original 401 response is returned
                // unchanged.
                responseFromLogin = response;
            }
            return responseFromLogin;
        }
    }

    /**
     * Decides expiry from the status code alone on PRO or UAT builds, and from the body text on
     * all other builds.
     */
    private boolean isLocalCookieExpired(int code, byte[] responseBody) {
        //UAT、PRO网络请求返回状态码非401，表示Cookie有效
        boolean isExpiredCookie = false;
        if (Partner360LibraryApplication.isIsPro() || Partner360LibraryApplication.isIsUat()) {
            if (code == COOKIE_INVALID_CODE) {
                isExpiredCookie = true;
            }
        } else {
            try {
                String errorMessage;
                String errorCode;
                // Newlines are stripped before the text is matched and parsed.
                final String body = new String(responseBody, StandardCharsets.UTF_8).replace("\n", "");
                //body中不包含errorMessage则表示Cookie有效
                if (body.contains("errorMessage")) {
                    //解析Cookie过期的网络请求
                    ErrorBean errorBean = GsonUtil.stringToBean(body, ErrorBean.class);
                    if (errorBean != null) {
                        errorMessage = errorBean.getErrorMessage();
                        errorCode = errorBean.getErrorCode();
                    } else {
                        PhX.log().e(TAG, "string to bean,errorBean is null!");
                        // A payload that parses to null is treated as a valid cookie, so no login
                        // is attempted.
                        return false;
                    }

                    String status = "";
                    // Example: a message ending "HttpStatusCode: 401" yields status "401" and
                    // marks expiry. Without that marker, status stays empty and only the error
                    // code can match.
                    if (errorMessage != null && errorMessage.contains("HttpStatusCode: ")) {
                        status = errorMessage.split("HttpStatusCode: ")[1];
                    }
                    // Either a 401 status inside the message or the error code "1000" marks the
                    // cookie as expired.
                    isExpiredCookie = (status.equals(COOKIE_INVALID_MAG_CODE)) || (errorCode != null && errorCode
                            .equals(COOKIE_INVALID_W3_MAG_CODE));
                }
            } catch (Exception e) {
                PhX.log().e(TAG, "GsonUtil stringToBean error : " + e.getMessage());
                // Any exception while decoding or parsing counts as not expired.
                return false;
            }
        }
        return isExpiredCookie;
    }

    private Response getResponse(Interceptor.Chain chain, Request request, Response rawResponse,
                                 boolean isCookieExpired, byte[] responseBody) {
        // Retries only when a login callback counted the latch down within 6 seconds. On timeout,
        // interruption or a retry IOException, it returns the buffered original response.
        if (isCookieExpired) {
            PhX.log().i(TAG, "cookie expired,start autoLogin...");
            Response responseFromLogin;
            synchronized (LOCK) {
                // The new latch must exist before autoLogin runs, because the callbacks it creates
                // copy sCountDownLatch in their field initializers.
                sCountDownLatch = new CountDownLatch(1);
                autoLogin();
                try {
                    // Returns false when 6000 ms pass before any callback counts down.
                    boolean result = sCountDownLatch.await(WAIT_TIME_OUT, TimeUnit.MILLISECONDS);
                    if (result) {
                        // The retry runs while LOCK is still held, so other expired requests wait
                        // until it finishes.
                        return getNewResponse(chain, request);
                    }
                } catch (InterruptedException | IOException exp) {
                    PhX.log().e(TAG, "autoLogin interruptedException");
                }

                //失败reponse消费掉，构建传入Response
                responseFromLogin = getRawResponse(rawResponse, responseBody);
            }
            return responseFromLogin;
        } else {
            return getRawResponse(rawResponse, responseBody);
        }
    }

    /**
     * Rebuilds the request with the current csrf-token and with the cookie from CookieManager,
     * adds the needCookie header, and restores the 45-second timeouts.
     */
    private Response getNewResponse(Interceptor.Chain chain, Request request) throws IOException {
        PhX.log().i(TAG, "getNewResponse");
        Request retryRequest = request.newBuilder().removeHeader(USER_AGENT)
                .addHeader(USER_AGENT, CommonUtils.getUserAgent(mContext))
                .removeHeader("csrf-token")
                .addHeader("csrf-token", PhxShareUtil.INSTANCE.getCsrfToken())
                .connectTimeout(NET_TIME_OUT)
                .writeTimeout(NET_TIME_OUT)
                .readTimeout(NET_TIME_OUT)
                .addHeader("needCookie","true")
                .removeHeader("cookie")
                .addHeader("cookie",PxStringUtils.null2String(CookieManager.INSTANCE.getCookieWithVariableToken())).build();
        // The retry goes back through this chain's proceed, and its response is returned without
        // another expiry check.
        return chain.proceed(retryRequest);
    }

    /**
     * Builds the OkHttp retry with the refreshed cookie and runs it synchronously on a new client
     * instead of the original chain.
     */
    private okhttp3.Response getOkhttpNewResponse(okhttp3.Request request) throws IOException {
        okhttp3.Request retryRequest = request.newBuilder().removeHeader(USER_AGENT)
                .addHeader(USER_AGENT, CommonUtils.getUserAgent(mContext))
                .addHeader("needCookie","true")
                .removeHeader("cookie")
                .addHeader("cookie",PxStringUtils.null2String(CookieManager.INSTANCE.getCookieWithVariableToken())).build();
        // The new client does not have this interceptor, so a second 401 comes back without
        // another login. Its timeouts are 20 s to connect and 5 s to read or write.
        okhttp3.Response newRawResponse = buildOkhttpClient().build().newCall(retryRequest).execute();
        PhX.log().i(TAG, "Glide ResponseFromLogin executed");
        return newRawResponse;
    }

    /**
     * Rebuilds a response whose body streams the bytes read in intercept. It keeps the original
     * content type, length, status code, headers and message, and sets the body charset to UTF-8.
     */
    private Response getRawResponse(Response response, byte[] responseBody) {
        PhX.log().i(TAG, "getRawResponse");
        ResponseBody originalBody = response.getBody();
        ResponseBody.Builder bodyBuilder = new ResponseBody.Builder();
        bodyBuilder.contentType(originalBody.getContentType()).contentLength(originalBody.getContentLength())
                .inputStream(new ByteArrayInputStream(responseBody)).charSet(StandardCharsets.UTF_8);
        return new Response.Builder().body(bodyBuilder.build()).code(response.getCode())
                .headers(response.getHeaders()).message(response.getMessage()).build();
    }

    private OkHttpClient.Builder buildOkhttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        return builder.connectTimeout(20, TimeUnit.SECONDS).writeTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit
                .SECONDS);
    }

    /**
     * Returns true only when this app's process is listed with background importance; if the
     * process is not listed, it returns false.
     */
    private static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    private static void updateUi() {
        // Notifies the cookie observers with "open LoginActivity"; the failure callbacks call this
        // only when the app is in the foreground and has internet access.
        CookieObservableImpl.getInstance().notifyObservers("open LoginActivity");
    }

    /**
     * callback for the token
     */
    public static class TokenCallback implements Callback<MtokenAuthResult.Userinfo> {
        /**
         * Captured at construction, like the tourist listener's latch.
         */
        private final CountDownLatch mLatch = sCountDownLatch;

        @Override
        public void onSuccess(MtokenAuthResult.Userinfo result) {
            PhX.log().i(TAG, "getToken onSuccess");
            mLatch.countDown();
        }

        @Override
        public void onFailure(int code, String errorMessage) {
            PhX.log().e(TAG, "getToken onFailure:" + errorMessage);
            // Every failure branch counts down, so the waiting request is released at once instead
            // of after the timeout. Only the foreground-with-internet branch also asks the UI to
            // open login.
            if (isBackground(PhX.getApplicationContext())) {
                PhX.log().e(TAG, "getToken onFailure isBackground");
                mLatch.countDown();
            } else if (!PxNetworkUtils.hasInternet(PhX.getApplicationContext())) {
                PhX.log().e(TAG, "getToken network error");
                mLatch.countDown();
            } else {
                updateUi();
                mLatch.countDown();
            }
        }
    }

    /**
     * Call back for auto login
     */
    public static class PxAutoLoginCallback implements Callback<IPhxAccount.PxUser> {
        /**
         * Only this class can create the callback. Its methods count down whatever latch
         * sCountDownLatch holds when they run, not one captured earlier.
         */
        private PxAutoLoginCallback() {}

        @Override
        public void onSuccess(IPhxAccount.PxUser result) {
            PhX.log().i(TAG, "PxAutoLoginCallback autoLogin onSuccess:");
            sCountDownLatch.countDown();
        }

        @Override
        public void onFailure(int code, String errorMessage) {
            PhX.log().e(TAG, "MyCallbackOauth autoLogin onFailure:" + errorMessage);
            // The branches match TokenCallback.onFailure: each one releases the waiter, and only
            // the foreground-with-internet case notifies the observers.
            if (isBackground(PhX.getApplicationContext())) {
                PhX.log().e(TAG, "autoLogin onFailure isBackground");
                sCountDownLatch.countDown();
            } else if (!PxNetworkUtils.hasInternet(PhX.getApplicationContext())) {
                PhX.log().e(TAG, "autoLogin onFailure network error");
                sCountDownLatch.countDown();
            } else {
                updateUi();
                sCountDownLatch.countDown();
            }
        }
    }
}
