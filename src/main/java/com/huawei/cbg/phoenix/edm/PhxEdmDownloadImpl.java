/*
 * Downloads EDM documents either as one document or as a zipped package, handing the HTTP transfer
 * to PxDownload. download is the entry point: it rejects calls with no token, answers a
 * single-document request from the shared cache pool when the cached file still exists, and
 * otherwise falls through to startDownload. startDownload creates a task id, then runs
 * downloadSingle or downloadPackage on the EDM executor, so the request is set up off the caller's
 * thread. Both workers build the same authorization headers and the same style of fallback URL,
 * report through a DownloadCallbackWrapper, and send the task id as a header.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.PhxEdm;
import com.huawei.cbg.phoenix.edm3.PhxEdmFileCachePool;
import com.huawei.cbg.phoenix.edm3.PhxEdmUtils;
import com.huawei.cbg.phoenix.edm3.download.IPhxEdmDownload;
import com.huawei.cbg.phoenix.edm3.download.bean.PhxEdmDownloadParams;
import com.huawei.cbg.phoenix.edm3.download.bean.PhxEdmDownloadResultBean;
import com.huawei.cbg.phoenix.edm3.download.callback.IPhxEdmDownloadCallback;
import com.huawei.cbg.phoenix.filetransfer.download.PxDownload;
import com.huawei.cbg.phoenix.filetransfer.network.okhttp.request.OkHttpRequest;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.hms.network.httpclient.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Edm download network implement
 */
public final class PhxEdmDownloadImpl implements IPhxEdmDownload {
    private static final String TAG = "phx:edm:PhxEdmDownloadImpl";

    /**
     * Returns the new task id, or null when there is neither a single document nor a non-empty
     * package list; in that case failure 100002 is posted to the UI thread and nothing is
     * scheduled. A single document wins when both are set, so the package list is then ignored.
     */
    public static String startDownload(
        PhxEdmDownloadParams edmDownloadParams, IPhxEdmDownloadCallback callback) {
        if (edmDownloadParams.getSingleDoc() == null
            && (edmDownloadParams.getPackageDocs() == null || edmDownloadParams.getPackageDocs()
            .isEmpty())) {
            PxThreadUtils.runOnUiThread(() -> callback.onFailure(100002, "file is null"));
            return null;
        }
        String taskId = PhxEdmUtils.getNewTaskId("_EDM_D");
        if (edmDownloadParams.getSingleDoc() != null) {
            scheduleSingleDownload(taskId, edmDownloadParams, callback);
        } else {
            schedulePackageDownload(taskId, edmDownloadParams, callback);
        }
        return taskId;
    }

    /**
     * Only queues the work: the caller gets the task id before any request is built, and every
     * validation failure after this point arrives through the callback.
     */
    public static void scheduleSingleDownload(String taskId, PhxEdmDownloadParams edmDownloadParams,
        IPhxEdmDownloadCallback callback) {
        PhxEdmUtils.getExecutor().execute(() -> downloadSingle(taskId, edmDownloadParams, callback));
    }

    public static void schedulePackageDownload(String taskId, PhxEdmDownloadParams edmDownloadParams,
        IPhxEdmDownloadCallback callback) {
        PhxEdmUtils.getExecutor().execute(() -> downloadPackage(taskId, edmDownloadParams, callback));
    }

    /**
     * Sends one request asking the server for the listed documents as a synchronous zip package;
     * the document list, flags and optional user id travel in a JSON body rather than as query
     * parameters.
     */
    public static void downloadPackage(
        String taskId, PhxEdmDownloadParams edmDownloadParams, IPhxEdmDownloadCallback callback) {
        // A null callback is only logged, because every later failure is reported through it.
        if (callback == null) {
            PhX.log().e("phx:edm:PhxEdmDownloadTaskManager", "downloadByPackage callback is null");
            return;
        }
        DownloadCallbackWrapper callbackWrapper = new DownloadCallbackWrapper(edmDownloadParams, callback);
        // Because && binds tighter than ||, this fails when the params are null, when both tokens
        // are empty, or when the package list is null; either token alone is enough. An empty list
        // is not rejected here.
        if (edmDownloadParams == null
            || TextUtils.isEmpty(edmDownloadParams.getDownloadEdmToken())
            && TextUtils.isEmpty(edmDownloadParams.getIAMToken())
            || edmDownloadParams.getPackageDocs() == null) {
            PhX.log().e("phx:edm:PhxEdmPackageNetwork", "checkDownloadParams fail");
            DownloadCallbackWrapper.notifyFailure(callback, -1, "The params of url can not be null");
            return;
        }
        HashMap<String, Object> packageDocs = new HashMap<>();
        // with a subType the documents are sent as attachdownloadTOs together with the wmType
        if (TextUtils.isEmpty(edmDownloadParams.getSubType())) {
            packageDocs.put("downloadTOs", edmDownloadParams.getPackageDocs());
            packageDocs.put("attachdownloadTOs", new ArrayList<>());
        } else {
            packageDocs.put("downloadTOs", new ArrayList<>());
            packageDocs.put("attachdownloadTOs", edmDownloadParams.getPackageDocs());
            packageDocs.put("wmType", edmDownloadParams.getSubType());
        }
        packageDocs.put("transformType", "sync");
        packageDocs.put("type", "package");
        packageDocs.put("isZip", "true");
        if (!TextUtils.isEmpty(edmDownloadParams.getUserId())) {
            packageDocs.put("userId", edmDownloadParams.getUserId());
        }
        HashMap<String, String> headers = new HashMap<>();
        String downloadToken;
        String authorizationHeader;
        // The EDM token takes precedence: with both set, only it is sent, under EDM-Authorization;
        // the IAM token goes under the plain Authorization header only when the EDM token is
        // empty.
        if (TextUtils.isEmpty(edmDownloadParams.getDownloadEdmToken())) {
            downloadToken = edmDownloadParams.getIAMToken();
            authorizationHeader = "Authorization";
        } else {
            downloadToken = edmDownloadParams.getDownloadEdmToken();
            authorizationHeader = "EDM-Authorization";
        }
        headers.put(authorizationHeader, downloadToken);
        headers.put("Content-Type", "application/json");
        headers.put("taskId", taskId);
        String baseUrl = edmDownloadParams.getDownloadEdmUrl();
        // An explicit download URL is used as given; otherwise it is derived, e.g. base B and
        // project 7 give B/projects/7/packages/documents.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = edmDownloadParams.getEdmBaseUrl() + "/projects/" + edmDownloadParams.getProjectId()
                + "/packages/documents";
        }
        PhX.log().i("phx:edm:PhxEdmPackageNetwork", "downloadUrl " + baseUrl);
        HashMap<String, Object> downloadHashMaps = new HashMap<>();
        downloadHashMaps.put("header", headers);
        // The body is serialized to a JSON string here, so packageDocs must be complete before
        // this line.
        downloadHashMaps.put("body", PhX.gson().toJson(packageDocs));
        // An empty file name or folder path is left out of the map rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(edmDownloadParams.getFileName())) {
            downloadHashMaps.put("fileName", edmDownloadParams.getFileName());
        }
        if (!TextUtils.isEmpty(edmDownloadParams.getFolderPath())) {
            downloadHashMaps.put("path", edmDownloadParams.getFolderPath());
        }
        if (!TextUtils.isEmpty(edmDownloadParams.getUserId())) {
            packageDocs.put("userId", edmDownloadParams.getUserId());
        }
        PxDownload.download(baseUrl, downloadHashMaps, callbackWrapper);
    }

    /**
     * Downloads one document with a GET request; unlike the package path, version, watermark type,
     * decrypt key and user id are sent as query parameters and there is no body.
     */
    public static void downloadSingle(
        String taskId, PhxEdmDownloadParams edmDownloadParams, IPhxEdmDownloadCallback callback) {
        if (callback == null) {
            PhX.log().e("phx:edm:PhxEdmDownloadTaskManager", "download callback is null");
            return;
        }
        DownloadCallbackWrapper callbackWrapper = new DownloadCallbackWrapper(edmDownloadParams, callback);
        // Same check as the package path, except that a single document is required instead of a
        // package list.
        if (edmDownloadParams == null
            || TextUtils.isEmpty(edmDownloadParams.getDownloadEdmToken())
            && TextUtils.isEmpty(edmDownloadParams.getIAMToken())
            || edmDownloadParams.getSingleDoc() == null) {
            PhX.log().e("phx:edm:PhxEdmDownloadNetwork", "checkDownloadParams fail");
            DownloadCallbackWrapper.notifyFailure(callback, -1, "The params of url can not be null");
            return;
        }
        String docId = edmDownloadParams.getSingleDoc().getDocId();
        String docVersion = edmDownloadParams.getSingleDoc().getDocVersion();
        HashMap<String, String> headers = new HashMap<>();
        String downloadToken;
        String authorizationHeader;
        if (TextUtils.isEmpty(edmDownloadParams.getDownloadEdmToken())) {
            downloadToken = edmDownloadParams.getIAMToken();
            authorizationHeader = "Authorization";
        } else {
            downloadToken = edmDownloadParams.getDownloadEdmToken();
            authorizationHeader = "EDM-Authorization";
        }
        headers.put(authorizationHeader, downloadToken);
        headers.put("Content-Type", "application/json");
        headers.put("taskId", taskId);
        String baseUrl = edmDownloadParams.getDownloadEdmUrl();
        // Without an explicit URL, the document id becomes the last path segment, e.g. base B,
        // project 7 and doc d1 give B/projects/7/documents/d1.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = edmDownloadParams.getEdmBaseUrl() + "/projects/" + edmDownloadParams.getProjectId()
                + "/documents/" + docId;
        }
        PhX.log().i("phx:edm:PhxEdmDownloadNetwork", "downloadUrl " + baseUrl);
        HashMap<String, String> newParams = new HashMap<>();
        // Empty optional values are omitted, so a missing docVersion sends no docVersion parameter
        // at all.
        if (!TextUtils.isEmpty(docVersion)) {
            newParams.put("docVersion", docVersion);
        }
        if (!TextUtils.isEmpty(edmDownloadParams.getSubType())) {
            newParams.put("wmType", edmDownloadParams.getSubType());
        }
        if (!TextUtils.isEmpty(edmDownloadParams.getDecryptKey())) {
            newParams.put("decryptKey", edmDownloadParams.getDecryptKey());
        }
        if (!TextUtils.isEmpty(edmDownloadParams.getUserId())) {
            newParams.put("userId", edmDownloadParams.getUserId());
        }
        // The request is built here to combine baseUrl with the query parameters; its URL, not
        // baseUrl, is what PxDownload receives.
        Request request = new OkHttpRequest.Builder().url(baseUrl).params(newParams).headers(headers).get()
            .build().getRequest();
        // timeout is added to the headers map after the request is built; it still reaches
        // PxDownload because the same map is placed in downloadHashMaps below.
        if (!TextUtils.isEmpty(edmDownloadParams.getTimeout())) {
            headers.put("timeout", edmDownloadParams.getTimeout());
        }
        HashMap<String, Object> downloadHashMaps = new HashMap<>();
        downloadHashMaps.put("header", headers);
        if (!TextUtils.isEmpty(edmDownloadParams.getFileName())) {
            downloadHashMaps.put("fileName", edmDownloadParams.getFileName());
        }
        if (!TextUtils.isEmpty(edmDownloadParams.getFolderPath())) {
            downloadHashMaps.put("path", edmDownloadParams.getFolderPath());
        }
        PxDownload.download(request.getUrl(), downloadHashMaps, callbackWrapper);
    }

    @Override
    public void cancelLoad(String taskId) {
        // package download, then single download
        PxDownload.cancel(taskId);
        PxDownload.cancel(taskId);
    }

    /**
     * Returns a task id when a download starts, the cached file path on a cache hit, or null when
     * no token is given.
     */
    @Override
    public String download(
        PhxEdmDownloadParams edmDownloadParams, IPhxEdmDownloadCallback callback) {
        // token
        if (TextUtils.isEmpty(edmDownloadParams.getDownloadEdmToken()) && TextUtils.isEmpty(
            edmDownloadParams.getIAMToken())) {
            // Fails with 100001 on the UI thread before any cache lookup, so even a cached file is
            // not served without a token.
            PxThreadUtils.runOnUiThread(() -> callback.onFailure(100001, "get edm tokn error"));
            return null;
        }
        // Only single-document requests consult the cache; package requests always go to the
        // network.
        if (PhxEdm.getInstance().getCachePool() != null && edmDownloadParams.getSingleDoc() != null) {
            PhxEdmFileCachePool cachePool = PhxEdm.getInstance().getCachePool();
            String docId = edmDownloadParams.getSingleDoc().getDocId();
            String filePath;
            // The lookup locks on the pool itself so it sees a consistent entryPaths map; the file
            // checks after it run unlocked.
            synchronized (cachePool) {
                filePath = cachePool.entryPaths.get(docId);
            }
            PhX.log().d(
                TAG, "PhxEdmDownloadNetwork EdmDownloadCallBack onSuccess : "
                    + edmDownloadParams.getSingleDoc().getDocId()
                    + " | filePath: " + filePath);
            // A recorded path is served only if the file is still on disk; a stale entry falls
            // through to a fresh download.
            if (!TextUtils.isEmpty(filePath) && PhxFileUtils.isFileExists(new File(filePath))) {
                File file = new File(filePath);
                PhxEdmDownloadResultBean fileBean = new PhxEdmDownloadResultBean();
                fileBean.setDocAllPath(filePath);
                fileBean.setDocName(file.getName());
                // The size is the file's byte length written as a decimal string.
                fileBean.setDocSize("" + file.length());
                PxThreadUtils.runOnUiThread(() -> callback.onSuccess(fileBean));
                PhX.log().d(TAG, "PhxEdmDownloadNetwork return cache");
                return filePath;
            }
        }
        return startDownload(edmDownloadParams, callback);
    }
}
