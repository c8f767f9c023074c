/*
 * Sends EDM document uploads either as one multipart PUT or as a chunked sequence. uploadFile
 * validates params, picks the auth header, builds a multipart body with the file, its SHA-256 and
 * its size, enqueues the request on the httpClient field, and hands the raw outcome to a
 * PhxEdmNetworkCallback. processFailure and processResponse then turn raw outcomes into
 * IPhxEdmUploadCallback calls, most of them posted to the UI thread. uploadChunks marks the task
 * pending and runs the init request on the shared executor; InitChunkCallback and
 * ChunkUploadCallback carry out the chunk and merge steps. uploadingFiles lists the paths of
 * uploads in flight and shares that list with both inner callbacks.
 */
package com.huawei.cbg.phoenix.edm;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.EdmUtil;
import com.huawei.cbg.phoenix.edm3.PhxEdmUtils;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadParams;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadResultBean;
import com.huawei.cbg.phoenix.edm3.upload.callback.IPhxEdmUploadCallback;
import com.huawei.cbg.phoenix.edm3.upload.chunk.PhxEdmUploadChunkParams;
import com.huawei.cbg.phoenix.edm3.upload.chunk.bean.PhxEdmChunkResultBean;
import com.huawei.cbg.phoenix.edm3.upload.network.IPhxEdmChunkProgressCallback;
import com.huawei.cbg.phoenix.filetransfer.network.common.TimeoutEntry;
import com.huawei.cbg.phoenix.filetransfer.network.okhttp.request.ProgressRequestBody;
import com.huawei.cbg.phoenix.util.PxResourceUtil;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.MultipartBody;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okio.Okio;

/**
 * File up-load network.
 *
 */
public final class PhxEdmUploadNetwork {
    /**
     * Client used to enqueue single-shot uploads; the same client backs chunkNetwork.
     */
    public final HttpClient httpClient;

    public final PhxEdmChunkNetwork chunkNetwork;

    /**
     * Raw list of full file paths. InitChunkCallback adds a path, and each end of a single or
     * chunked upload removes it.
     */
    public final ArrayList uploadingFiles = new ArrayList();

    /**
     * constructor
     *
     * @param client http client
     */
    public PhxEdmUploadNetwork(HttpClient client) {
        this.httpClient = client;
        this.chunkNetwork = new PhxEdmChunkNetwork(client);
    }

    /**
     * Request(failure type)  response processing.
     *
     * @param httpSubmit request
     * @param throwable  fail response
     * @param callback   listener for result
     */
    public static void processFailure(Submit httpSubmit, Throwable throwable,
                                      IPhxEdmUploadCallback callback) {
        // With no callback there is nowhere to report, so the failure is only logged.
        if (callback == null) {
            PhX.log().e("phx:edm:PhxEdmUploadNetwork", "processFailResponse callback is null");
            return;
        }
        // Cancellation wins: a cancelled submit gives -2 even when a throwable is present.
        // Otherwise the code is -1, with the throwable's message or the fixed "on failure" text.
        PxThreadUtils.runOnUiThread((httpSubmit != null && httpSubmit.isCanceled())
                ? () -> callback.onFailure(-2, "user cancled!")
                : ((throwable != null)
                        ? () -> callback.onFailure(-1, throwable.getMessage())
                        : () -> callback.onFailure(-1, "on failure")));
    }

    /**
     * Request(Success type) response processing.
     *
     * @param httpSubmit request
     * @param response   success response
     * @param callback   listener for result
     */
    public static void processResponse(Submit httpSubmit, Response response,
                                       IPhxEdmUploadCallback callback) {
        if (httpSubmit == null || response == null || callback == null) {
            PhX.log().e("phx:edm:PhxEdmUploadNetwork", "processResponse some param is null");
            return;
        }
        try {
            // The cancel check and the non-2xx branch call the callback directly on the current
            // thread; only the later outcomes are posted to the UI thread.
            if (httpSubmit.isCanceled()) {
                callback.onFailure(-2, "Canceled!");
                return;
            }

            if (!response.isSuccessful()) {
                // Example: HTTP 403 with error body text T gives onFailure(403, T). A missing
                // error body gives "Request error!".
                String errorMessage = response.getErrorBody() != null ? new String(response.getErrorBody().bytes())
                        : "Request error!";
                callback.onFailure(response.getCode(), errorMessage);
                return;
            }
            Gson gson = new Gson();
            String result = ((ResponseBody) response.getBody()).string();

            // The reply is first parsed as a generic JsonObject so the status can be read; the
            // typed bean parse happens only when the status is 200.
            JsonObject obj = gson.fromJson(result, JsonObject.class);
            Runnable runnable;
            if (obj.has("status") && obj.get("status").getAsInt() == 200) {
                PhxEdmResultBean<PhxEdmUploadResultBean> ret = gson.fromJson(result, new ResultBeanType().getType());
                runnable = () -> callback.onSuccess(ret);
            } else {
                // Both status and message must be present. A body like {"status":500} with no
                // message throws, and the exception is reported below as -1 "exception".
                runnable = () -> callback.onFailure(obj.get("status").getAsInt(), obj.get("message").getAsString());
            }
            PxThreadUtils.runOnUiThread(runnable);
        } catch (Exception e) {
            // Any exception, including unparseable JSON, ends here. A submit that has been
            // cancelled meanwhile still reports -2 rather than -1.
            PxThreadUtils.runOnUiThread(
                    httpSubmit.isCanceled() ? () -> callback.onFailure(-2, "Canceled!")
                            : () -> callback.onFailure(-1, "exception"));
        }
    }

    /**
     * calling upload
     *
     * @param taskId         task id
     * @param params         upload param
     * @param checkRedirect  check redirect
     * @param uploadCallback listener for redirect check result
     * @return httpSubmit
     */
    public Submit uploadFile(String taskId, PhxEdmUploadParams params, boolean checkRedirect, PhxEdmNetworkCallback uploadCallback) {
        // Returns null with no callback call when the callback is missing. Returns null after
        // onFailure(null, ...) when the params are invalid or the file cannot be read.
        if (uploadCallback == null) {
            return null;
        }
        // Params are valid only if they exist, carry an EDM token or an IAM token, and name a file
        // path. When updating an existing file, they must also carry a docId.
        boolean isValidParams = params != null && (!TextUtils.isEmpty(params.getUploadEdmToken())
                || !TextUtils.isEmpty(params.getIAMToken())) && !TextUtils.isEmpty(params.getFileFullPath())
                && (!params.isUpdateFile() || !TextUtils.isEmpty(params.getDocId()));
        if (!isValidParams) {
            PhX.log().e("phx:edm:PhxEdmUploadNetwork", "upload checkUploadParams fail");
            uploadCallback.onFailure(null, new Throwable("The params of url can not be null"));
            return null;
        }

        File file = PhxFileUtils.getFileByPath(params.getFileFullPath());
        HashMap<String, String> requestProperty = new HashMap<>();
        // An EDM token takes priority and is sent as EDM-Authorization. The IAM token is used only
        // when the EDM token is empty, and it is sent as Authorization.
        String authStr = params.getUploadEdmToken();
        if (TextUtils.isEmpty(authStr)) {
            authStr = params.getIAMToken();
            requestProperty.put("Authorization", authStr);
        } else {
            requestProperty.put("EDM-Authorization", authStr);
        }
        requestProperty.put("Content-Type", "multipart/form-data");
        File fileByPath = PhxFileUtils.getFileByPath(params.getFileFullPath());
        try {
            if (fileByPath != null && fileByPath.getParent() != null) {
                // Only the file name is URL-encoded; the parent directory is kept as is. For
                // example, /sdcard/a b.txt becomes /sdcard/a+b.txt, since URLEncoder turns a space
                // into +.
                requestProperty.put("fullPath", fileByPath.getParent()
                        + File.separator + URLEncoder.encode(fileByPath.getName(), "UTF-8"));
            }
        } catch (IOException e) {
            PhX.log().e("phx:edm:PhxEdmUploadNetwork", e.getMessage());
        }

        requestProperty.put("taskId", taskId);
        String uploadUrl = params.getUploadUrl();
        if (TextUtils.isEmpty(uploadUrl)) {
            // Without an explicit upload URL, the target is the base URL plus
            // /projects/{projectId}/documents.
            uploadUrl = params.getEdmBaseUrl() + "/projects/" + params.getProjectId() + "/documents";
        }
        if (PhX.environment().isDebug()) {
            PhX.log().i("phx:edm:PhxEdmUploadNetwork", "uploadUrl " + uploadUrl);
            PhX.log().i("phx:edm:PhxEdmUploadNetwork", "fileName is " + params.getFileName()
                    + ", userId is " + params.getUserId());
        }

        // The builder comes from a freshly built PhX.networkV5 client, but the finished request is
        // submitted through the httpClient field.
        Request.Builder requestBuilder = PhX.networkV5().buildClient().build().newRequest();
        for (Map.Entry<String, String> entry : requestProperty.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), PxStringUtils.null2String(entry.getValue()));
        }
        int timeOut = 0;
        try {
            if (!TextUtils.isEmpty(params.getTimeout())) {
                // The timeout string is read as milliseconds and capped at 300000 (five minutes).
                // For example, "600000" becomes 300000. An empty string leaves timeOut at 0, which
                // sets no option. A non-numeric string is caught and also sets no option.
                timeOut = Math.min(Integer.parseInt(params.getTimeout()), 5 * 60 * 1000);
            }
            if (timeOut != 0) {
                // One value is used for all three timeout slots and passed to the request as JSON
                // options.
                TimeoutEntry timeoutEntry = new TimeoutEntry(timeOut, timeOut, timeOut);
                Gson gson = new Gson();
                String optionString = gson.toJson(timeoutEntry);
                requestBuilder.options(optionString);
            }
        } catch (NumberFormatException e) {
            PhX.log().e("phx:edm:PhxEdmUploadNetwork", "set timeout error");
        }
        requestBuilder.method("PUT").url(uploadUrl);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileAsOneChunkBody;
        // On Android 10 and later, the whole file is read into memory through the content resolver
        // using a URI built from its canonical path. A read failure removes the path, reports
        // onFailure(null, e) and returns null. Older versions build the body from the File
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try (InputStream inputStream = PhX.getApplicationContext().getContentResolver().openInputStream(
                    PxResourceUtil.getUriByPath(PhX.getApplicationContext(), file.getCanonicalPath()))) {
                fileAsOneChunkBody = RequestBodyProviders.create("File/*", Okio.buffer(Okio.source(inputStream)).readByteArray());
            } catch (IOException e) {
                PhX.log().e("phx:edm:PhxEdmUploadNetwork", "fileAsOneChunkBody create " + e.getLocalizedMessage());
                uploadingFiles.remove(params.getFileFullPath());
                uploadCallback.onFailure(null, e);
                return null;
            }
        } else {
            fileAsOneChunkBody = RequestBodyProviders.create(MediaType.parse("File/*"), file);
        }
        multipartBuilder.addFormDataPart("multipartFile", file.getName(), fileAsOneChunkBody);

        if (!TextUtils.isEmpty(params.getFileName())) {
            multipartBuilder.addFormDataPart("fileName",
                    PhxEdmUtils.reviseUploadFileName(params.getFileName(), file));
        }
        if (!TextUtils.isEmpty(params.getUserId())) {
            multipartBuilder.addFormDataPart("userId", params.getUserId());
        }
        // The checksum and byte size are always sent, whereas fileName, userId, finalSite and the
        // extend params are sent only when they are non-empty.
        multipartBuilder.addFormDataPart("checkCode", PhxFileUtils.getSHA256ByFile(file));
        multipartBuilder.addFormDataPart("fileSize", String.valueOf(file.length()));
        if (!TextUtils.isEmpty(params.getFinalSite())) {
            multipartBuilder.addFormDataPart("finalSite", params.getFinalSite());
        }
        // Extend params with empty values are skipped, so they never appear as form fields.
        if (params.getExtendParams() != null && params.getExtendParams().size() > 0) {
            for (Map.Entry<String, String> entry : params.getExtendParams().entrySet()) {
                String value = entry.getValue();
                if (!TextUtils.isEmpty(value)) {
                    multipartBuilder.addFormDataPart(entry.getKey(), value);
                }
            }
        }
        MultipartBody multipartBody = multipartBuilder.build();
        Request request = requestBuilder
                .requestBody(new ProgressRequestBody(multipartBody, uploadCallback)).build();
        Submit httpSubmit = httpClient.newSubmit(request);
        httpSubmit.enqueue(new Callback() {
            @Override
            public void onFailure(Submit call, Throwable throwable) {
                PhX.log().e("phx:edm:PhxEdmUploadNetwork", "upload onFailure");
                uploadingFiles.remove(params.getFileFullPath());
                uploadCallback.onFailure(call, throwable);
            }

            @Override
            public void onResponse(Submit call, Response response) throws IOException {
                PhX.log().i("phx:edm:PhxEdmUploadNetwork", "upload onResponse");
                // When redirect checking is on and EdmUtil.checkRedirect returns null, the whole
                // upload is sent again with checking off, so a redirect is followed at most once.
                // The retry's Submit is not returned to the original caller, and the retry takes
                // over reporting and the uploadingFiles cleanup.
                if (checkRedirect) {
                    response = EdmUtil.checkRedirect(params, response);
                    if (response == null) {
                        uploadFile(taskId, params, false, uploadCallback);
                        return;
                    }
                }
                uploadingFiles.remove(params.getFileFullPath());
                uploadCallback.onResponse(call, response);
            }
        });
        return httpSubmit;
    }

    /**
     * Start uploading the chunks in the thread pool
     *
     * @param taskId        task id
     * @param chunkParams   chunk upload param
     * @param chunkCallback chunk callback
     */
    public void uploadChunks(String taskId, PhxEdmUploadChunkParams chunkParams, UploadCallbackWrapper chunkCallback) {
        // The task id is added at most once. InitChunkCallback checks for it before every chunk,
        // so removing it from pendingUploads cancels the remaining chunks.
        if (chunkNetwork.pendingUploads != null && !chunkNetwork.pendingUploads.contains(taskId)) {
            chunkNetwork.pendingUploads.add(taskId);
        }
        // Init, chunk sending and merging all run on the shared executor thread rather than the
        // caller's thread.
        PhxEdmUtils.getExecutor().execute(() -> initChunkUpload(taskId, chunkParams, chunkCallback));
    }

    /**
     * Uploading the chunks
     *
     * @param taskId  task id
     * @param params  chunk upload param
     * @param wrapper wrapper
     */
    private void initChunkUpload(String taskId, PhxEdmUploadChunkParams params,
        IPhxEdmUploadCallback wrapper) {
        chunkNetwork.uploadInit(taskId, params, true, new InitChunkCallback(wrapper, params, this, taskId));
    }

    /**
     * Chunk upload callback.
     */
    public final class ChunkUploadCallback implements IPhxEdmChunkProgressCallback {
        private final String taskId;

        private final IPhxEdmUploadCallback callback;

        private final PhxEdmUploadChunkParams params;

        private final PhxEdmUploadNetwork uploader;

        /**
         * The highest percentage reported so far. It only ever increases, and once it exceeds 99
         * further progress calls are ignored.
         */
        private int progress;

        public ChunkUploadCallback(IPhxEdmUploadCallback callback, PhxEdmUploadChunkParams params, PhxEdmUploadNetwork uploader, String taskId) {
            this.uploader = uploader;
            this.callback = callback;
            this.progress = 0;
            this.taskId = taskId;
            this.params = params;
        }

        @Override
        public void onSuccess(Boolean uploadSuccess) {
            // Merging is reached either through this success call or directly from
            // InitChunkCallback once its loop sends the last chunk.
            mergeChunks();
        }

        public void mergeChunks() {
            PhX.log().i("phx:edm:PhxEdmUploadNetwork", "uploadChunks onSuccess");
            // The merge request completes on the current thread and yields null on failure, which
            // is reported on the UI thread as 100007.
            final PhxEdmChunkResultBean bean = uploader.chunkNetwork.mergeChunks(taskId, params, true);
            if (bean == null) {
                PhX.log().e("phx:edm:PhxEdmUploadNetwork", "mergeChunks fail");
                uploader.uploadingFiles.remove(params.getFileFullPath());
                PxThreadUtils.runOnUiThread(() -> reportMergeFailure());
                return;
            }
            PhX.log().i("phx:edm:PhxEdmUploadNetwork", "mergeChunks success docid is " + bean.getDocId());
            PhxEdmUploadResultBean uploadResult = new PhxEdmUploadResultBean();
            uploadResult.setDocId(bean.getDocId());
            uploadResult.setDocName(bean.getDocName());
            uploadResult.setDocSize(String.valueOf(bean.getDocSize()));
            uploadResult.setVersion(bean.getVersion());
            uploadResult.setServerName(bean.getServerName());
            final PhxEdmResultBean<PhxEdmUploadResultBean> result = new PhxEdmResultBean<>();
            // Builds a reply shaped like a single-shot success, with status 200 and an empty
            // message, so the caller's onSuccess receives the same bean type either way.
            result.setMessage("");
            result.setStatus(200);
            result.setData(uploadResult);
            // The path is removed before the success is posted, so the file no longer counts as
            // uploading when the caller hears of it.
            uploader.uploadingFiles.remove(params.getFileFullPath());
            PxThreadUtils.runOnUiThread(() -> reportSuccess(result));
        }

        private void reportMergeFailure() {
            callback.onFailure(100007, "merge upload chunk error");
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            PhX.log().e("phx:edm:PhxEdmUploadNetwork", "uploadChunks onFailure " + code + ", " + errorMsg);
            // Any chunk failure, including a user cancel (100006), clears the path here before it
            // is reported.
            uploader.uploadingFiles.remove(params.getFileFullPath());
            PxThreadUtils.runOnUiThread(() -> reportFailure(code, errorMsg));
        }

        private void reportFailure(int code, String errorMsg) {
            callback.onFailure(code, errorMsg);
        }

        @Override
        public void onProgress(long byteCount, long totalSize) {
            if (progress > 99) {
                return;
            }
            // Example: 3500 of 10000 bytes gives 35. It is reported only if it exceeds the last
            // value, so repeated or lower percentages are dropped.
            int percent = (int) (100 * byteCount / totalSize);
            if (progress < percent) {
                progress = percent;
                PhX.log().d("phx:edm:PhxEdmUploadNetwork", "onProgress byteCount: " + byteCount + ", total: " + totalSize);
                PxThreadUtils.runOnUiThread(this::reportProgress);
            }
        }

        private void reportProgress() {
            // The field is read when the posted task runs, so it may report a newer value than the
            // one that triggered the post; the result is clamped to 100.
            callback.onProgress(Math.min(progress, 100));
        }

        private void reportSuccess(PhxEdmResultBean<PhxEdmUploadResultBean> result) {
            callback.onSuccess(result);
        }
    }

    /**
     * Define a special type.
     */
    public static final class ResultBeanType extends TypeToken<PhxEdmResultBean<PhxEdmUploadResultBean>> {
    }
}
