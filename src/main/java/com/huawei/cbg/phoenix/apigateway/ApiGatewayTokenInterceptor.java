/*
 * Adds a stored JWT to outgoing API gateway requests, and when the gateway rejects it or reports
 * no permission, it logs in again and retries once. intercept decrypts the token from shared
 * preferences and reads the gateway cookie. A missing token or cookie, a 400/401/403 code, or a
 * body errCode of 2 sends control to getResponseFromLogin. That method blocks in autoLogin until
 * onSuccess or onFailure clears isAutoLogin under mLock and wakes it. It then trades the hwsso and
 * magot3 cookies for a new token, stores it encrypted and resends the request through a separate
 * client.
 */
package com.huawei.cbg.phoenix.apigateway;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.encrypt.aes.PhxAegisAesGcm;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.https.interceptor.DomainInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PhxDomainInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PhxTrackerInterceptor;
import com.huawei.cbg.phoenix.modules.IPhxAccount;
import com.huawei.cbg.phoenix.network.HttpHeadersUtils;
import com.huawei.cbg.phoenix.network.mag.PxRequestInterceptor;
import com.huawei.cbg.phoenix.util.network.CookieUtils;
import com.huawei.hms.framework.network.restclient.proxy.new2old.ResponseBodyImp;
import com.huawei.hms.framework.network.restclient.proxy.new2old.ResponseImp;
import com.huawei.hms.network.embeded.NetworkTrustUtil;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.restclient.RestClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token拦截器
 *
 */
public class ApiGatewayTokenInterceptor extends Interceptor implements Callback<IPhxAccount.PxUser> {
    private static final String TAG = "phx:core:ApiGatewayTokenInterceptor";
    
    private static final String KEY_TOKEN = "X-HW-TOKEN";
    
    private static final String KEY_JWT_TOKEN = "jwtToken";
    
    private static final String KEY_COOKIE_HWSSO_LOGIN = "hwsso_login";
    
    private static final String KEY_COOKIE_HWSSO_UNIPORTAL = "hwsso_uniportal";
    
    private static final String KEY_COOKIE_MAGOT3 = "magot3";
    
    private static final String SSO_W3 = "w3";
    
    private static final String SSO_UNIPORTAL = "uniportal";
    
    /**
     * Poll step in milliseconds for waitAutoLogin; with TIME_WAIT_LOGIN at 6000 ms that loop
     * sleeps about 60 times at most.
     */
    private static final int TIME_DELAY = 100;
    
    private static final int RESULT_CODE_SUCCESS = 200;
    
    /**
     * Codes 400, 401 and 403 each send intercept into the re-login path.
     */
    private static final int RESULT_CODE_NO_TOKEN = 400;
    
    private static final int RESULT_CODE_COOKIE_EXPIRED = 401;
    
    private static final int RESULT_CODE_TOKEN_EXPIRED = 403;
    
    /**
     * Value of the JSON "errCode" field that also triggers re-login when the HTTP code is not one
     * of the three above.
     */
    private static final int UOIP_CODE_NO_PERMISSION = 2;
    
    /**
     * 不需要添加Cookie
     */
    private static final String HEAD_NEED_COOKIE_FALSE = "false";
    
    private static final int TIME_WAIT_LOGIN = 6 * 1000;
    
    /**
     * Monitor for isAutoLogin: autoLogin waits on it and both account callbacks notify on it.
     */
    private final Object mLock = new Object();
    
    private final String mAppId;
    
    /**
     * True from the start of an auto-login until onSuccess or onFailure runs.
     */
    private boolean isAutoLogin;
    
    public ApiGatewayTokenInterceptor(String appId) {
        mAppId = appId;
    }
    
    /**
     * The flag is set before the login call, so a callback that arrives synchronously on this
     * thread (the lock is reentrant) clears it first and the wait loop is skipped. Otherwise wait
     * releases mLock so the callback thread can enter and notify. This wait has no timeout, so the
     * caller stays blocked until one callback fires.
     */
    private void autoLogin() {
        synchronized (mLock) {
            isAutoLogin = true;
            PhX.account().autoLogin(this);
            boolean interrupted = false;
            while (isAutoLogin) {
                try {
                    // Looping on the flag rather than waiting once covers spurious wakeups.
                    mLock.wait();
                } catch (InterruptedException e) {
                    PhX.log().e(TAG, "", e);
                    // The interrupt status is restored once the wait loop ends.
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
    
    /**
     * Builds a fresh client used only for the retry. This interceptor is not in its list, so the
     * retried request is not intercepted again. The connect, write and read timeouts are each
     * 15000 ms.
     */
    private HttpClient.Builder buildClient() {
        HttpClient.Builder builder = new HttpClient.Builder().addInterceptor(new DomainInterceptor())
            .addInterceptor(new PhxDomainInterceptor("ApiGatewayTokenInterceptor"))
            .addInterceptor(new PxRequestInterceptor())
            .addInterceptor(new PhxTrackerInterceptor())
            .connectTimeout(15000)
            .writeTimeout(15000)
            .readTimeout(15000);
        NetworkTrustUtil.trustCertificates(builder, PhX.getApplicationContext());
        return builder;
    }
    
    /**
     * Turns "a=1; b=2" into {a=1, b=2}. Entries with nothing after '=' are skipped, and a value
     * keeps any further '='.
     */
    private Map<String, String> getCookieMap(String cookie) {
        Map<String, String> cookieMap = new HashMap<>();
        String[] arrays = cookie.split(";");
        for (String item : arrays) {
            // A limit of 2 cuts only at the first '=', so "k=a=b" gives k -> "a=b". An item with
            // no '=' yields one element and is dropped, while "k=" is kept with an empty value.
            String[] keyValue = item.split("=", 2);
            if (keyValue.length > 1) {
                cookieMap.put(keyValue[0].trim(), keyValue[1].trim());
            }
        }
        return cookieMap;
    }
    
    private String getJwtToken() {
        // setJwtToken stores the value encrypted with PhxAegisAesGcm; intercept treats an empty
        // decrypted result as having no token.
        String encryptedToken = PxSharedPreferences.getString(PhX.getApplicationContext(), KEY_JWT_TOKEN, "");
        return PhxAegisAesGcm.decrypt(encryptedToken);
    }
    
    /**
     * 获取接口返回
     *
     * @param chain    参数
     * @param response 参数
     * @return Response
     */
    private Response<ResponseBody> getResponseFromLogin(Chain chain, Response<ResponseBody> response) {
        // autoLogin returns only after a callback has cleared isAutoLogin; waitAutoLogin then
        // polls the same flag for at most 6000 ms.
        autoLogin();
        waitAutoLogin();
        // The cookie is read again because login may have just set it; if there is none, the
        // original response is returned unchanged.
        String cookie = CookieUtils.getCookie(ApiGatewayUtils.getApiGatewayBaseUrl());
        if (TextUtils.isEmpty(cookie)) {
            return response;
        }
        RestClient client = ApiGatewayUtils.buildJwtRequestClient();
        JwtRequestParams body = new JwtRequestParams();
        body.setAppId(mAppId);
        // uniportal环境的sso标识为uniportal，否则为w3
        body.setSso(PxNetworkUtils.isUniportal() ? SSO_UNIPORTAL : SSO_W3);
        Map<String, String> cookieMap = getCookieMap(cookie);
        // The sso value and the cookie key both depend on PxNetworkUtils.isUniportal(): the key is
        // hwsso_uniportal in that environment and hwsso_login otherwise. The login cookie goes out
        // as token and magot3 as timestamp, and both must be non-empty.
        String hwSshLogin = cookieMap.get(PxNetworkUtils.isUniportal() ? KEY_COOKIE_HWSSO_UNIPORTAL : KEY_COOKIE_HWSSO_LOGIN);
        String magot = cookieMap.get(KEY_COOKIE_MAGOT3);
        if (!TextUtils.isEmpty(hwSshLogin) && !TextUtils.isEmpty(magot)) {
            body.setToken(hwSshLogin);
            body.setTimestamp(magot);
            try {
                Response<JwtResponse> jwtLoginResponse = client.create(ApiJwtService.class).getAccessToken(body, mAppId)
                    .execute();
                if (jwtLoginResponse.getCode() == RESULT_CODE_SUCCESS) {
                    JwtResponse bodyJwt = jwtLoginResponse.getBody();
                    if (bodyJwt != null) {
                        // For example, tokenType "Bearer" and accessToken "abc" give "Bearer abc",
                        // which is stored and also sent as X-HW-TOKEN.
                        String token = bodyJwt.getTokenType() + " " + bodyJwt.getAccessToken();
                        setJwtToken(token);
                        Request.Builder builder = chain.request().newBuilder();
                        builder.addHeader(KEY_TOKEN, token);
                        // The retry is sent once through buildClient's client, not chain.proceed,
                        // and the first response is closed only after the retry returns. A non-200
                        // code, a null body or an IOException returns the original response
                        // instead.
                        Response<ResponseBody> retried = buildClient().build().newSubmit(builder.build()).execute();
                        response.close();
                        return retried;
                    }
                }
            } catch (IOException e) {
                return response;
            }
        }
        return response;
    }
    
    /**
     * Wraps already-read bytes in a new UTF-8 body that keeps the original content type, length,
     * code, headers and message. It is needed because reading the body in intercept consumes the
     * original stream.
     */
    private Response<ResponseBody> rebuildResponse(Response<ResponseBody> response, ResponseBody body, byte[] bytes) {
        ResponseBodyImp.Builder bodyBuilder = new ResponseBodyImp.Builder().contentType(body.getContentType())
            .contentLength(body.getContentLength())
            .inputStream(new ByteArrayInputStream(bytes))
            .charSet(StandardCharsets.UTF_8);
        return new ResponseImp.Builder<ResponseBody>()
            .body(bodyBuilder.build())
            .code(response.getCode())
            .headers(response.getHeaders())
            .message(response.getMessage())
            .build();
    }
    
    private void setJwtToken(String token) {
        String encryptedToken = PhxAegisAesGcm.encrypt(token);
        PxSharedPreferences.put(KEY_JWT_TOKEN, encryptedToken);
    }
    
    /**
     * Sleeps in 100 ms steps while isAutoLogin stays true, and gives up once 6000 ms have passed
     * since the start.
     */
    private void waitAutoLogin() {
        PhX.log().i(TAG, "waitAutoLogin");
        long startTime = System.currentTimeMillis();
        while ((System.currentTimeMillis() - startTime) < TIME_WAIT_LOGIN && isAutoLogin) {
            try {
                Thread.sleep(TIME_DELAY);
            } catch (InterruptedException e) {
                PhX.log().e(TAG, "", e);
                Thread.currentThread().interrupt();
            }
        }
        PhX.log().i(TAG, "waitAutoLogin, continue");
    }
    
    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A "needCookie: false" header skips all token handling; any other value, or no header,
        // gets the token logic.
        boolean needCookie = !HEAD_NEED_COOKIE_FALSE.equals(HttpHeadersUtils.getHeaderValue(request.getHeaders(), "needCookie"));
        if (!needCookie) {
            return chain.proceed(request);
        }
        String accessToken = getJwtToken();
        String cookie = CookieUtils.getCookie(ApiGatewayUtils.getApiGatewayBaseUrl());
        // With no token or cookie, the request is first sent as-is, and its response becomes the
        // fallback if re-login cannot produce a retry.
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(cookie)) {
            return getResponseFromLogin(chain, chain.proceed(request));
        }
        Request.Builder builder = request.newBuilder();
        builder.addHeader(KEY_TOKEN, accessToken);
        Request updateRequest = builder.build();
        Response<ResponseBody> response = chain.proceed(updateRequest);
        int code = response.getCode();
        // For example, code 401 goes to re-login with this response as the fallback, while 200 or
        // 500 falls through to the body check.
        boolean isToken = (code == RESULT_CODE_NO_TOKEN || code == RESULT_CODE_COOKIE_EXPIRED || code == RESULT_CODE_TOKEN_EXPIRED);
        if (isToken) {
            return getResponseFromLogin(chain, response);
        } else {
            ResponseBody body = response.getBody();
            if (body == null) {
                body = response.getErrorBody();
            }
            // Reading the bytes consumes the body, so every path below returns a rebuilt response.
            byte[] bytes = body.bytes();
            boolean noPermission = false;
            try {
                String str = new String(bytes, StandardCharsets.UTF_8);
                JSONObject jsonObject = new JSONObject(str);
                // optInt gives 0 when errCode is absent or not a number, so only an explicit 2
                // counts. A body that is not a JSON object is logged and treated as permitted.
                int errorCode = jsonObject.optInt("errCode");
                noPermission = (errorCode == UOIP_CODE_NO_PERMISSION);
            } catch (JSONException e) {
                PhX.log().e(TAG, e.getMessage());
            }
            if (noPermission) {
                // uoip没有权限
                return getResponseFromLogin(chain, rebuildResponse(response, body, bytes));
            } else {
                return rebuildResponse(response, body, bytes);
            }
        }
    }
    
    @Override
    public void onSuccess(IPhxAccount.PxUser pxUser) {
        PhX.log().i(TAG, "ApiGatewayTokenInterceptor autoLogin success");
        synchronized (mLock) {
            isAutoLogin = false;
            mLock.notifyAll();
        }
    }
    
    @Override
    public void onFailure(int errorCode, String errorMessage) {
        PhX.log().i(TAG, "ApiGatewayTokenInterceptor autoLogin failure:" + errorMessage);
        synchronized (mLock) {
            isAutoLogin = false;
            mLock.notifyAll();
        }
    }
}
