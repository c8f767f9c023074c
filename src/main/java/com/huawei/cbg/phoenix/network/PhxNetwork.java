/*
 * Supplies REST client builders backed by a preconfigured HTTP client for IPhxNetwork. The
 * constructor starts NetworkKit initialisation, only logging the result and reporting failure to
 * PhxExceptionProcessor, then initialises DNKeeperManager. buildClient assembles the interceptor
 * chain, timeouts, optional cookie and debug-logging interceptors and certificate trust, then
 * wraps the NetworkKit builder in the restclient HttpClient.Builder. create uses that default
 * client whenever the caller passes none.
 */
package com.huawei.cbg.phoenix.network;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.analytics.PhxExceptionProcessor;
import com.huawei.cbg.phoenix.face.login.IPxHttpsCookieProcess;
import com.huawei.cbg.phoenix.https.interceptor.CookieInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.DomainInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PhxDomainInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PhxTrackerInterceptor;
import com.huawei.cbg.phoenix.https.interceptor.PxLoggingInterceptor;
import com.huawei.cbg.phoenix.modules.IPhxNetwork;
import com.huawei.cbg.phoenix.network.mag.PxRequestInterceptor;
import com.huawei.cbg.phoenix.util.PhxCoreVersionUtil;
import com.huawei.hms.framework.common.ExecutorsUtils;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.dnkeeper.DNKeeperManager;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.embedded.e1_2;
import com.huawei.hms.network.embeded.NetworkTrustUtil;

/**
 * {@link IPhxNetwork}
 */
public class PhxNetwork implements IPhxNetwork {
    private static final String TAG = "phx:core:PhxNetwork";
    

    @Override
    public RestClient.Builder create(String baseUrl) {
        // Delegates with a null client, which makes the two-argument overload build a default one.
        return create(baseUrl, null);
    }

    @Override
    public RestClient.Builder create(String baseUrl, HttpClient client) {
        // A null client is logged and replaced by buildClient().build(), so every builder returned
        // here already carries an HTTP client.
        if (client == null) {
            PhX.log().e(TAG, "PhxNetwork client is null");
            client = buildClient().build();
        }
        RestClient.Builder builder = new RestClient.Builder();
        // A null or empty baseUrl leaves the builder without a base URL rather than setting a
        // blank one.
        if (!TextUtils.isEmpty(baseUrl)) {
            builder.baseUrl(baseUrl);
        }
        builder.httpClient(client);
        return builder;
    }

    public PhxNetwork(Context context) {
        NetworkKit.init(context, new NetworkKit.Callback() {
            @Override
            public void onResult(boolean success) {
                PhX.log().i(TAG, "NetworkKit init:" + success);
                if (!success) {
                    PhxExceptionProcessor.trackModuleException("phoenixNetwork", PhxCoreVersionUtil.getSdk(), "PhxNetwork init", "NetworkKit.init failed", "NetworkKit.init failed");
                }
            }
        });
        // DNKeeperManager gets the application context rather than the passed context, and is
        // initialised whatever NetworkKit.init reports.
        DNKeeperManager.getInstance().init(context.getApplicationContext());
    }

    @Override
    public HttpClient.Builder buildClient() {
        com.huawei.hms.network.httpclient.HttpClient.Builder httpBuilder = new com.huawei.hms.network.httpclient.HttpClient.Builder()
                .addInterceptor(new DomainInterceptor())
                .addInterceptor(new PhxDomainInterceptor("PhxNetwork"))
                .addInterceptor(new PxRequestInterceptor())
                .addInterceptor(new PhxTrackerInterceptor())
                .connectTimeout(15000)
                .writeTimeout(15000)
                .readTimeout(15000);
        IPxHttpsCookieProcess httpsCookieProcess = PhX.httpsCookieProcess();
        // The cookie interceptor is added only when PhX supplies a cookie processor, and the
        // logging interceptor only in debug environments. Both are added as network interceptors,
        // unlike the four added above.
        if (null != httpsCookieProcess) {
            httpBuilder.addNetworkInterceptor(new CookieInterceptor(httpsCookieProcess));
        }
        if (PhX.environment().isDebug()) {
            httpBuilder.addNetworkInterceptor(new PxLoggingInterceptor());
        }
        NetworkTrustUtil.trustCertificates(httpBuilder, PhX.getApplicationContext());
        // The configured NetworkKit builder is wrapped in the hwhttp HttpClient.Builder, the type
        // this class's methods take and return.
        return new HttpClient.Builder(httpBuilder);
    }

    @Override
    public void enablePerformanceReport(boolean isEnabled) {
    }

    @Override
    public void setRequestEnable(boolean isEnabled) {
        if (!isEnabled) {
            // Disabling calls shutdownNow on e1_2.getInstance().a; enabling replaces that field
            // with a new cached thread pool from ExecutorsUtils.
            e1_2.getInstance().a.shutdownNow();
        } else {
            e1_2.getInstance().a = ExecutorsUtils.newCachedThreadPool("PhxNetwork_NetworkKit_Request");
        }
    }
}
