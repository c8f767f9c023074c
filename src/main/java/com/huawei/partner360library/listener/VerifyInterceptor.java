package com.huawei.partner360library.listener;

import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.util.CommonUtils;
import com.huawei.partner360library.util.CookieManager;
import com.huawei.partner360library.util.PhxShareUtil;

import java.io.IOException;

/**
 * Puts the session on every request of the verify service: the cookie with the variable token,
 * the CSRF token derived from it and the app's user agent.
 */
public class VerifyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String cookie = CookieManager.INSTANCE.getCookieWithVariableToken();
        Request request = chain.request().newBuilder()
                .removeHeader("cookie")
                .addHeader("cookie", cookie)
                .removeHeader("csrf-token")
                .addHeader("csrf-token", PhxShareUtil.INSTANCE.getCsrfToken())
                .removeHeader("User-Agent")
                .addHeader("User-Agent", CommonUtils.getUserAgent(Partner360LibraryApplication.getAppContext()))
                .build();
        return chain.proceed(request);
    }
}
