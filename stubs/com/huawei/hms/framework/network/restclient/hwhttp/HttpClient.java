// Stand-in for HMS framework's hwhttp.HttpClient (older Network Kit API); the newer kit's client underneath.
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.IOException;
import java.net.Proxy;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTP client of the older API.
 */
public class HttpClient {
    private final com.huawei.hms.network.httpclient.HttpClient client;

    HttpClient(com.huawei.hms.network.httpclient.HttpClient client) {
        this.client = client;
    }

    public com.huawei.hms.network.httpclient.HttpClient toNew() {
        return client;
    }

    /** Builds an {@link HttpClient} on a builder of the newer kit. */
    public static class Builder {
        private final com.huawei.hms.network.httpclient.HttpClient.Builder builder;

        public Builder(com.huawei.hms.network.httpclient.HttpClient.Builder builder) {
            this.builder = builder;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(new com.huawei.hms.network.httpclient.Interceptor() {
                @Override
                public com.huawei.hms.network.httpclient.Response<com.huawei.hms.network.httpclient.ResponseBody> intercept(
                    Chain chain) throws IOException {
                    Request request = new Request(chain.request());
                    Response response = interceptor.intercept(new Interceptor.Chain() {
                        @Override
                        public Request request() {
                            return request;
                        }

                        @Override
                        public Response proceed(Request next) throws IOException {
                            return Response.of(chain.proceed(next.toNew()));
                        }
                    });
                    return response.toNew();
                }
            });
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory factory, X509TrustManager manager) {
            builder.sslSocketFactory(factory, manager);
            return this;
        }

        public Builder proxy(Proxy proxy) {
            builder.proxy(proxy);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(builder.build());
        }
    }
}
