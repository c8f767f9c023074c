// Stand-in for HMS framework's restclient.Converter (older Network Kit API).
package com.huawei.hms.framework.network.restclient;

import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converts a value from one form to another, e.g. a response body to a bean.
 */
public abstract class Converter<F, T> {
    public abstract T convert(F value) throws IOException;

    /** Makes converters for the types a factory knows; null for the others. */
    public abstract static class Factory {
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            RestClient restClient) {
            return null;
        }

        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, RestClient restClient) {
            return null;
        }
    }
}
