// Part of the Network Kit stand-in: converts its requests, responses and interceptors to OkHttp's and back.
package com.huawei.hms.network.httpclient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okio.BufferedSink;
import okio.Okio;

/**
 * Conversions between the kit's types and OkHttp's.
 */
final class OkHttpBridge {
    private OkHttpBridge() {
    }

    static okhttp3.Request toOk(Request request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, List<String>> e : request.getHeaders().entrySet()) {
            for (String value : e.getValue()) {
                builder.addHeader(e.getKey(), value);
            }
        }
        RequestBody body = request.getBody();
        okhttp3.RequestBody okBody = null;
        if (body != null) {
            okBody = new okhttp3.RequestBody() {
                @Override
                public MediaType contentType() {
                    String type = body.contentType();
                    return type == null ? null : MediaType.parse(type);
                }

                @Override
                public long contentLength() throws IOException {
                    return body.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    OutputStream out = sink.outputStream();
                    body.writeTo(out);
                    out.flush();
                }
            };
        } else if (okhttp3.internal.http.HttpMethod.requiresRequestBody(request.getMethod())) {
            okBody = okhttp3.RequestBody.create(new byte[0], null);
        }
        builder.method(request.getMethod(), okBody);
        builder.tag(Request.class, request);
        return builder.build();
    }

    static Request toHms(okhttp3.Request ok) {
        Request original = ok.tag(Request.class);
        Request.Builder builder = new Request.Builder().url(ok.url().toString()).method(ok.method());
        Headers headers = ok.headers();
        for (int i = 0; i < headers.size(); i++) {
            builder.addHeader(headers.name(i), headers.value(i));
        }
        okhttp3.RequestBody okBody = ok.body();
        if (original != null && original.getBody() != null) {
            builder.requestBody(original.getBody());
        } else if (okBody != null) {
            builder.requestBody(new RequestBody() {
                @Override
                public String contentType() {
                    MediaType type = okBody.contentType();
                    return type == null ? null : type.toString();
                }

                @Override
                public long contentLength() throws IOException {
                    return okBody.contentLength();
                }

                @Override
                public void writeTo(OutputStream out) throws IOException {
                    BufferedSink sink = Okio.buffer(Okio.sink(out));
                    okBody.writeTo(sink);
                    sink.flush();
                }
            });
        }
        if (original != null) {
            builder.options(original.getOptions());
        }
        return builder.build();
    }

    /**
     * The kit's response of an OkHttp response; with {@code split} set, a failed response has
     * its body as the error body only.
     */
    static Response<ResponseBody> toHms(okhttp3.Response ok, boolean split) {
        OkResponse response = new OkResponse(ok);
        response.code = ok.code();
        response.message = ok.message();
        response.url = ok.request().url().toString();
        response.headers = ok.headers().toMultimap();
        okhttp3.ResponseBody okBody = ok.body();
        ResponseBody body = okBody == null ? null : new ResponseBody() {
            @Override
            public String getContentType() {
                MediaType type = okBody.contentType();
                return type == null ? null : type.toString();
            }

            @Override
            public long getContentLength() {
                return okBody.contentLength();
            }

            @Override
            public InputStream getInputStream() {
                return okBody.byteStream();
            }
        };
        if (!response.isSuccessful()) {
            response.errorBody = body;
        }
        if (response.isSuccessful() || !split) {
            response.body = body;
        }
        return response;
    }

    static okhttp3.Response toOk(Response<ResponseBody> response, okhttp3.Request request) {
        if (response instanceof OkResponse && ((OkResponse) response).unchanged(request)) {
            return ((OkResponse) response).ok;
        }
        Headers.Builder headers = new Headers.Builder();
        for (Map.Entry<String, List<String>> e : response.getHeaders().entrySet()) {
            if (e.getKey() == null) {
                continue;
            }
            for (String value : e.getValue()) {
                headers.addUnsafeNonAscii(e.getKey(), value);
            }
        }
        ResponseBody body = response.getBody() != null ? response.getBody() : response.getErrorBody();
        okhttp3.ResponseBody okBody;
        if (body == null || body.getInputStream() == null) {
            okBody = okhttp3.ResponseBody.create(new byte[0], null);
        } else {
            MediaType type = body.getContentType() == null ? null : MediaType.parse(body.getContentType());
            okBody = okhttp3.ResponseBody.create(Okio.buffer(Okio.source(body.getInputStream())), type,
                body.getContentLength());
        }
        String message = response.getMessage();
        return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
            .code(response.getCode()).message(message == null ? "" : message).headers(headers.build())
            .body(okBody).build();
    }

    static okhttp3.Interceptor adapt(Interceptor interceptor) {
        return chain -> {
            okhttp3.Request okRequest = chain.request();
            Request request = toHms(okRequest);
            Response<ResponseBody> response = interceptor.intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return request;
                }

                @Override
                public Response<ResponseBody> proceed(Request next) throws IOException {
                    return toHms(chain.proceed(toOk(next)), false);
                }
            });
            return toOk(response, okRequest);
        };
    }

    /** A response read from OkHttp, kept so it can be handed back untouched. */
    static final class OkResponse extends Response<ResponseBody> {
        final okhttp3.Response ok;

        OkResponse(okhttp3.Response ok) {
            this.ok = ok;
        }

        boolean unchanged(okhttp3.Request request) {
            return ok.request().url().equals(request.url());
        }
    }
}
