/*
 * Turns an outgoing OkHttp request into a SignRequest and hands it to a subclass, which returns
 * the request with its signature header added. The signed input is the method, the full URL, the
 * body text, the request ID and, when it is present, the X-CP-Info header.
 */
package com.huawei.location.lite.common.http.interceptor;

import android.text.TextUtils;

import com.huawei.location.lite.common.http.sign.SignRequest;
import com.huawei.location.lite.common.http.sign.SignatureCalculator;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;

import okio.Buffer;

public abstract class BaseSignInterceptor implements Interceptor {
    public abstract Request addSignatureHeader(Request request, SignRequest signRequest) throws IOException;

    public Request signRequest(Request request) throws IOException {
        String str;
        // The body is written into a buffer and read back as UTF-8 text. A request without a body
        // is signed with an empty string.
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            str = buffer.readUtf8();
        } else {
            str = "";
        }
        List<String> values = request.headers().values("X-Request-ID");
        String str2 = null;
        // The request ID is used only when exactly one X-Request-ID header exists. With none or
        // with several, it stays null.
        if (values.size() == 1) {
            str2 = values.get(0);
        }
        String str3 = request.headers().get("X-CP-Info");
        SignRequest.Builder builder = new SignRequest.Builder(request.method(), request.url().toString(), str2).setBody(str);
        SignatureCalculator.SignHeaders signHeaders = new SignatureCalculator.SignHeaders();
        if (!TextUtils.isEmpty(str3)) {
            signHeaders.add("X-CP-Info", str3);
        }
        builder.setHeaders(new SignatureCalculator(signHeaders).headers());
        return addSignatureHeader(request, builder.build());
    }
}
