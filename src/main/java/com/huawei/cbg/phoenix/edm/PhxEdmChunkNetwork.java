/*
 * Talks to the EDM chunk-upload endpoints: the static builders turn a PhxEdmUploadChunkParams into
 * request URLs, auth and path headers, and form bodies, and the two instance methods send them
 * through one RestClient built over the given HttpClient. uploadInit reports through an
 * InitChunkCallback and may repeat itself once after a redirect check, while mergeChunks returns
 * the parsed result or null and may repeat itself once after refreshing the upload token. Both
 * methods call execute(), so they block the calling thread until the server answers.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.EdmUtil;
import com.huawei.cbg.phoenix.edm3.PhxEdm;
import com.huawei.cbg.phoenix.edm3.PhxEdmUtils;
import com.huawei.cbg.phoenix.edm3.PhxUploadTokenHandler;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadParams;
import com.huawei.cbg.phoenix.edm3.upload.chunk.IPhxEdmChunkServices;
import com.huawei.cbg.phoenix.edm3.upload.chunk.PhxEdmUploadChunkParams;
import com.huawei.cbg.phoenix.edm3.upload.chunk.bean.PhxEdmChunkResultBean;
import com.huawei.cbg.phoenix.security.watermark.util.BitmapUtils;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.hms.framework.network.restclient.converter.gson.GsonConverterFactory;
import com.huawei.hms.framework.network.restclient.proxy.ProxyConverter;
import com.huawei.hms.network.base.common.FormBody;
import com.huawei.hms.network.base.common.MultipartBody;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.restclient.RestClient;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * PhxEdmNetwork for chunk.
 */
public final class PhxEdmChunkNetwork {
    public final HttpClient httpClient;
    public final RestClient restClient;
    public final ArrayList pendingUploads = new ArrayList<>();

    public PhxEdmChunkNetwork(HttpClient httpClient) {
        // The base URL is empty, so each service call must supply the complete URL from
        // buildInitUrl or buildMergeUrl; responses are parsed with Gson through the proxy
        // converter.
        RestClient.Builder builder = PhX.networkV5().create("", httpClient);
        this.httpClient = httpClient;
        restClient = builder.addConverterFactory(new ProxyConverter.ProxyConverterFactory(GsonConverterFactory.create(new Gson())))
                .build();
    }

    /**
     * Builds a URL-encoded form with the revised file name, the checksum
     * PhxFileUtils.getSHA256ByFile gives for the file, and docId, then adds userId, finalSite and
     * each extend parameter only when its value is non-empty. mergeChunks sends this body.
     */
    public static FormBody buildInitBody(PhxEdmUploadChunkParams params) {
        File file = new File(params.getFileFullPath());
        FormBody.Builder builder = new FormBody.Builder()
                .add("fileName", PhxEdmUtils.reviseUploadFileName(params.getFileName(), file))
                .add("checkCode", PhxFileUtils.getSHA256ByFile(file))
                .add("docId", params.getDocId());
        if (!TextUtils.isEmpty(params.getUserId())) {
            builder.add("userId", params.getUserId());
        }
        if (!TextUtils.isEmpty(params.getFinalSite())) {
            builder.add("finalSite", params.getFinalSite());
        }
        // Extend entries whose value is null or empty are dropped; keys are added exactly as
        // given.
        if (params.getExtendParams() != null && params.getExtendParams().size() > 0) {
            for (Map.Entry<String, String> entry : params.getExtendParams().entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    /**
     * Builds a multipart form with the same name and checksum fields plus chunks, the number of
     * entries in params.getChunks(), and fileSize, the file length in bytes, which File.length
     * reports as 0 for a missing file. getChunks() must not be null here. Optional fields follow
     * the same non-empty rule as buildInitBody, and uploadInit sends this body.
     */
    public static MultipartBody buildMergeBody(PhxEdmUploadChunkParams params) {
        File file = new File(params.getFileFullPath());
        PhX.log().i("phx:edm:PhxEdmChunkNetwork",
                "fileName is " + params.getFileName() + ", userId is " + params.getUserId());
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("fileName", PhxEdmUtils.reviseUploadFileName(params.getFileName(), file))
                .addFormDataPart("checkCode", PhxFileUtils.getSHA256ByFile(file))
                .addFormDataPart("chunks", String.valueOf(params.getChunks().size()))
                .addFormDataPart("fileSize", String.valueOf(file.length()));
        if (!TextUtils.isEmpty(params.getUserId())) {
            builder.addFormDataPart("userId", params.getUserId());
        }
        if (!TextUtils.isEmpty(params.getFinalSite())) {
            builder.addFormDataPart("finalSite", params.getFinalSite());
        }
        if (params.getExtendParams() != null && params.getExtendParams().size() > 0) {
            for (Map.Entry<String, String> entry : params.getExtendParams().entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    /**
     * With no upload EDM token the IAM token goes under Authorization; once a token is set, for
     * example by mergeChunks after a refresh, it goes under EDM-Authorization instead. taskId is
     * always put in the map, even when it is null.
     */
    public static HashMap buildHeaders(PhxEdmUploadParams params, String taskId) {
        HashMap map = new HashMap<>();

        String keyAuthorization = "Authorization";
        String value;
        if (TextUtils.isEmpty(params.getUploadEdmToken())) {
            value = params.getIAMToken();
        } else {
            keyAuthorization = "EDM-Authorization";
            value = params.getUploadEdmToken();
        }
        map.put(keyAuthorization, value);
        // fullPath keeps the parent directory unchanged and URL-encodes only the file name, so
        // /sdcard/a b.txt becomes /sdcard/a+b.txt; if no file is returned for the path or it has
        // no parent, the header is left out.
        File file = PhxFileUtils.getFileByPath(params.getFileFullPath());
        if (file != null) {
            try {
                if (file.getParent() != null) {
                    String parent = file.getParent() + File.separator +
                            URLEncoder.encode(file.getName(), "UTF-8");
                    map.put("fullPath", parent);
                }
            } catch (IOException e) {
                PhX.log().e("phx:edm:PhxEdmChunkNetwork", e.getMessage());
            }
        }
        map.put("taskId", taskId);
        return map;
    }


    public static String buildInitUrl(PhxEdmUploadChunkParams param) {
        String urlInit;
        String uploadUrl = param.getUploadUrl();
        if (!TextUtils.isEmpty(uploadUrl)) {
            urlInit = uploadUrl.replace("/documents", "/chunk/documents?type=init");
        } else {
            urlInit = param.getEdmBaseUrl() + "/projects/" + param.getProjectId() + "/chunk/documents?type=init";
        }
        PhX.log().i("phx:edm:PhxEdmChunkNetwork", "uploadInitUrl " + urlInit);
        return urlInit;
    }

    /**
     * Same rule as buildInitUrl, ending in type=merge instead.
     */
    public static String buildMergeUrl(PhxEdmUploadChunkParams param) {
        String uploadMergeUrl;
        String uploadUrl = param.getUploadUrl();
        if (!TextUtils.isEmpty(uploadUrl)) {
            uploadMergeUrl = uploadUrl.replace("/documents", "/chunk/documents?type=merge");
        } else {
            uploadMergeUrl = param.getEdmBaseUrl() + "/projects/" + param.getProjectId() + "/chunk/documents?type=merge";
        }
        PhX.log().i("phx:edm:PhxEdmChunkNetwork", "uploadMergeUrl " + uploadMergeUrl);
        return uploadMergeUrl;
    }

    /**
     * Sends the init request and reports exactly one outcome through callback: exceptions and
     * missing or unsuccessful HTTP responses give code 100005, and a body whose status is not 200
     * gives that status and message. enableRetry allows at most one extra attempt.
     */
    public void uploadInit(String taskId, PhxEdmUploadChunkParams params, boolean enableRetry, InitChunkCallback callback) {
        PhX.log().i("phx:edm:PhxEdmChunkNetwork", "uploadInit");
        Response<PhxEdmResultBean<PhxEdmChunkResultBean>> response;
        try {
            response = restClient.create(IPhxEdmChunkServices.class)
                    .chunkUploadInit(buildInitUrl(params), buildMergeBody(params), buildHeaders(params, taskId)).execute();
        } catch (IOException | IllegalArgumentException e) {
            PhX.log().e("phx:edm:PhxEdmChunkNetwork", "uploadInit exception: " + e.getMessage());
            callback.onFailure(100005, "init upload chunk error: " + e.getMessage());
            return;
        }

        // Check for a redirect; if it cannot be resolved, retry once without the check
        if (enableRetry) {
            // EdmUtil.checkRedirect may replace the response; a null result repeats the whole
            // request with enableRetry false, so there are never more than two attempts.
            response = EdmUtil.checkRedirect(params, response);
            if (response == null) {
                uploadInit(taskId, params, false, callback);
                return;
            }
        }

        // Covers non-2xx HTTP codes and a missing body; the status field inside the body is only
        // checked after this.
        if (response == null || !response.isSuccessful() || response.getBody() == null) {
            PhX.log().e("phx:edm:PhxEdmChunkNetwork", "uploadInit response or body is null");
            BitmapUtils.closeSilently(response);
            callback.onFailure(100005, "init upload response is null");
            return;
        }

        PhxEdmResultBean<PhxEdmChunkResultBean> result = response.getBody();
        if (result.getStatus() == HttpURLConnection.HTTP_OK && result.getData() != null) {
            // Writing data back to JSON and parsing it as PhxEdmChunkResultBean gives the callback
            // an instance of that exact class, whatever object the converter built for the generic
            // field.
            PhxEdmChunkResultBean resultData = PhX.gson().fromJson(
                    PhX.gson().toJson(result.getData()), PhxEdmChunkResultBean.class);
            if (resultData == null) {
                PhX.log().e("phx:edm:PhxEdmChunkNetwork", "uploadInit resultData is null");
                callback.onFailure(100005, "init upload response data is null");
            } else {
                callback.onSuccess(resultData);
            }
        } else {
            PhX.log().e("phx:edm:PhxEdmChunkNetwork", "uploadInit fail " + result.getStatus() + ", " + result.getMessage());
            callback.onFailure(result.getStatus(), result.getMessage());
        }
    }

    /**
     * Returns the data only on HTTP success with a body status of 200, and null on every other
     * outcome, including a logged IOException; unlike uploadInit, IllegalArgumentException is not
     * caught.
     */
    public PhxEdmChunkResultBean mergeChunks(String taskId, PhxEdmUploadChunkParams params, boolean enableRetry) {
        Response<PhxEdmResultBean<PhxEdmChunkResultBean>> response;
        try {
            response = restClient.create(IPhxEdmChunkServices.class)
                    .chunkUploadFinish(buildMergeUrl(params), buildInitBody(params), buildHeaders(params, taskId))
                    .execute();
        } catch (IOException e) {
            PhX.log().e("phx:edm:PhxEdmChunkNetwork", "mergeChunks IOException ", e);
            return null;
        }
        if (response == null) {
            PhX.log().e("phx:edm:PhxEdmChunkNetwork", "response is null");
            return null;
        }

        // On 401, refresh the upload token and retry once
        PhxUploadTokenHandler phxUploadTokenHandler = PhxEdm.getInstance().getUploadTokenHandler();
        // Retries on 401 only when enableRetry is set and a token handler is registered; the
        // refreshed token is written into params, so buildHeaders then sends it as
        // EDM-Authorization and later calls with the same params keep it. An empty token returns
        // null at once, and a second 401 falls through to the null return below.
        if (response.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED && enableRetry && phxUploadTokenHandler != null) {
            BitmapUtils.closeSilently(response);
            String token = phxUploadTokenHandler.refreshToken();
            if (!TextUtils.isEmpty(token)) {
                params.setUploadEdmToken(token);
                return mergeChunks(taskId, params, false);
            }
            return null;
        }
        if (response.isSuccessful() && response.getBody() != null) {
            PhxEdmResultBean<PhxEdmChunkResultBean> result = response.getBody();
            if (result.getStatus() == HttpURLConnection.HTTP_OK && result.getData() != null) {
                return result.getData();
            } else {
                PhX.log().e("phx:edm:PhxEdmChunkNetwork", "mergeChunks fail " + result.getStatus());
                return null;
            }
        } else {
            PhX.log().e("phx:edm:PhxEdmChunkNetwork", "mergeChunks body is null");
            BitmapUtils.closeSilently(response);
            return null;
        }
    }
}
