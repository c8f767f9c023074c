// Stand-in for HMS framework's proxy.ProxyConverter: converters of the older API used by the newer kit.
package com.huawei.hms.framework.network.restclient.proxy;

import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.restclient.Converter;
import com.huawei.hms.network.restclient.RestClient;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Holds the factory that lends the older API's converters to the newer kit.
 */
public final class ProxyConverter {
    private ProxyConverter() {
    }

    /** A newer-kit converter factory made of an older-API one. */
    public static class ProxyConverterFactory extends Converter.Factory {
        private final com.huawei.hms.framework.network.restclient.Converter.Factory factory;

        public ProxyConverterFactory(com.huawei.hms.framework.network.restclient.Converter.Factory factory) {
            this.factory = factory;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, RestClient client) {
            com.huawei.hms.framework.network.restclient.Converter<
                com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody, ?> converter =
                factory.responseBodyConverter(type, annotations, null);
            if (converter == null) {
                return null;
            }
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    return converter.convert(
                        com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody.of(value));
                }
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public Converter<?, com.huawei.hms.network.httpclient.RequestBody> requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, RestClient client) {
            com.huawei.hms.framework.network.restclient.Converter<Object, RequestBody> converter =
                (com.huawei.hms.framework.network.restclient.Converter<Object, RequestBody>) factory
                    .requestBodyConverter(type, parameterAnnotations, methodAnnotations, null);
            if (converter == null) {
                return null;
            }
            return new Converter<Object, com.huawei.hms.network.httpclient.RequestBody>() {
                @Override
                public com.huawei.hms.network.httpclient.RequestBody convert(Object value) throws IOException {
                    return converter.convert(value);
                }
            };
        }
    }
}
