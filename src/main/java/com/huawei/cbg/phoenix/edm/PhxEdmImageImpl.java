/*
 * Requests an EDM document preview by posting a JSON description of the wanted image to the
 * previewer endpoint. requestImage drops calls without a callback and moves the work onto the EDM
 * executor; sendImageRequest then builds the headers, body and URL, submits the request
 * asynchronously through the image network's HTTP client, and hands the response to a
 * PhxEdmImageResponseCallback bound to the shared image manager and a new task id. The Submit is
 * kept in the manager's submits map under that task id.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.PhxEdmUtils;
import com.huawei.cbg.phoenix.edm3.image.bean.PhxEdmImageRequestBean;
import com.huawei.cbg.phoenix.edm3.image.callback.IPhxEdmImageCallback;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Submit;

import java.util.HashMap;
import java.util.Map;

/**
 * Edm image implement
 */
public final class PhxEdmImageImpl implements PhxEdmTag {
    private static final String TAG = "phx:edm:PhxEdmImageImpl";

    public final void requestImage(final PhxEdmImageRequestBean imageRequestBean,
        final IPhxEdmImageCallback callback) {
        if (callback == null) {
            PhX.log().e(TAG, "callback is null");
            return;
        }
        PhxEdmUtils.getExecutor().execute(() -> sendImageRequest(imageRequestBean, callback));
    }

    /**
     * Returns as soon as the request is enqueued; results and failures arrive only through
     * submitCallback.
     */
    public static void sendImageRequest(final PhxEdmImageRequestBean imageRequestBean,
        IPhxEdmImageCallback callback) {
        PhxEdmImageManager imageManager = PhxEdmImageManager.InstanceHolder.INSTANCE;
        // Checked again because this public method can be called directly, not only through
        // requestImage.
        if (callback == null) {
            PhX.log().e("phx:edm:PhxEdmImageTaskManager", "callback is null");
            return;
        }
        String taskId = PhxEdmUtils.getNewTaskId("_EDM_P");
        PhxEdmImageNetwork imageNetwork = imageManager.network;
        PhxEdmImageResponseCallback submitCallback = new PhxEdmImageResponseCallback(imageManager, taskId, callback);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        String token;
        String authorizationHeader;
        // The EDM token is preferred and sent under EDM-Authorization; only when it is empty is
        // the IAM token sent under Authorization.
        if (TextUtils.isEmpty(imageRequestBean.getToken())) {
            token = imageRequestBean.getIAMToken();
            authorizationHeader = "Authorization";
        } else {
            token = imageRequestBean.getToken();
            authorizationHeader = "EDM-Authorization";
        }
        headers.put(authorizationHeader, token);
        headers.put("net-access-type", "intranet");
        HashMap<String, Object> body = new HashMap<>();
        // Only type, docVersion and imageType go in the body; the document id is carried in the
        // URL.
        body.put("type", imageRequestBean.getType());
        body.put("docVersion", imageRequestBean.getDocVersion());
        body.put("imageType", imageRequestBean.getImageType());
        String url = imageRequestBean.getUrl();
        // Without an explicit URL, e.g. base B, project 7 and doc d1 give
        // B/projects/7/previewer/documents/d1.
        if (TextUtils.isEmpty(url)) {
            url = imageRequestBean.getEdmBaseUrl() + "/projects/" + imageRequestBean.getProjectId()
                + "/previewer/documents/" + imageRequestBean.getDocId();
        }
        PhX.log().i("phx:edm:PhxEdmImageNetwork", "previewUrl " + url);
        // A separate client is built here only to obtain a request builder; the request is sent
        // through imageNetwork's client instead.
        Request.Builder builder = PhX.networkV5().buildClient().build().newRequest();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), PxStringUtils.null2String(entry.getValue()));
        }
        Request request = builder.method("POST").url(url)
            .requestBody(RequestBodyProviders.create(MediaType.parse("application/json; charset=UTF-8"),
                PhX.gson().toJson(body))).build();
        Submit submit = imageNetwork.httpClient.newSubmit(request);
        submit.enqueue(submitCallback);
        // The submit is registered after enqueue, keyed by the same task id given to the response
        // callback, so both refer to the same request.
        if (!TextUtils.isEmpty(taskId)) {
            imageManager.submits.put(taskId, submit);
        }
    }
}
