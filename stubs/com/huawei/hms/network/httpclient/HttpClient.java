// Stand-in for Network Kit's com.huawei.hms.network.httpclient.HttpClient; hands requests on to OkHttp.
package com.huawei.hms.network.httpclient;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * HTTP client: its interceptors and timeouts are an OkHttp client's.
 */
public class HttpClient {
    private final Builder builder;

    final OkHttpClient okHttpClient;

    HttpClient(Builder builder) {
        this.builder = builder.copy();
        // Only whether to retry reaches OkHttp, which takes no retry count:
        // retryTimeOnConnectionFailure(1) and (5) act alike here, and 0 or less turns retrying
        // off. A callTimeout of 0, the default, means no overall limit in OkHttp.
        OkHttpClient.Builder ok = new OkHttpClient.Builder()
            .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS)
            .callTimeout(builder.callTimeout, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(builder.retryTimes > 0);
        for (Interceptor interceptor : builder.interceptors) {
            ok.addInterceptor(OkHttpBridge.adapt(interceptor));
        }
        // The kit's network interceptors may answer without sending, which OkHttp allows only to
        // application interceptors: they run as the last of those.
        for (Interceptor interceptor : builder.networkInterceptors) {
            // Because they are application interceptors, OkHttp runs them once per call, before
            // its own added headers, redirects and retries, so they see the request as the caller
            // built it.
            ok.addInterceptor(OkHttpBridge.adapt(interceptor));
        }
        if (builder.sslSocketFactory != null && builder.trustManager != null) {
            ok.sslSocketFactory(builder.sslSocketFactory, builder.trustManager);
        }
        if (builder.hostnameVerifier != null) {
            ok.hostnameVerifier(builder.hostnameVerifier);
        }
        if (builder.proxy != null) {
            ok.proxy(builder.proxy);
        }
        okHttpClient = ok.build();
    }

    public Request.Builder newRequest() {
        return new Request.Builder();
    }

    public Submit<ResponseBody> newSubmit(Request request) {
        return new HttpSubmit(this, request);
    }

    public Builder newBuilder() {
        return builder.copy();
    }

    /** Builds an {@link HttpClient}; timeouts in milliseconds. */
    public static class Builder {
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Interceptor> networkInterceptors = new ArrayList<>();
        private int connectTimeout = 10000;
        private int readTimeout = 10000;
        private int writeTimeout = 10000;
        private int callTimeout;
        private int retryTimes = 1;
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager trustManager;
        private HostnameVerifier hostnameVerifier;
        private Proxy proxy;

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            networkInterceptors.add(interceptor);
            return this;
        }

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        public Builder writeTimeout(int timeout) {
            writeTimeout = timeout;
            return this;
        }

        public Builder callTimeout(int timeout) {
            callTimeout = timeout;
            return this;
        }

        public Builder retryTimeOnConnectionFailure(int times) {
            retryTimes = times;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory factory, X509TrustManager manager) {
            sslSocketFactory = factory;
            trustManager = manager;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier verifier) {
            hostnameVerifier = verifier;
            return this;
        }

        public Builder proxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }

        Builder copy() {
            Builder b = new Builder();
            b.interceptors.addAll(interceptors);
            b.networkInterceptors.addAll(networkInterceptors);
            b.connectTimeout = connectTimeout;
            b.readTimeout = readTimeout;
            b.writeTimeout = writeTimeout;
            b.callTimeout = callTimeout;
            b.retryTimes = retryTimes;
            b.sslSocketFactory = sslSocketFactory;
            b.trustManager = trustManager;
            b.hostnameVerifier = hostnameVerifier;
            b.proxy = proxy;
            return b;
        }
    }
}
