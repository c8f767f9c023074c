/*
 * Builds NetworkKit HTTP and REST client builders that carry the PhX interceptor chain, and keeps
 * a cookie-saving HeaderFilter. Unlike PhxNetwork, the constructor only logs: NetworkKit and
 * DNKeeperManager are set up in init, which reports the outcome to an optional Callback.
 * buildClient(int) is the single place the chain is assembled, and buildClient() passes it 15000.
 * create builds a default client when none is supplied, and both builders are returned unwrapped.
 */
package com.huawei.cbg.phoenix.network;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.analytics.PhxExceptionProcessor;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.https.interceptor.CookieInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.DomainInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PhxDomainInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PhxTrackerInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PxLoggingInterceptor;
import com.huawei.cbg.phoenix.modules.IPhxNetworkV5;
import com.huawei.cbg.phoenix.network.mag.PxRequestInterceptor;
import com.huawei.cbg.phoenix.util.PhxCoreVersionUtil;
import com.huawei.hms.framework.common.ExecutorsUtils;
import com.huawei.hms.framework.network.restclient.dnkeeper.DNKeeperManager;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.embedded.e1_2;
import com.huawei.hms.network.embeded.HeaderFilter;
import com.huawei.hms.network.embeded.NetworkTrustUtil;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.restclient.RestClient;

/**
 * 网络模块，http请求能力
 */
public class PhxNetworkV5 implements IPhxNetworkV5 {
    private static final String TAG = "phx:core:PhxNetworkV5";

    /**
     * cookie的过滤器
     */
    private HeaderFilter saveCookieOverride;

    public PhxNetworkV5(Context context) {
        PhX.log().i(TAG, "create phxNetworkV5");
    }

    @Override
    public void init(Callback<Boolean> initCallback) {
        NetworkKit.init(PhX.getApplicationContext(), new NetworkKit.Callback() {
            @Override
            public void onResult(boolean isSuccess) {
                PhX.log().i(TAG, "NetworkKit init:" + isSuccess);
                // A null initCallback is allowed. The outcome is then only logged, and a failure
                // is still reported to PhxExceptionProcessor.
                if (isSuccess) {
                    if (initCallback != null) {
                        initCallback.onSuccess(true);
                    }
                } else {
                    if (initCallback != null) {
                        // A failure reaches the caller as code 11008 with a fixed message, before
                        // the module exception is tracked.
                        initCallback.onFailure(11008, "network init failed");
                    }

                    PhxExceptionProcessor.trackModuleException("phoenixNetwork", PhxCoreVersionUtil.getSdk(), "PhxNetworkV5 init", "NetworkKit.init failed", "NetworkKit.init failed");
                }
            }
        });
        // Runs on every init call with the application context, whatever NetworkKit reports.
        DNKeeperManager.getInstance().init(PhX.getApplicationContext());
    }

    @Override
    public HttpClient.Builder buildClient() {
        return buildClient(15000);
    }

    @Override
    public RestClient.Builder create(String baseUrl) {
        return create(baseUrl, null);
    }

    @Override
    public HttpClient.Builder buildClient(int timeout) {
        // The one timeout value is applied to connect, write and read alike; for example,
        // buildClient() passes 15000 to all three.
        HttpClient.Builder httpBuilder = new HttpClient.Builder()
                .addInterceptor(new DomainInterceptor())
                .addInterceptor(new PhxDomainInterceptor("PhxNetworkV5"))
                .addInterceptor(new PxRequestInterceptor())
                .addInterceptor(new PhxTrackerInterceptor())
                .connectTimeout(timeout)
                .writeTimeout(timeout)
                .readTimeout(timeout);
        IPxHttpsCookieProcess httpsCookieProcess = PhX.httpsCookieProcess();
        // Cookie handling is added only when PhX provides a cookie processor, and request logging
        // only in debug environments. Both are added as network interceptors after the four
        // interceptors above.
        if (null != httpsCookieProcess) {
            httpBuilder.addNetworkInterceptor(new CookieInterceptor(httpsCookieProcess));
        }
        if (PhX.environment().isDebug()) {
            httpBuilder.addNetworkInterceptor(new PxLoggingInterceptor());
        }
        // Certificate trust is applied last, after every interceptor is added, and the builder is
        // returned unbuilt so callers can still adjust it.
        NetworkTrustUtil.trustCertificates(httpBuilder, PhX.getApplicationContext());
        return httpBuilder;
    }

    @Override
    public RestClient.Builder create(String baseUrl, HttpClient client) {
        if (client == null) {
            // A missing client is replaced by a freshly built one with the default timeout, so
            // each call with null creates a new HttpClient.
            PhX.log().i(TAG, "PhxNetworkV5 client is null");
            client = buildClient().build();
        }
        RestClient.Builder builder = new RestClient.Builder();
        // baseUrl is set only when it is neither null nor empty.
        if (!TextUtils.isEmpty(baseUrl)) {
            builder.baseUrl(baseUrl);
        }
        builder.httpClient(client);
        return builder;
    }

    @Override
    public void enablePerformanceReport(boolean isEnabled) {
    }

    @Override
    public void setRequestEnable(boolean isEnabled) {
        // 关闭时停止请求线程池，开启时重建线程池
        if (!isEnabled) {
            e1_2.getInstance().a.shutdownNow();
        } else {
            e1_2.getInstance().a = ExecutorsUtils.newCachedThreadPool(" PhxNetworkV5_NetworkKit_Request");
        }
    }

    @Override
    public void setSaveCookieOverride(HeaderFilter headerFilter) {
        // The filter is only kept here and returned by getSaveCookieOverride; nothing else in this
        // class reads it, and it is null until first set.
        this.saveCookieOverride = headerFilter;
    }

    @Override
    public HeaderFilter getSaveCookieOverride() {
        return saveCookieOverride;
    }
}
