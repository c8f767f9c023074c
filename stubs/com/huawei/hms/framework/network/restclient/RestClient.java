// Stand-in for HMS framework's restclient.RestClient (older Network Kit API); the newer kit's rest client underneath.
package com.huawei.hms.framework.network.restclient;

import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.proxy.ProxyConverter;
import com.huawei.hms.network.restclient.RestServiceMethod;

import java.lang.reflect.Proxy;

/**
 * Makes service interfaces (annotated as in {@code annotate}) whose methods send HTTP requests
 * and return a {@link Submit} of the converted response.
 */
public class RestClient {
    private final com.huawei.hms.network.restclient.RestClient client;

    RestClient(com.huawei.hms.network.restclient.RestClient client) {
        this.client = client;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(client, args);
                }
                return new Submit(RestServiceMethod.submit(client, method, args));
            });
    }

    /** Builds a {@link RestClient}. */
    public static class Builder {
        private final com.huawei.hms.network.restclient.RestClient.Builder builder =
            new com.huawei.hms.network.restclient.RestClient.Builder();

        public Builder baseUrl(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        public Builder httpClient(HttpClient client) {
            builder.httpClient(client.toNew());
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            builder.addConverterFactory(new ProxyConverter.ProxyConverterFactory(factory));
            return this;
        }

        public RestClient build() {
            return new RestClient(builder.build());
        }
    }
}
