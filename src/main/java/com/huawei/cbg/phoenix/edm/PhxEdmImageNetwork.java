/*
 * Turns an image HTTP response into a callback result. The body is read fully into memory. A body
 * starting with '{' is treated as a JSON status reply and reported as a failure, and anything else
 * is passed on as a new in-memory stream of the raw bytes.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.image.callback.IPhxEdmImageCallback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * PhxEdm Image Network Base
 */
public final class PhxEdmImageNetwork {
    public final HttpClient httpClient;

    public PhxEdmImageNetwork(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Each branch calls callback once, except when submit, response or callback is null, where it
     * only logs and returns. The codes are 100008 for no stream, an empty body, or JSON without a
     * failure status; the JSON status for other JSON; and -1 for read or parse errors.
     */
    public static void handleImageResponse(Submit submit, Response response, IPhxEdmImageCallback callback) {
        PhX.log().i("phx:edm:PhxEdmImageNetwork", "imageResponseSuccess");
        if (submit == null || response == null || callback == null) {
            PhX.log().e("phx:edm:PhxEdmImageNetwork", "imageResponseSuccess one is null");
            return;
        }
        // try-with-resources closes the body stream on every exit, including the early returns.
        try (InputStream inputStream = response.getBody() == null ? null
                 : ((ResponseBody) response.getBody()).getInputStream();
             ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
            if (inputStream == null) {
                callback.onFailure(100008, "image preview inputStream is null");
                return;
            }
            byte[] buffer = new byte[2048];
            int len;
            while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                stream.write(buffer, 0, len);
            }
            stream.flush();
            // Decoding as UTF-8 serves only the emptiness and first-character tests; binary image
            // data decodes into replacement characters but stays non-empty.
            String imageStr = stream.toString(StandardCharsets.UTF_8.name());
            if (TextUtils.isEmpty(imageStr)) {
                callback.onFailure(100008, "image preview result is null");
                return;
            }
            // A JSON object instead of image bytes means the server reported a result status
            boolean fail = "{".equals(imageStr.substring(0, 1));
            if (fail) {
                PhxEdmResultBean bean = new Gson().fromJson(imageStr, PhxEdmResultBean.class);
                // A JSON reply that says status 200, or parses to null, still fails with 100008
                // because an image was expected.
                if (bean != null && bean.getStatus() != HttpURLConnection.HTTP_OK) {
                    callback.onFailure(bean.getStatus(), bean.getMessage());
                } else {
                    callback.onFailure(100008, "image preview result is not an image");
                }
            } else {
                // The raw bytes, not the decoded string, are passed on, so the image data reaches
                // the caller unchanged.
                InputStream inputStreamCopy = new ByteArrayInputStream(stream.toByteArray());
                callback.onSuccess(inputStreamCopy);
            }
        } catch (IOException | JsonSyntaxException e) {
            PhX.log().e("phx:edm:PhxEdmImageNetwork", "imageResponseSuccess " + e.getMessage());
            callback.onFailure(-1, "exception : " + e.getMessage());
        }
    }
}
