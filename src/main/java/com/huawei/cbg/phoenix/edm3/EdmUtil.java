/*
 * Two stateless helpers for EDM requests. checkRedirect turns an upload 307 response, whose JSON
 * error body reports status 302, into a new upload URL on the request params. initEdmUrl fills in
 * missing appId and edmBaseUrl parts of an edm: URL using values from PhxEdmCoreProperty.
 * checkRedirect changes the passed request only when it finds a non-empty location header.
 */
package com.huawei.cbg.phoenix.edm3;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.JsonSyntaxException;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.edm.core.common.PhxEdmCoreProperty;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadErrorBean;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadParams;
import com.huawei.cbg.phoenix.network.HttpHeadersUtils;
import com.huawei.hms.framework.network.restclient.proxy.new2old.ResponseBodyImp;
import com.huawei.hms.framework.network.restclient.proxy.new2old.ResponseImp;
import com.huawei.hms.network.httpclient.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

@Keep
public class EdmUtil {
    private static final String TAG = "phx:edm:EdmUtil";
    private EdmUtil() {
        // Throwing as well as hiding the constructor also blocks instantiation through reflection.
        throw new IllegalStateException("Utility class");
    }
    /**
     * 处理上传的307重定向响应.
     *
     * @param request 上传参数，重定向时更新其上传地址
     * @param response 原始响应
     * @return 重定向时返回null，否则返回可再次读取的响应
     */
    public static Response checkRedirect(PhxEdmUploadParams request, Response response) {
        // Only a 307 with an error body is examined; every other response, including null, is
        // returned as the same object.
        if (response == null || response.getCode() != 307 || response.getErrorBody() == null) {
            return response;
        }
        // Code, headers and message are copied first, so each fallback return below yields an
        // equivalent response.
        final ResponseImp.Builder builder =
                new ResponseImp.Builder<>().code(response.getCode()).headers(response.getHeaders()).message(response.getMessage());
        PhxEdmUploadErrorBean errorBean;
        try {
            // The error body is read once into memory and re-wrapped in a ByteArrayInputStream, so
            // a response returned to the caller can still have its body read.
            byte[] errorBodyBytes = response.getErrorBody().bytes();
            builder.body(
                    new ResponseBodyImp.Builder().contentType(response.getErrorBody().getContentType()).contentLength(response.getErrorBody().getContentLength()).inputStream(new ByteArrayInputStream(errorBodyBytes)).charSet(StandardCharsets.UTF_8).build());
            // The bytes are decoded as UTF-8 for Gson regardless of the declared content type,
            // which matches the charset set on the rebuilt body.
            errorBean =
                    (PhxEdmUploadErrorBean) PhX.gson().fromJson(new String(errorBodyBytes, StandardCharsets.UTF_8), PhxEdmUploadErrorBean.class);
        } catch (IOException | JsonSyntaxException e) {
            // On a read or parse failure, the rebuilt response is returned instead of null, so no
            // redirect is signalled.
            PhX.log().e(TAG, e.getMessage());
            return builder.build();
        }
        // A redirect needs a parsed bean, a body status of 302 and a non-empty result. For
        // example, a 307 whose body says status 500 is returned as a rebuilt response.
        if (errorBean == null || errorBean.getStatus() != 302 || TextUtils.isEmpty(errorBean.getResult())) {
            return builder.build();
        }
        final Map headers = response.getHeaders();
        if (headers == null) {
            return builder.build();
        }
        String location = HttpHeadersUtils.getHeaderValue(headers,"location");
        if (location != null && !location.isEmpty()) {
            request.setUploadUrl(location);
            PhX.log().w(TAG, "upload redirect: " + request.getUploadUrl());
        }
        // Null is returned once the checks pass, even if the location header was missing and the
        // upload URL stayed unchanged. So null means "treated as a redirect", not "URL updated".
        return null;
    }

    /**
     * 传入的URL形如 edm:&uuId=...&appId=&edmBaseUrl=
     *
     * @param url edm地址
     * @return 带有appId edmBaseUrl 的edm地址
     */
    public static String initEdmUrl(String url) {
        // The app id and base URL come from the shared PhxEdmCoreProperty, not from PhxEdm.init.
        // If either is null, string concatenation appends the text "null".
        String appId = PhxEdmCoreProperty.getInstance().getBaseEdmGetWayAppId();
        String edmBaseUrl = PxMetaData.isProRunning() ? PhxEdmCoreProperty.getInstance().getBaseEdmBaseUrlPro() : PhxEdmCoreProperty.getInstance().getBaseEdmBaseUrlSit();
        String newUrl = url;
        String startEdm = "edm:";
        // Only edm: URLs are changed; any other string comes back unchanged. A null url throws
        // NullPointerException here.
        if (newUrl.startsWith(startEdm)) {
            // 添加appId
            if (!newUrl.contains("&appId=")) {
                newUrl += "&appId=" + appId;
            }
            // 添加edmBaseUrl
            if (!newUrl.contains("&edmBaseUrl=")) {
                newUrl += "&edmBaseUrl=" + edmBaseUrl;
            }
        }
        return newUrl;
    }

}
