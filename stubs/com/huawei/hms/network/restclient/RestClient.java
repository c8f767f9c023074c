// Stand-in for Network Kit's com.huawei.hms.network.restclient.RestClient: annotated service interfaces over HttpClient.
package com.huawei.hms.network.restclient;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Submit;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes service interfaces whose methods, told by their annotations, send HTTP requests and
 * return a {@link Submit} of the converted response.
 */
public class RestClient {
    private final String baseUrl;
    private final HttpClient httpClient;
    private final List<Converter.Factory> converterFactories;

    RestClient(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.httpClient = builder.httpClient != null ? builder.httpClient : new HttpClient.Builder().build();
        this.converterFactories = Collections.unmodifiableList(new ArrayList<>(builder.factories));
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public List<Converter.Factory> getConverterFactories() {
        return converterFactories;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        RestServiceMethod.Engine engine = new RestServiceMethod.Engine(this);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(engine, args);
                }
                return new RestServiceMethod(engine, method).invoke(args);
            });
    }

    /** Builds a {@link RestClient}. */
    public static class Builder {
        private String baseUrl;
        private HttpClient httpClient;
        private final List<Converter.Factory> factories = new ArrayList<>();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder httpClient(HttpClient client) {
            this.httpClient = client;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            factories.add(factory);
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
