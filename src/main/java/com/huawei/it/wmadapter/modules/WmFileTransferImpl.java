/*
 * Moves files over HTTP with OkHttp and through the PhxEdm client, behind the IWmFileTransfer
 * interface. For HTTP downloads and uploads, the code validates the option and builds a per-call
 * OkHttpClient and Request. It stores the Call in a concurrent map under a random UUID, runs it on
 * a cached thread pool and returns the id at once. The worker reports through the
 * IWmProgressCallBack and removes the id when it ends, so the cancel methods only find tasks still
 * running. Byte counts from ProgressRequestBody and ProgressResponseBody feed ProgressListener,
 * which reports percentages in steps of at least five or at 100. EDM transfers go straight to
 * PhxEdm, and two nested adapters translate its callbacks and error codes; failures found before a
 * task starts reach onFailure synchronously with an empty id.
 */
package com.huawei.it.wmadapter.modules;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.edm3.PhxEdm;
import com.huawei.cbg.phoenix.edm3.PhxEdmUtils;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.download.bean.PhxEdmDownloadParams;
import com.huawei.cbg.phoenix.edm3.download.bean.PhxEdmDownloadResultBean;
import com.huawei.cbg.phoenix.edm3.download.callback.IPhxEdmDownloadCallback;
import com.huawei.cbg.phoenix.edm3.preview.PhxEdmPreviewBean;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadParams;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadResultBean;
import com.huawei.cbg.phoenix.edm3.upload.callback.IPhxEdmUploadCallback;
import com.huawei.it.wmadapter.constant.WmAdapterError;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmFileTransferBean;
import com.huawei.it.wmcore.callback.IWmProgressCallBack;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.modules.adapter.IWmFileTransfer;
import com.huawei.it.wmcore.utils.WmFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

/**
 * Each HTTP transfer gets its own OkHttpClient, so timeouts and the progress interceptor apply to
 * that transfer only; the two task maps and the executor are the only state shared across calls.
 */
public class WmFileTransferImpl implements IWmFileTransfer {
    /**
     * Business type sent to PhxEdm by uploadFileToEDM when the option leaves docType empty.
     */
    private static final String EDM_DOC_TYPE_DEFAULT = "hw_common_iresource";
    private static final String TAG = "wema:adapter:WmFileTransferImpl";
    private static final String HEADER_APPLICATION_OCTET_STREAM = "application/octet-stream";
    private static final String HEADER_CONTENT_TYPE_MULT = "multipart/form-data";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";
    /**
     * Matches the percent-encoded form, e.g. attachment; filename*=UTF-8''report%20v2.pdf captures
     * report%20v2.pdf; the greedy group takes everything after the two quotes up to the end of the
     * header.
     */
    private static final Pattern PATTERN_PARSE_FILE_NAME_1 = Pattern.compile("filename\\*=UTF-8''(.+)");
    /**
     * Plain form, tried only when the encoded form is absent: attachment; filename="data.csv"
     * captures data.csv, since the group stops at a quote or semicolon.
     */
    private static final Pattern PATTERN_PARSE_FILE_NAME_2 = Pattern.compile("filename=\"?([^\";]+)\"?");
    /**
     * Zero-length body with no media type; OkHttp's Request.Builder rejects a null body for
     * methods such as POST and PUT, so downloadFile passes this for every method except GET and
     * HEAD.
     */
    private static final RequestBody EMPTY_REQUEST_BODY = new RequestBody() {

        @Nullable
        @Override
        public MediaType contentType() {
            return null;
        }

        @Override
        public void writeTo(@NonNull BufferedSink bufferedSink) throws IOException {

        }
    };
    // 下载文件任务
    private final Map<String, Call> downloadFileTaskMap = new ConcurrentHashMap<>();
    // 上传文件任务
    private final Map<String, Call> uploadFileTaskMap = new ConcurrentHashMap<>();

    /**
     * Each started transfer blocks in call.execute() on a pool thread, so its HTTP callbacks
     * arrive on that worker, not on the caller's thread; the task maps are concurrent because
     * workers remove entries while callers add and cancel.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public boolean canDestroy() {
        return true;
    }

    @Override
    public void cancelDownloadFileFromEDMTask(String taskId) {
        // The id is the string PhxEdm returned from download; cancelUploadFileToEDMTask makes the
        // same cancelLoad call.
        PhxEdm.getInstance().cancelLoad(taskId);
    }

    @Override
    public void cancelDownloadFileTask(String taskId) {
        // Only running tasks are in the map: the worker removes its entry in finally, so an id for
        // a finished or failed task lands in the warning branch.
        Call call = downloadFileTaskMap.get(taskId);
        if (call != null) {
            // Cancelling makes the blocked call.execute() on the worker throw an IOException, so
            // the callback still receives onFailure from one of the catch branches in
            // executeDownloadFileTask.
            call.cancel();
            // The worker's finally removes the same key again; the second removal on the
            // concurrent map does nothing.
            downloadFileTaskMap.remove(taskId);

            WmLog.d(TAG, "cancel download file task: " + taskId);
        } else {
            WmLog.w(TAG, "can not find download file task: " + taskId);
        }
    }

    @Override
    public void cancelUploadFileTask(String taskId) {
        Call call = uploadFileTaskMap.get(taskId);
        if (call != null) {
            // As with downloads, the worker's call.execute() then fails with an IOException and
            // the callback receives onFailure; the entry is removed here and again in the worker's
            // finally.
            call.cancel();
            uploadFileTaskMap.remove(taskId);

            WmLog.d(TAG, "cancel upload file task: " + taskId);
        } else {
            WmLog.w(TAG, "can not find upload file task: " + taskId);
        }
    }

    @Override
    public void cancelUploadFileToEDMTask(String taskId) {
        PhxEdm.getInstance().cancelLoad(taskId);
    }

    @Override
    public void destroy() {

    }

    //http 下载请求
    @Override
    public String downloadFile(WmFileTransferBean.DownloadFileOption option,
            IWmProgressCallBack<WmFileTransferBean.DownloadFileResult> callback) {
        // Validation failures call onFailure synchronously and return an empty id, so no task is
        // registered and nothing can be cancelled.
        if (option == null || TextUtils.isEmpty(option.url)) {
            WmLog.e(TAG, "download url is empty");
            callback.onFailure(WmError.create(WmAdapterError.ILLEGAL_ARGUMENT, "download url is empty"));
            return "";
        }
        // A caller-supplied name containing a path separator is rejected so the file stays inside
        // option.filePath; names taken from the server are screened separately in
        // checkDownloadFile.
        if (!TextUtils.isEmpty(option.fileName) && (option.fileName.contains("/") || option.fileName.contains("\\"))) {
            callback.onFailure(WmError.create(200001, "fileName is not valid!"));
            return "";
        }
        Request.Builder reqBuilder = new Request.Builder()
                .url(option.url);
        // OkHttp refuses a body on GET and HEAD and requires one for POST-like methods, hence the
        // split; method names are compared case-sensitively.
        if ("GET".equals(option.method) || "HEAD".equals(option.method)) {  //get 请求body=null
            reqBuilder.method(option.method, null);
        } else {  //其他请求方法使用空请求体
            reqBuilder.method(option.method, EMPTY_REQUEST_BODY);
        }

        try {
            if (option.header != null) {
                // addHeader throws IllegalArgumentException for header names or values OkHttp
                // considers illegal, which becomes INVALID_REQUEST_HEADER before any task starts.
                option.header.forEach(reqBuilder::addHeader);    //请求头
            }
        } catch (IllegalArgumentException e) {
            callback.onFailure(WmError.create(WmAdapterError.INVALID_REQUEST_HEADER, "invalid request header"));
            return "";
        }

        // The client, deadline and task id are created in executeDownloadFileTask.
        return executeDownloadFileTask(option, reqBuilder.build(), callback);
    }

    @Override
    public String downloadFileFromEDM(WmFileTransferBean.DownloadFileFromEDMOption option, IWmProgressCallBack<WmFileTransferBean.DownloadFileFromEDMResult> callback) {
        // Both the token and the document id are required; a missing one is reported synchronously
        // with an empty id.
        if (option == null || TextUtils.isEmpty(option.edmToken) || TextUtils.isEmpty(option.docId)) {
            WmLog.e(TAG, "edmToken or docId is empty");
            callback.onFailure(WmError.create(WmAdapterError.ILLEGAL_ARGUMENT, "edmToken or docId is empty"));
            return "";
        }
        if (!TextUtils.isEmpty(option.fileName) && (option.fileName.contains("/") || option.fileName.contains("\\"))) {
            callback.onFailure(WmError.create(200001, "fileName is not valid!"));
            return "";
        }
        PhxEdmDownloadParams phxEdmDownloadParams = new PhxEdmDownloadParams();
        phxEdmDownloadParams.setDownloadEdmToken(option.edmToken);
        PhxEdmDownloadParams.EdmDoc edmDoc = new PhxEdmDownloadParams.EdmDoc();
        edmDoc.setDocId(option.docId);
        // An empty version falls back to "V1".
        edmDoc.setDocVersion(TextUtils.isEmpty(option.docVersion) ? "V1" : option.docVersion);
        phxEdmDownloadParams.setSingleDoc(edmDoc);
        phxEdmDownloadParams.setAppId(option.appId);
        phxEdmDownloadParams.setFolderPath(option.filePath);
        phxEdmDownloadParams.setFileName(option.fileName);
        phxEdmDownloadParams.setDownloadEdmUrl(option.serverUrl);
        // The returned id comes from PhxEdm and is what cancelDownloadFileFromEDMTask expects;
        // results arrive through the adapter, which keeps docId so the result can echo it.
        return PhxEdm.getInstance().download(phxEdmDownloadParams
                , new WmFileTransferDownloadFileFromEDMCallback(option.docId, callback));
    }

    @Override
    public void previewDocumentFromEDM(Activity activity, String docId
            , String sdkDomain) {
        // The single docId goes into the params map as a one-element array under "docIds", with
        // type 4, and also onto the bean itself; PhxEdmUtils then opens the preview from the given
        // activity.
        HashMap<String, Object> params = new HashMap<>();
        params.put("docIds", new String[]{docId});
        params.put("type", 4);
        PhxEdmPreviewBean previewBean = new PhxEdmPreviewBean();
        previewBean.setSdkDomain(sdkDomain);
        previewBean.setSdkDomainParams(params);
        previewBean.setDocId(docId);
        PhxEdmUtils.startFilePreview(activity, previewBean);
    }

    //http 文件上传
    @Override
    public String uploadFile(WmFileTransferBean.UploadFileOption option, IWmProgressCallBack<WmFileTransferBean.UploadFileResult> callback) {
        // fileHttpClient
        OkHttpClient okHttpClient = getUploadOkHttpClient(option.timeout);

        // RequestBody
        RequestBody requestBody = getUploadRequestBody(option, callback);
        // A null body means the file was missing and onFailure has already been sent; no task is
        // registered and the id is empty.
        if (requestBody == null)
            return "";

        // Request
        Request request = getUploadFileRequest(option, requestBody, callback);
        // Null means a header was rejected, which getUploadFileRequest has already reported.
        if (request == null)
            return "";

        // Call
        Call call = okHttpClient.newCall(request);
        // This whole-call deadline is added to the client's connect, read and write timeouts,
        // which use the same value. A negative timeout becomes 60000 ms, while 0 passes through,
        // which OkHttp treats as no limit. When the deadline expires, OkHttp throws an
        // InterruptedIOException with message "timeout", the case tested below.
        call.timeout().timeout(option.timeout < 0 ? 60 * 1000 : option.timeout, TimeUnit.MILLISECONDS);

        // new taskId and add to fileUploadTask map
        String taskId = UUID.randomUUID().toString();
        // The id is registered before the task is submitted, so cancelUploadFileTask can find it
        // as soon as the caller has it.
        uploadFileTaskMap.put(taskId, call);

        executor.execute(() -> {
            // try-with-resources closes the response even when reading the body throws.
            try (Response response = call.execute()) {
                WmFileTransferBean.UploadFileResult uploadResult = new WmFileTransferBean.UploadFileResult();
                // The body is read fully as a string for every status, so a failed reply still
                // reaches onFailure with the server's text.
                uploadResult.data = response.body().string();
                uploadResult.statusCode = response.code();

                // isSuccessful covers statuses 200 through 299; any other status, e.g. 413,
                // becomes the error code itself.
                if (response.isSuccessful()) {
                    WmLog.d(TAG, "upload file success: " + uploadResult.statusCode + ", " + uploadResult.data);
                    callback.onSuccess(uploadResult);
                } else {
                    WmLog.e(TAG, "upload file fail: " + uploadResult.statusCode + ", " + uploadResult.data);
                    callback.onFailure(WmError.create(uploadResult.statusCode, uploadResult.data));
                }
            } catch (SocketTimeoutException e) {
                // A socket-level connect or read timeout is reported as 408, like the whole-call
                // deadline.
                WmLog.e(TAG, "upload file task timeout: " + e.getMessage(), e);
                callback.onFailure(WmError.create(408, "http timeout"));
            } catch (InterruptedIOException e) {
                // OkHttp Call取消时 就会抛InterruptedIOException 需要自行区分取消或者请求超时
                if ("timeout".equals(e.getMessage())) {
                    WmLog.e(TAG, "upload file task timeout: " + e.getMessage(), e);
                    callback.onFailure(WmError.create(408, "http timeout"));
                } else {
                    // Other interrupted I/O gets the same code 32 as the general IOException
                    // branch below.
                    WmLog.e(TAG, "upload file task exception: " + e.getMessage(), e);
                    callback.onFailure(WmError.create(32, "http protocol error."));
                }
            } catch (UnknownHostException e) {
                // Caught before its superclass IOException, so a failed host lookup gets its own
                // code 200004.
                WmLog.e(TAG, "upload file task exception: " + e.getMessage(), e);
                callback.onFailure(WmError.create(200004, "Network connection failed. Check the network."));
            } catch (IOException e) {
                WmLog.e(TAG, "upload file task exception: " + e.getMessage(), e);
                callback.onFailure(WmError.create(32, "http protocol error."));
            } finally {
                WmLog.d(TAG, "upload file finish, remove taskId");
                // Runs on every exit path, so the map never keeps a finished upload.
                uploadFileTaskMap.remove(taskId);
            }
        });

        return taskId;
    }

    @Override
    public String uploadFileToEDM(WmFileTransferBean.UploadFileToEDMOption option,
            IWmProgressCallBack<WmFileTransferBean.UploadFileToEDMResult> callback) {
        PhxEdmUploadParams uploadParams = new PhxEdmUploadParams();
        uploadParams.setUploadEdmToken(option.edmToken);
        uploadParams.setAppId(option.appId);
        String docType = option.docType;
        if (TextUtils.isEmpty(docType)) {
            docType = EDM_DOC_TYPE_DEFAULT;
        }
        uploadParams.setDocBizType(docType);
        uploadParams.setUploadUrl(option.url);
        uploadParams.setFinalSite(option.finalSite);
        uploadParams.setExtendParams(option.edmFormData);
        uploadParams.setFileFullPath(option.filePath);
        // A negative timeout is replaced by 60000 ms in the caller's option object itself, then
        // sent as a decimal string of milliseconds, e.g. -1 becomes "60000".
        if (option.timeout < 0) {
            option.timeout = 60 * 1000;
        }
        uploadParams.setTimeout(String.valueOf(option.timeout));
        // Progress and results come back through WmFileTransferUploadFileToEDMCallback, which
        // remaps the error codes.
        return PhxEdm.getInstance().upload(uploadParams
                , new WmFileTransferUploadFileToEDMCallback(callback));
    }

    /**
     * Returns the body only for a 2xx response that has one; otherwise onFailure is already sent,
     * using the HTTP code and the response's toString for a non-2xx status, and the caller just
     * returns.
     */
    @Nullable
    private ResponseBody checkResponseAndGetBody(Response response, IWmProgressCallBack<WmFileTransferBean.DownloadFileResult> callback) {
        if (!response.isSuccessful()) {
            WmLog.e(TAG, "download file fail: " + response);
            callback.onFailure(WmError.create(response.code(), response.toString()));
            return null;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            WmLog.e(TAG, "download file fail: response is empty");
            callback.onFailure(WmError.create(WmAdapterError.DOWNLOAD_FILE_FAIL, "download file fail: response is empty"));
            return null;
        }
        return responseBody;
    }

    /**
     * Picks the target file: the caller's fileName, else a name from Content-Disposition, else a
     * random UUID, under option.filePath, creating missing parent directories; returns null after
     * onFailure if they cannot be created.
     */
    @Nullable
    private File checkDownloadFile(WmFileTransferBean.DownloadFileOption option, Response response, IWmProgressCallBack<WmFileTransferBean.DownloadFileResult> callback) {
        String fileName = option.fileName;
        if (TextUtils.isEmpty(fileName)) {

            // parseFileName percent-decodes first, so an encoded separator such as %2F is already
            // a slash when the check below runs.
            fileName = parseFileName(response.header(HEADER_CONTENT_DISPOSITION));
            // a file name sent by the server must not point outside the target directory
            if (fileName != null && (fileName.contains("/") || fileName.contains("\\") || "..".equals(fileName))) {
                fileName = null;
            }
        }

        // Reached when neither source gave a usable name, including a server name rejected above;
        // the UUID name carries no extension.
        if (TextUtils.isEmpty(fileName)) {
            fileName = UUID.randomUUID().toString();
        }

        File file = new File(option.filePath, fileName);
        if (file.getParentFile() != null) {
            // exists() is checked first because mkdirs() also returns false for a directory that
            // is already there.
            if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                callback.onFailure(WmError.create(WmAdapterError.DOWNLOAD_FILE_FAIL, "can not create dir"));
                return null;
            }
        }
        return file;
    }

    /**
     * The id is returned before any network activity; everything after registration happens on the
     * executor thread.
     */
    @NonNull
    private String executeDownloadFileTask(WmFileTransferBean.DownloadFileOption option, Request request
            , IWmProgressCallBack<WmFileTransferBean.DownloadFileResult> callback) {
        // The listener is bound to this callback and to this client only, so its throttling state
        // belongs to one download.
        OkHttpClient okHttpClient = getDownloadOkHttpClient(option.timeout, new ProgressListener(callback));
        Call call = okHttpClient.newCall(request);
        // Same whole-call deadline as uploads: a negative timeout becomes 60000 ms.
        call.timeout().timeout(option.timeout < 0 ? 60 * 1000 : option.timeout, TimeUnit.MILLISECONDS);

        // new taskId and add to fileDownloadTask map
        String taskId = UUID.randomUUID().toString();
        downloadFileTaskMap.put(taskId, call);
        executor.execute(() -> {
            try (Response response = call.execute()) {
                // An early return inside the try still runs finally, so the task id is removed on
                // these paths too.
                ResponseBody responseBody = checkResponseAndGetBody(response, callback);
                if (responseBody == null)
                    return;
                //=== 保存文件 ===
                File file = checkDownloadFile(option, response, callback);
                if(file == null) return;

                // Reading the body here drives the progress callbacks, because
                // ProgressResponseBody counts bytes as saveFile pulls them; an IOException during
                // the copy lands in the catches below.
                saveFile(responseBody, file);

                WmFileTransferBean.DownloadFileResult downResult = new WmFileTransferBean.DownloadFileResult();
                // statusCode is a string here, e.g. "200", unlike the numeric upload result.
                downResult.statusCode = response.code() + "";
                downResult.tempFilePath = WmFileUtil.getCanonicalPath(file);
                callback.onSuccess(downResult);

            } catch (SocketTimeoutException e) {
                WmLog.e(TAG, "download file task timeout: " + e.getMessage(), e);
                callback.onFailure(WmError.create(408, "http timeout"));
            } catch (InterruptedIOException e) {
                // OkHttp Call取消时 就会抛InterruptedIOException
                // 需要自行区分取消或者请求超时
                if ("timeout".equals(e.getMessage())) {
                    // Only OkHttp's whole-call deadline carries the message "timeout"; that case
                    // is reported as 408.
                    WmLog.e(TAG, "download file task timeout: " + e.getMessage(), e);
                    callback.onFailure(WmError.create(408, "http timeout"));
                } else {

                    // Any other interrupted I/O gets the same -999999 code as a plain IOException.
                    WmLog.e(TAG, "download file error", e);
                    callback.onFailure(WmError.create(-999999, "disconnected, please check network."));
                }
            } catch (UnknownHostException e) {
                // Caught before IOException, its superclass, so a failed host lookup gets 200004
                // instead of -999999.
                WmLog.e(TAG, "download file task exception: " + e.getMessage(), e);
                callback.onFailure(WmError.create(200004, "Network connection failed. Check the network."));
            } catch (IOException e) {
                WmLog.e(TAG, "download file error", e);
                callback.onFailure(WmError.create(-999999, "disconnected, please check network."));
            } finally {
                // Runs on every exit path, including the early returns above.
                downloadFileTaskMap.remove(taskId);
            }
        });

        return taskId;
    }

    /**
     * A network interceptor is used, so the wrapper is applied to the body actually read from the
     * network for this client's requests.
     */
    private OkHttpClient getDownloadOkHttpClient(int timeout, ProgressListener progressListener) {
        int downloadTimeout = timeout < 0 ? 60 * 1000 : timeout;
        return new OkHttpClient.Builder()
                .connectTimeout(downloadTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(downloadTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(downloadTimeout, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new Interceptor() {
                    @NonNull
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        // A response without a body passes through untouched; otherwise only the
                        // body is swapped, keeping the status and headers that checkDownloadFile
                        // reads later.
                        return originalResponse.body() != null ?
                                originalResponse.newBuilder()
                                        .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                                        .build() : originalResponse;
                    }
                }).build();
    }

    /**
     * Only an exact upper-case "GET" drops the file body; every other method sends requestBody.
     */
    private Request getUploadFileRequest(WmFileTransferBean.UploadFileOption option, RequestBody requestBody,
            IWmProgressCallBack<WmFileTransferBean.UploadFileResult> callback) {
        Request.Builder builder = new Request.Builder().url(option.url);
        if ("GET".equals(option.method)) { //get 请求没有body
            builder.method(option.method, null);
        } else {
            builder.method(option.method, requestBody);
        }
        Map<String, String> header = option.header;
        try {
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        } catch (IllegalArgumentException e) {
            // Header errors are reported here and null tells uploadFile to stop before any task is
            // created.
            callback.onFailure(WmError.create(WmAdapterError.INVALID_REQUEST_HEADER, "invalid request header"));
            return null;
        }
        return builder.build();
    }

    private OkHttpClient getUploadOkHttpClient(int timeout) {
        // A negative timeout becomes 60000 ms for connect, read and write alike.
        int uploadTimeout = timeout < 0 ? 60 * 1000 : timeout;
        return new OkHttpClient.Builder()
                .connectTimeout(uploadTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(uploadTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(uploadTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Returns null after onFailure when the file is missing. Otherwise, if the header map has
     * Content-Type exactly "multipart/form-data", the file goes inside a multipart form; if not,
     * it is sent raw as application/octet-stream. The key and value comparisons are
     * case-sensitive.
     */
    @Nullable
    private RequestBody getUploadRequestBody(WmFileTransferBean.UploadFileOption option,
            IWmProgressCallBack<WmFileTransferBean.UploadFileResult> callback) {
        File file = new File(option.filePath);
        if (!file.exists()) {
            callback.onFailure(WmError.create(WmAdapterError.FILE_NOT_EXIST, "file not exist"));
            return null;
        }
        //create load progress RequestBody
        ProgressListener progressListener = new ProgressListener(callback);
        //mult form data RequestBody
        if (option.header.containsKey(HEADER_CONTENT_TYPE) &&
                HEADER_CONTENT_TYPE_MULT.equals(option.header.get(HEADER_CONTENT_TYPE))) {
            // Form fields are added before the file part, so they precede it in the body.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Map<String, String> formData = option.formData;
            if (formData != null) {
                for (Map.Entry<String, String> entry : formData.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            RequestBody fileRequestBody = RequestBody.create(file, MediaType.parse(HEADER_APPLICATION_OCTET_STREAM));
            // Only the file part is wrapped, so percentages count file bytes against the file
            // length, not form fields or multipart framing.
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(fileRequestBody, progressListener);
            // An empty option.name falls back to the field name "file"; option.fileName becomes
            // the part's filename.
            if (TextUtils.isEmpty(option.name)) {
                builder.addFormDataPart("file", option.fileName, progressRequestBody);
            } else {
                builder.addFormDataPart(option.name, option.fileName, progressRequestBody);
            }
            return builder.build();
        }
        // Raw upload: the body is the file itself, wrapped for progress.
        return new ProgressRequestBody(RequestBody.create(file, MediaType.parse(HEADER_APPLICATION_OCTET_STREAM)), progressListener);
    }

    /**
     * Returns null for a missing or empty header or when neither pattern matches; the encoded form
     * is checked first, so a header carrying both filename* and filename yields the decoded
     * filename* value.
     */
    private static String parseFileName(String contentDisposition) {
        if (contentDisposition == null || contentDisposition.isEmpty()) {
            return null;
        }
        Matcher matcher1 = PATTERN_PARSE_FILE_NAME_1.matcher(contentDisposition);
        if (matcher1.find()) {
            try {
                // URLDecoder also turns '+' into a space, so a+b.txt becomes a b.txt.
                return URLDecoder.decode(matcher1.group(1), "UTF-8");  //Content-Disposition可能被编码了 所以需要解码
            } catch (UnsupportedEncodingException ignored) {
                // UTF-8 is a charset every Java runtime supports, so this branch is not expected
                // to run; it would return the still-encoded text.
                return matcher1.group(1);
            }
        }
        Matcher matcher2 = PATTERN_PARSE_FILE_NAME_2.matcher(contentDisposition);
        if (matcher2.find()) {
            // The plain form is returned as is, without percent-decoding.
            return matcher2.group(1);
        }
        return null;
    }

    /**
     * Copies in 4096-byte chunks; FileOutputStream truncates an existing file of the same name, so
     * a repeated download overwrites it, and any IOException propagates to
     * executeDownloadFileTask.
     */
    private void saveFile(ResponseBody body, File file) throws IOException {
        try (InputStream inputStream = body.byteStream(); FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] data = new byte[4096];
            int count;

            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }

            WmLog.d(TAG, "download file finish: " + WmFileUtil.getCanonicalPath(file));
        }
    }

    /**
     * Turns byte counts into integer percentages and forwards them only in steps of at least 5
     * points or at exactly 100; lastProgress is its only state, and one instance serves one
     * request body or one download client.
     */
    public static class ProgressListener {
        private final IWmProgressCallBack callBack;
        /**
         * Starting at 0 means the first report needs at least 5 percent.
         */
        private int lastProgress = 0;

        public ProgressListener(IWmProgressCallBack callBack) {
            this.callBack = callBack;
        }

        //update progress
        public void update(long bytesRead, long contentLength, boolean done) {
            // unknown or empty length: no percentage can be computed
            if (contentLength <= 0) {
                return;
            }
            // Integer division floors the value: 512 of 2048 bytes gives 25, 2047 of 2048 gives
            // 99, and only a complete transfer gives 100.
            int progress = (int) (bytesRead * 100L / contentLength);

            // With lastProgress 20, a progress of 24 is skipped and 25 is sent; 100 is always
            // sent, so a final read that repeats the full total sends 100 again.
            if (((progress - lastProgress) >= 5) || (progress == 100)) {

                callBack.onProgress(progress);

                lastProgress = progress;
            }
        }
    }

    /**
     * Adapts PhxEdm download callbacks to IWmProgressCallBack, keeping the requested docId because
     * onSuccess returns it in the result.
     */
    public static class WmFileTransferDownloadFileFromEDMCallback implements IPhxEdmDownloadCallback {
        private final String docId;
        private final IWmProgressCallBack<WmFileTransferBean.DownloadFileFromEDMResult> callback;

        public WmFileTransferDownloadFileFromEDMCallback(String docId
                , IWmProgressCallBack<WmFileTransferBean.DownloadFileFromEDMResult> callback) {
            this.docId = docId;
            this.callback = callback;
        }

        @Override
        public void onFailure(int code, String msg) {
            WmLog.e(TAG, "download file from edm fail, code: " + code + ", msg: " + msg);
            // 401 keeps its code with the fixed message "Unauthorized"; 12007 is reported as
            // 200002 with the PhxEdm message; any other code passes through unchanged.
            if (code == 401) {
                callback.onFailure(WmError.create(401, "Unauthorized"));
            } else if (code == 12007) {
                callback.onFailure(WmError.create(200002, msg));
            } else {
                callback.onFailure(WmError.create(code, msg));
            }
        }

        @Override
        public void onProgress(int curProgress) {
            WmLog.d(TAG, "download file from edm progress: " + curProgress);
            callback.onProgress(curProgress);
        }

        @Override
        public void onSuccess(PhxEdmDownloadResultBean phxEdmDownloadResultBean) {
            WmFileTransferBean.DownloadFileFromEDMResult result = new WmFileTransferBean.DownloadFileFromEDMResult();
            // status is set to "1" on every success; filePath is the full document path PhxEdm
            // reports.
            result.status = "1";
            result.filePath = phxEdmDownloadResultBean.getDocAllPath();
            result.docId = docId;
            callback.onSuccess(result);
        }
    }

    /**
     * Delegates length and type to the wrapped body and counts bytes as they are written,
     * reporting to the listener after each chunk.
     */
    public static class ProgressRequestBody extends RequestBody {
        private final RequestBody requestBody;
        private final ProgressListener progressListener;

        public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
            this.requestBody = requestBody;
            this.progressListener = progressListener;
        }

        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The length is read once before writing; for a file body it is the file size, so
            // update gets a fixed denominator.
            long contentLength = contentLength();
            //wrap the sink to count written bytes
            BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
                long bytesWritten = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // The count lives in the sink created by this writeTo call, so writing the
                    // body again starts from zero.
                    bytesWritten += byteCount;
                    if (progressListener != null) {
                        //update callback
                        progressListener.update(bytesWritten, contentLength, bytesWritten == contentLength);
                    }
                }
            });
            requestBody.writeTo(bufferedSink);
            // Flushing pushes the bytes still held in the Okio buffer through the counting sink;
            // without it the tail of the body, and the final 100 update, could remain unwritten
            // when writeTo returns.
            bufferedSink.flush();
        }
    }

    //ResponseBody that reports read progress
    public static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        /**
         * Created lazily and cached, so repeated source() calls return one counting stream; a new
         * one each time would wrap the network source again and restart the count.
         */
        private BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public long contentLength() {
            // A length of -1, as for a response without Content-Length, makes ProgressListener
            // skip every update, so no progress is reported.
            return responseBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                //create bufferedSource
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    //accumulate read bytes
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    //update callback
                    if (progressListener != null) {
                        // The end-of-stream read returning -1 adds nothing to the total but still
                        // calls update, with done set.
                        progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }

    /**
     * Adapts PhxEdm upload callbacks, mapping PhxEdm codes and messages to the codes callers
     * receive and copying the upload result bean into the caller's result type.
     */
    public static class WmFileTransferUploadFileToEDMCallback implements IPhxEdmUploadCallback {
        private final IWmProgressCallBack<WmFileTransferBean.UploadFileToEDMResult> callback;

        public WmFileTransferUploadFileToEDMCallback(
                IWmProgressCallBack<WmFileTransferBean.UploadFileToEDMResult> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(int code, String msg) {
            WmLog.e(TAG, "WmFileTransferUploadFileToEDMCallback onFailure");
            // The message check comes first: a message starting with "Failed to connect to" yields
            // 200004 whatever the code.
            if (!TextUtils.isEmpty(msg) && msg.startsWith("Failed to connect to")) {
                callback.onFailure(WmError.create(200004, "Network connect failed. Check the network."));
                return;
            }
            // For example, 100006 becomes 10001, 100005 or 401 becomes 401, 11023 becomes 100006,
            // and -1 becomes 255 only when the message is exactly "exception"; unmatched codes
            // pass through with the original message.
            if (code == 100006) {
                callback.onFailure(WmError.create(10001, "Network connect failed. Check the network."));
            } else if (code == 100005 || code == 401) {
                callback.onFailure(WmError.create(401, "Unauthorized"));
            } else if (code == 503) {
                callback.onFailure(WmError.create(503, "Service Unavailable"));
            } else if(code == 11023) {
                callback.onFailure(WmError.create(100006, "Upload failed, max size is 2000M."));
            } else if (code == -1 && "exception".equals(msg)) {
                callback.onFailure(WmError.create(255, "system error."));
            } else {
                callback.onFailure(WmError.create(code, msg));
            }
        }

        @Override
        public void onProgress(int curProgress) {
            callback.onProgress(curProgress);
        }

        @Override
        public void onSuccess(PhxEdmResultBean<PhxEdmUploadResultBean> edmUploadResult) {
            try {
                WmFileTransferBean.UploadFileToEDMResult uploadFileToEDMResult = new WmFileTransferBean.UploadFileToEDMResult();
                PhxEdmUploadResultBean resultData = edmUploadResult.getData();
                // A missing data bean is reported as UPLOAD_FILE_ERROR instead of an empty
                // success.
                if (resultData != null) {
                    uploadFileToEDMResult.docId = resultData.getDocId();
                    uploadFileToEDMResult.docName = resultData.getDocName();
                    // docSize arrives as text; a null or non-numeric value throws
                    // NumberFormatException, caught below, so the caller gets UPLOAD_FILE_ERROR
                    // and no success even though earlier fields were already set.
                    uploadFileToEDMResult.docSize = Long.parseLong(resultData.getDocSize());
                    uploadFileToEDMResult.docRelativePath = resultData.getDocRelativePath();
                    uploadFileToEDMResult.levelCode = resultData.getLevelCode();
                    uploadFileToEDMResult.version = resultData.getVersion();
                    uploadFileToEDMResult.serverName = resultData.getServerName();
                    callback.onSuccess(uploadFileToEDMResult);
                } else {
                    WmLog.e(TAG, "edmUploadResult is null");
                    callback.onFailure(WmError.create(WmAdapterError.UPLOAD_FILE_ERROR, "edmUploadResult is null."));
                }

            } catch (NumberFormatException e) {
                WmLog.e(TAG, "error when deal with UploadFileToEDMResult", e);
                callback.onFailure(WmError.create(WmAdapterError.UPLOAD_FILE_ERROR, "deal with UploadFileToEDMResult error."));
            }
        }
    }
}
