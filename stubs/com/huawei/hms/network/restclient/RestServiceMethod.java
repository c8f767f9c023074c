// Part of the Network Kit stand-in: turns one annotated service method call into a request.
package com.huawei.hms.network.restclient;

import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Reads a service method's annotations (by simple name: GET, POST, PUT, DELETE, Headers; Url,
 * Path, Query, QueryMap, Header, HeaderMap, Body) and builds the request from the arguments; a
 * list query goes as one parameter per item.
 */
public final class RestServiceMethod {
    private final Engine engine;
    private final Method method;

    RestServiceMethod(Engine engine, Method method) {
        this.engine = engine;
        this.method = method;
    }

    /**
     * The submit of one call of a service method, whatever type the method declares it returns
     * (the older rest client wraps it in its own).
     */
    @SuppressWarnings("unchecked")
    public static Submit<Object> submit(RestClient client, Method method, Object[] args) throws IOException {
        return (Submit<Object>) new RestServiceMethod(new Engine(client), method).invoke(args);
    }

    static String value(Annotation annotation) {
        try {
            Object v = annotation.annotationType().getMethod("value").invoke(annotation);
            return v instanceof String ? (String) v : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    Object invoke(Object[] args) throws IOException {
        String httpMethod = null;
        String relative = null;
        Request.Builder builder = new Request.Builder();
        for (Annotation a : method.getAnnotations()) {
            String name = a.annotationType().getSimpleName();
            switch (name) {
                case "GET":
                case "POST":
                case "PUT":
                case "DELETE":
                    httpMethod = name;
                    relative = value(a);
                    break;
                case "Headers":
                    for (String header : headerLines(a)) {
                        int colon = header.indexOf(':');
                        builder.addHeader(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                    }
                    break;
                default:
                    break;
            }
        }
        if (httpMethod == null) {
            throw new IllegalArgumentException("no HTTP method annotation on " + method.getName());
        }
        String url = relative;
        StringBuilder query = new StringBuilder();
        RequestBody body = null;
        Annotation[][] paramAnnotations = method.getParameterAnnotations();
        Type[] paramTypes = method.getGenericParameterTypes();
        for (int i = 0; i < paramAnnotations.length; i++) {
            Object arg = args[i];
            for (Annotation a : paramAnnotations[i]) {
                switch (a.annotationType().getSimpleName()) {
                    case "Url":
                        url = String.valueOf(arg);
                        break;
                    case "Path":
                        url = url.replace("{" + value(a) + "}", encode(arg));
                        break;
                    case "Query":
                        for (Object item : arg instanceof Iterable ? (Iterable<?>) arg : java.util.Collections.singleton(arg)) {
                            if (item != null) {
                                query.append(query.length() == 0 ? "" : "&").append(encode(value(a)))
                                    .append('=').append(encode(item));
                            }
                        }
                        break;
                    case "QueryMap":
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                            query.append(query.length() == 0 ? "" : "&").append(encode(e.getKey()))
                                .append('=').append(encode(e.getValue()));
                        }
                        break;
                    case "Header":
                        if (arg != null) {
                            builder.addHeader(value(a), String.valueOf(arg));
                        }
                        break;
                    case "HeaderMap":
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                            builder.addHeader(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                        }
                        break;
                    case "Body":
                        body = engine.toBody(paramTypes[i], paramAnnotations[i], method.getAnnotations(), arg);
                        break;
                    default:
                        break;
                }
            }
        }
        String full = engine.resolve(url);
        if (query.length() > 0) {
            full = full + (full.contains("?") ? "&" : "?") + query;
        }
        builder.url(full).method(httpMethod);
        if (body != null) {
            builder.requestBody(body);
        }
        Type returnType = method.getGenericReturnType();
        Type bodyType = returnType instanceof ParameterizedType
            ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
        return engine.submit(builder.build(), bodyType, method.getAnnotations());
    }

    private static String[] headerLines(Annotation a) {
        try {
            return (String[]) a.annotationType().getMethod("value").invoke(a);
        } catch (ReflectiveOperationException e) {
            return new String[0];
        }
    }

    /** What a RestClient's services share: base URL, client and converters. */
    static final class Engine {
        final RestClient client;

        Engine(RestClient client) {
            this.client = client;
        }

        String resolve(String url) {
            String base = client.getBaseUrl();
            if (url == null || url.isEmpty()) {
                return base;
            }
            if (url.startsWith("http://") || url.startsWith("https://") || base == null || base.isEmpty()) {
                return url;
            }
            if (base.endsWith("/") && url.startsWith("/")) {
                return base + url.substring(1);
            }
            return base.endsWith("/") || url.startsWith("/") ? base + url : base + "/" + url;
        }

        @SuppressWarnings("unchecked")
        RequestBody toBody(Type type, Annotation[] paramAnnotations, Annotation[] methodAnnotations, Object arg)
            throws IOException {
            if (arg instanceof RequestBody) {
                return (RequestBody) arg;
            }
            for (Converter.Factory factory : client.getConverterFactories()) {
                Converter<Object, RequestBody> converter = (Converter<Object, RequestBody>) factory
                    .requestBodyConverter(type, paramAnnotations, methodAnnotations, client);
                if (converter != null) {
                    return converter.convert(arg);
                }
            }
            if (arg instanceof String) {
                return RequestBodyProviders.create(MediaType.parse("text/plain; charset=UTF-8"), (String) arg);
            }
            throw new IllegalArgumentException("no converter for request body " + type);
        }

        @SuppressWarnings("unchecked")
        Converter<ResponseBody, Object> responseConverter(Type type, Annotation[] annotations) {
            if (type == ResponseBody.class) {
                return new Converter<ResponseBody, Object>() {
                    @Override
                    public Object convert(ResponseBody body) {
                        return body;
                    }
                };
            }
            if (type == Void.class) {
                return new Converter<ResponseBody, Object>() {
                    @Override
                    public Object convert(ResponseBody body) {
                        return null;
                    }
                };
            }
            for (Converter.Factory factory : client.getConverterFactories()) {
                Converter<ResponseBody, ?> converter = factory.responseBodyConverter(type, annotations, client);
                if (converter != null) {
                    return (Converter<ResponseBody, Object>) converter;
                }
            }
            if (type == String.class) {
                return new Converter<ResponseBody, Object>() {
                    @Override
                    public Object convert(ResponseBody body) throws IOException {
                        return body.string();
                    }
                };
            }
            throw new IllegalArgumentException("no converter for response body " + type);
        }

        Submit<Object> submit(Request request, Type bodyType, Annotation[] annotations) {
            return new RestSubmit(client.getHttpClient().newSubmit(request),
                responseConverter(bodyType, annotations));
        }
    }

    /** A raw submit whose successful body is converted. */
    static final class RestSubmit extends Submit<Object> {
        private final Submit<ResponseBody> raw;
        private final Converter<ResponseBody, Object> converter;

        RestSubmit(Submit<ResponseBody> raw, Converter<ResponseBody, Object> converter) {
            this.raw = raw;
            this.converter = converter;
        }

        @Override
        public Response<Object> execute() throws IOException {
            Response<ResponseBody> response = raw.execute();
            Object body = null;
            if (response.isSuccessful() && response.getBody() != null) {
                body = convert(response.getBody());
            }
            return new ConvertedResponse(response, body);
        }

        private Object convert(ResponseBody rawBody) throws IOException {
            Object body = converter.convert(rawBody);
            if (body != rawBody) {
                rawBody.close();
            }
            return body;
        }

        @Override
        public void enqueue(Callback<Object> callback) {
            raw.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Submit<ResponseBody> submit, Response<ResponseBody> response)
                    throws IOException {
                    Object body = null;
                    if (response.isSuccessful() && response.getBody() != null) {
                        try {
                            body = convert(response.getBody());
                        } catch (IOException | RuntimeException e) {
                            callback.onFailure(RestSubmit.this, e);
                            return;
                        }
                    }
                    callback.onResponse(RestSubmit.this, new ConvertedResponse(response, body));
                }

                @Override
                public void onFailure(Submit<ResponseBody> submit, Throwable throwable) {
                    callback.onFailure(RestSubmit.this, throwable);
                }
            });
        }

        @Override
        public void cancel() {
            raw.cancel();
        }

        @Override
        public boolean isCanceled() {
            return raw.isCanceled();
        }

        @Override
        public boolean isExecuted() {
            return raw.isExecuted();
        }

        @Override
        public Request request() throws IOException {
            return raw.request();
        }

        @Override
        public Submit<Object> clone() {
            return new RestSubmit(raw.clone(), converter);
        }
    }

    /** A raw response with its body converted. */
    static final class ConvertedResponse extends Response<Object> {
        ConvertedResponse(Response<ResponseBody> raw, Object body) {
            this.code = raw.getCode();
            this.message = raw.getMessage();
            this.url = raw.getUrl();
            this.headers = raw.getHeaders();
            this.errorBody = raw.getErrorBody();
            this.body = body;
        }
    }
}
