/*
 * Routes file transfers by URI scheme: edm requests have their query parameters copied into EDM
 * download, upload or image beans and are handed to the PhxEdm singleton, while other schemes fall
 * through to the inherited PhxFileTransferImpl behaviour. Most entry points throw when the
 * callback is null, report bad input through the callback with code 30000, and mask tokens
 * beginning with "security" before logging the URI. The EDM download and upload paths also require
 * either an EDM token or an IAM token before calling PhxEdm. Results flow back through the nested
 * adapter classes, which log each event and forward it to the caller's callback, turning upload
 * results into edm URIs. The static noCache flag is shared by all instances and copied into every
 * EDM download request.
 */
package com.huawei.cbg.phoenix.edm3;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.cbg.phoenix.callback.ProgressResultsCallback;
import com.huawei.cbg.phoenix.edm.MultiUploadResultCallback;
import com.huawei.cbg.phoenix.edm.R;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.download.bean.PhxEdmDownloadParams;
import com.huawei.cbg.phoenix.edm3.download.bean.PhxEdmDownloadResultBean;
import com.huawei.cbg.phoenix.edm3.download.callback.IPhxEdmDownloadCallback;
import com.huawei.cbg.phoenix.edm3.glide.bean.PhxEdmImage;
import com.huawei.cbg.phoenix.edm3.image.bean.PhxEdmImageRequestBean;
import com.huawei.cbg.phoenix.edm3.image.callback.IPhxEdmImageCallback;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadParams;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadResultBean;
import com.huawei.cbg.phoenix.edm3.upload.callback.IPhxEdmUploadCallback;
import com.huawei.cbg.phoenix.edm3.util.PhxEdmVersionUtil;
import com.huawei.cbg.phoenix.filetransfer.FailedDetails;
import com.huawei.cbg.phoenix.filetransfer.PhxFileTransferImpl;
import com.huawei.cbg.phoenix.util.PhxCoreVersionUtil;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * PhxFileTransfer with edm3 support
 */
public class PhxFileTransferWithEdm3 extends PhxFileTransferImpl {
    /**
     * Message of the IllegalArgumentException thrown when a callback is null; with no callback
     * there is nothing to report a failure through, so these methods throw instead.
     */
    private static final String CALLBACK_ERROR = "callback should not be null";

    /**
     * Reported with error code -1 when a request carries neither an EDM token nor an IAM token.
     */
    private static final String TOKEN_NULL = "token is null";
    private static final String TAG = "phx:edm:PhxFileTransferWithEdm3";
    private static final String EDM_TOKEN_PLACE = "=hasToken";
    /**
     * Used after a parameter-name prefix to hide token values in logs, together with
     * EDM_TOKEN_PLACE; it matches only values starting with "security", e.g.
     * downloadEdmToken=securityAb%3D1&docId=2 is logged as downloadEdmToken=hasToken&docId=2, the
     * & ending the match.
     */
    private static final String EDM_TOKEN_MATCH = "=security[\\w%]+";
    /**
     * Finds a ".." path segment: two dots bounded on each side by the start or end of the string
     * or by a slash or backslash, so "a/../b", "../x" and "x/.." match but "..file" and "a..b" do
     * not.
     */
    private static final Pattern PATTERN_INVALID_FILE_NAME = Pattern.compile("(^|[/\\\\])\\.\\.([/\\\\]|$)");
    /**
     * Shared, mutable flag read by getEdmBeanDownload each time download params are built, so a
     * change applies to requests started afterwards from every instance.
     */
    public static boolean noCache;

    public PhxFileTransferWithEdm3(Context context) {
        super(context);
        // Logs the running environment and both SDK versions once per instance, after the parent
        // constructor has run.
        PhX.log().i(TAG,
            String.format("init edm3 module env = %s, CoreVersion = %s, EdmVersion = %s",
                PxMetaData.getRunningEnv(), PhxCoreVersionUtil.getSdk(), PhxEdmVersionUtil.getSdk()));
    }

    /**
     * Only the fileKey "edm" reaches PhxEdm, which is asked to cancel by request URI; any other
     * key is logged and ignored, and the parent's cancel is not called.
     */
    @Override
    public void cancel(String requestUri, String fileKey) {
        PhX.log().i(TAG, "-->> cancel " + requestUri + ", " + fileKey);
        if (fileKey.equals("edm")) {
            PhxEdm.getInstance().cancelLoad(requestUri);
        }
    }

    /*
     * download url:
     * edm://localhost/edmDownload?
     * projectId=1&
     * subType=1&
     * docId=2&
     * docVersion=0&
     * downloadEdmToken=&security1234&
     * downloadEdmUrl=&https://edm.example/xxxx&
     *
     * downloadIAMToken=&xxx&
     * downloadIAmAccount=&xxx&
     * downloadIAmSecret=&xxx&
     * downloadHicInfo=&xxx&
     */
    @Override
    public String downloadFile(String requestUri, File filePath, ProgressCallback<File> callback) {
        // Returns the value from PhxEdm.download for edm URIs, the parent's return for other
        // schemes, and an empty string after any failure reported here. Checks run in a fixed
        // order: callback, arguments (30000), fileName, scheme, then tokens (-1), so an unsafe
        // fileName is rejected even for http or ftp URIs that the parent would handle.
        PhX.log().i(TAG, "-->> downloadFile " + filePath);
        if (callback == null) {
            throw new IllegalArgumentException(CALLBACK_ERROR);
        }
        if (TextUtils.isEmpty(requestUri) || filePath == null) {
            PhX.log().e(TAG, "downloadFile params error");
            callback.onFailure(30000, "params error");
            return "";
        }
        // Unlike the other entry points, this one logs the masked URI only in debug builds.
        if (PhX.environment().isDebug()) {
            PhX.log().i(TAG, "downloadFile : "
                +  requestUri.replaceAll(
                    "downloadEdmToken" + EDM_TOKEN_MATCH, "downloadEdmToken" + EDM_TOKEN_PLACE));
        }

        Uri uri = Uri.parse(requestUri);
        String fileName = null;
        // A parse failure is only logged; fileName stays null, which isInValidFileName accepts, so
        // the request goes on.
        try {
            fileName = uri.getQueryParameter("fileName");
        } catch (RuntimeException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        if (isInValidFileName(fileName)) {
            callback.onFailure(30000,
                PhX.getApplicationContext().getString(R.string.phx_invalid_file_name, fileName));
            return "";
        }
        // The scheme test is exact and lower-case; anything other than "edm" goes to the parent
        // with the original arguments.
        if (!"edm".equals(uri.getScheme())) {
            return super.downloadFile(requestUri, filePath, callback);
        }
        // edm download
        PhxEdmDownloadParams edmBean = getEdmBeanDownload(uri, filePath);
        // Either credential is enough: the request fails only when both downloadEdmToken and
        // downloadIAMToken are missing, empty or the literal text "null".
        if (TextUtils.isEmpty(edmBean.getDownloadEdmToken()) && TextUtils.isEmpty(edmBean.getIAMToken())) {
            PhX.log().e(TAG, TOKEN_NULL);
            callback.onFailure(-1, TOKEN_NULL);
            return "";
        }
        // DownloadCallback2 turns the EDM result path into the File the caller's callback expects.
        return PhxEdm.getInstance().download(edmBean, new DownloadCallback2(callback));
    }

    /**
     * download url
     * edm://localhost/edmDownload?
     * projectId=1&
     * subType=1&
     * docId=2&
     * docVersion=0&
     * downloadEdmToken=&security1234&
     * downloadEdmUrl=&https://edm.example/xxxx&
     *
     * downloadIAMToken=&xxx&
     * downloadIAmAccount=&xxx&
     * downloadIAmSecret=&xxx&
     * downloadHicInfo=&xxx&
     */
    @Override
    public String downloadPackageFile(String requestUri, File filePath, ProgressCallback<File> callback) {
        // Follows the same checks and routing as downloadFile, but always logs the masked URI and
        // builds the request with getEdmBeanPackageDownload, whose docId carries a JSON array of
        // document ids.
        PhX.log().i(TAG, "-->> downloadPackageFile " + filePath);
        if (callback == null) {
            throw new IllegalArgumentException(CALLBACK_ERROR);
        }
        if (TextUtils.isEmpty(requestUri) || filePath == null) {
            PhX.log().e(TAG, "downloadPackageFile params error");
            callback.onFailure(30000, "params error");
            return "";
        }
        PhX.log().i(TAG, "downloadPackageFile : "
            + requestUri.replaceAll(
                "downloadEdmToken" + EDM_TOKEN_MATCH, "downloadEdmToken" + EDM_TOKEN_PLACE));

        Uri uri = Uri.parse(requestUri);
        String fileName = null;
        try {
            fileName = uri.getQueryParameter("fileName");
        } catch (RuntimeException e) {
            PhX.log().e(TAG, e.getMessage());
        }
        if (isInValidFileName(fileName)) {
            callback.onFailure(30000,
                PhX.getApplicationContext().getString(R.string.phx_invalid_file_name, fileName));
            return "";
        }
        if (!"edm".equals(uri.getScheme())) {
            return super.downloadPackageFile(requestUri, filePath, callback);
        }
        // edm download
        PhxEdmDownloadParams edmBean = getEdmBeanPackageDownload(uri, filePath);
        if (TextUtils.isEmpty(edmBean.getDownloadEdmToken()) && TextUtils.isEmpty(edmBean.getIAMToken())) {
            PhX.log().e(TAG, TOKEN_NULL);
            callback.onFailure(-1, TOKEN_NULL);
            return "";
        }
        return PhxEdm.getInstance().download(edmBean, new DownloadCallback2(callback));
    }

    /*
     * previewImage url
     *
     * edm://localhost/edmPreview?
     * docId=1&
     * docVersion=1&
     * type=1&
     * imageType=image/jpeg&
     * url=https://edm.example/getPreview&
     *
     * iAmAccount=&xxx&
     * iAmSecret=&xxx&
     * IAMToken=&xxx&
     * hicInfo=&xxxx&
     *
     * token=1224&
     */
    @Override
    public void previewImage(String requestUri, ProgressCallback<InputStream> callback) {
        // Sends every non-empty URI to PhxEdm.image with no scheme check and no token check,
        // unlike the download and upload paths; only the parameter named token is masked in the
        // log.
        PhX.log().i(TAG, "-->> previewImage");
        if (callback == null) {
            throw new IllegalArgumentException(CALLBACK_ERROR);
        }

        if (TextUtils.isEmpty(requestUri)) {
            PhX.log().e(TAG, "previewImage params error");
            callback.onFailure(30000, "preview params error");
            return;
        }
        PhX.log().i(TAG, "previewImage : "
            + requestUri.replaceAll("token=security[\\w%]+", "token=hasToken"));

        PhxEdmImageRequestBean imageRequest = getEdmImageRequest(Uri.parse(requestUri));
        PhxEdm.getInstance().image(imageRequest, new ImagePreviewCallback(callback));
    }

    @Override
    public String previewFile(String requestUri, ProgressCallback<String> callback) {
        // Always fails through the callback with code 30000 and returns an empty string; nothing
        // is sent to PhxEdm or to the parent.
        PhX.log().i(TAG, "-->> previewFile");
        if (callback == null) {
            throw new IllegalArgumentException(CALLBACK_ERROR);
        }
        callback.onFailure(30000, "EDM3 does not support this function");
        return "";
    }

    /*
     * loadImage url:
     * edm://localhost/edmDownload?
     * projectId=1&
     * subType=1&
     * docId=2&
     * docVersion=0&
     * downloadEdmToken=&security1234&
     * url=&https://edm.example/xxxx&
     * edmBaseUrl=&https://edm.example&
     *
     * width=&xxx&
     * height=&xxx&
     */
    @Override
    public void loadImage(String requestUri, Activity activity, ImageView destImage, int errorResId) {
        // Has no callback, so bad arguments and missing tokens are only logged and the method
        // returns without touching the view. Glide receives the PhxEdmImage bean itself as the
        // model to load.
        PhX.log().i(TAG, "-->> loadImage");
        if (TextUtils.isEmpty(requestUri) || activity == null || destImage == null) {
            PhX.log().e(TAG, "loadImage params error");
            return;
        }
        PhX.log().i(TAG, "loadImage : "
            + requestUri.replaceAll(
                "downloadEdmToken" + EDM_TOKEN_MATCH, "downloadEdmToken" + EDM_TOKEN_PLACE));

        PhxEdmImage edmImage = getEdmImage(Uri.parse(requestUri));
        // Passes when either downloadEdmToken or downloadIAMToken is present.
        if (TextUtils.isEmpty(edmImage.getToken()) && TextUtils.isEmpty(edmImage.getIAMToken())) {
            PhX.log().e(TAG, TOKEN_NULL);
            return;
        }
        // A width or height of 0, which parseIntParameter also returns for missing or non-numeric
        // values, loads at Glide's default size and without a placeholder; e.g. width=200&height=0
        // takes this branch.
        if (edmImage.getWidth() == 0 || edmImage.getHeight() == 0) {
            Glide.with(activity).load(edmImage).into(new WeakReference<>(destImage).get());
            return;
        }

        // errorResId is applied as a placeholder, shown while loading, and only in the sized
        // branch.
        RequestOptions requestOptions =
            new RequestOptions().placeholder(errorResId);
        Glide.with(activity).load(edmImage).apply(requestOptions)
            .override(edmImage.getWidth(), edmImage.getHeight()).into(new WeakReference<>(destImage).get());
    }

    /*
     * upload url:
     * edm://localhost/edmUpload?
     * fileName=test.txt&
     * docId=1&
     * docBizType = 2&
     * textStyle = metadata2&
     * tagNames=[group_1_1,group_1_2]&
     * levelCode=****&
     * finalSite=[0,1]&
     * isUpdateFile=false&
     *
     * uploadEdmToken=1231&
     * uploadUrl=&https://edm.example/xxxx&
     *
     * uploadIAMToken=&xxx&
     * uploadIAmAccount=&xxx&
     * uploadIAmSecret=&xxx&
     * uploadHicInfo=&xxx&

     * edmBaseUrl=&https://edm.example&
     */
    @Override
    public String uploadFile(String requestUri, File filePath, ProgressCallback<String> callback) {
        // Requires an existing regular file; a missing path or a directory fails with 30000 before
        // the URI is parsed. Returns PhxEdm.upload's value for edm URIs, the parent's for other
        // schemes, and an empty string after failures reported here.
        PhX.log().i(TAG, "-->> uploadFile " + filePath);
        if (callback == null) {
            throw new IllegalArgumentException(CALLBACK_ERROR);
        }
        if (TextUtils.isEmpty(requestUri) || filePath == null || !filePath.exists() || !filePath.isFile()) {
            PhX.log().e(TAG, "uploadFile params error");
            callback.onFailure(30000, "params error");
            return "";
        }
        PhX.log().i(TAG, "uploadFile : "
            + requestUri.replaceAll(
                "uploadEdmToken" + EDM_TOKEN_MATCH, "uploadEdmToken" + EDM_TOKEN_PLACE));

        Uri uri = Uri.parse(requestUri);
        String fileName = null;
        // Unlike the download paths, a parse failure here ends the request with 30000 instead of
        // going on with a null fileName.
        try {
            fileName = uri.getQueryParameter("fileName");
        } catch (RuntimeException e) {
            PhX.log().e(TAG, e.getMessage());
            callback.onFailure(30000, "params error");
            return "";
        }
        if (isInValidFileName(fileName)) {
            callback.onFailure(30000,
                PhX.getApplicationContext().getString(R.string.phx_invalid_file_name, fileName));
            return "";
        }

        if (!"edm".equals(uri.getScheme())) {
            return super.uploadFile(requestUri, filePath, callback);
        }
        PhxEdmUploadParams edmBean = getEdmBeanUpload(uri, filePath);
        if (TextUtils.isEmpty(edmBean.getUploadEdmToken()) && TextUtils.isEmpty(edmBean.getIAMToken())) {
            // A missing token is logged at warning level here, but still fails with -1 as in the
            // other paths.
            PhX.log().w(TAG, TOKEN_NULL);
            callback.onFailure(-1, TOKEN_NULL);
            return "";
        }
        // UploadCallback turns the upload result into an edm URI string for the caller.
        return PhxEdm.getInstance().upload(edmBean, new UploadCallback(callback));
    }

    /**
     * uploadFiles url:
     * edm://localhost/edmUpload?
     * userId=****&
     * docBizType = 2&
     * textStyle = metadata2&
     * tagNames=[group_1_1,group_1_2]&
     * levelCode=****&
     * finalSite=[0,1]&
     * isUpdateFile=false&
     *
     * uploadEdmToken=1231&
     * uploadUrl=&https://edm.example/xxxx&
     *
     * uploadIAMToken=&xxx&
     * uploadIAmAccount=&xxx&
     * uploadIAmSecret=&xxx&
     * uploadHicInfo=&xxx&

     * edmBaseUrl=&https://edm.example&
     */
    @Override
    public String uploadFiles(String requestUri, Map<String, String> filesMap,
                              ProgressResultsCallback<String> callback) {
        // Takes a map of files instead of one path, so no fileName check is done and the bean is
        // built without a file path or file name; a null or empty map fails with 30000. The map
        // goes to PhxEdm.upload as given, and results arrive through MultiUploadCallback's
        // onResult.
        PhX.log().i(TAG, "-->> uploadFiles " + filesMap);
        if (callback == null) {
            throw new IllegalArgumentException(CALLBACK_ERROR);
        }
        if (TextUtils.isEmpty(requestUri) || filesMap == null || filesMap.size() == 0) {
            PhX.log().e(TAG, "uploadFiles params error");
            callback.onFailure(30000, "params error");
            return "";
        }
        PhX.log().i(TAG, "uploadFiles : "
            + requestUri.replaceAll(
                "uploadEdmToken" + EDM_TOKEN_MATCH, "uploadEdmToken" + EDM_TOKEN_PLACE));

        Uri uri = Uri.parse(requestUri);
        if (!"edm".equals(uri.getScheme())) {
            return super.uploadFiles(requestUri, filesMap, callback);
        }
        PhxEdmUploadParams edmBean = getEdmBeanUpload(uri, null);
        if (TextUtils.isEmpty(edmBean.getUploadEdmToken()) && TextUtils.isEmpty(edmBean.getIAMToken())) {
            PhX.log().e(TAG, TOKEN_NULL);
            callback.onFailure(-1, TOKEN_NULL);
            return "";
        }
        return PhxEdm.getInstance().upload(edmBean, filesMap, new MultiUploadCallback(callback));
    }

    @Override
    public boolean isSupported(Uri uri) {
        // Scheme comparison ignores case, so a scheme written EDM or Https also counts as
        // supported.
        return    "https".equalsIgnoreCase(uri.getScheme())
            || "http".equalsIgnoreCase(uri.getScheme())
            || "ftp".equalsIgnoreCase(uri.getScheme())
            || "edm".equalsIgnoreCase(uri.getScheme());
    }


    /**
     * Picks the folder the download is saved to: an existing directory is used by canonical path,
     * an existing file gives its parent, a missing path is created with mkdirs and used, and a
     * null path or failed mkdirs falls back to the app cache directory. E.g. an existing
     * /data/x/a.pdf resolves to /data/x, while a missing /data/x/a.pdf becomes a created directory
     * named a.pdf. If getCanonicalPath throws, the folder path is left unset.
     */
    private PhxEdmDownloadParams getDownloadBean(File filePath) {
        PhxEdmDownloadParams downloadParams = new PhxEdmDownloadParams();
        try {
            String downloadFilePath;
            if (filePath == null || !filePath.exists()) {
                if (filePath == null || !filePath.mkdirs()) {
                    Context context = PhX.getApplicationContext();
                    downloadFilePath = context.getCacheDir().toString();
                } else {
                    downloadFilePath = filePath.getCanonicalPath();
                }
            } else if (filePath.isFile()) {
                downloadFilePath = filePath.getParent();
            } else {
                downloadFilePath = filePath.getCanonicalPath();
            }
            downloadParams.setFolderPath(downloadFilePath);
        } catch (IOException e) {
            PhX.log().e(TAG, "getDownloadBean " + e.getMessage());
        }
        return downloadParams;
    }

    /**
     * Copies query parameters one to one into a fresh bean whose folder comes from
     * getDownloadBean; absent parameters or the literal "null" become null. The document goes in
     * as a single doc of docId and docVersion, and the download URL is read from the key
     * downloadEdmUrl.
     */
    private PhxEdmDownloadParams getEdmBeanDownload(Uri uri, File filePath) {
        String docId = getQueryParameter(uri, "docId");
        String docVersion = getQueryParameter(uri, "docVersion");
        String fileName = getQueryParameter(uri, "fileName");
        String subType = getQueryParameter(uri, "subType");
        String projectId = getQueryParameter(uri, "projectId");
        String downloadEdmToken = getQueryParameter(uri, "downloadEdmToken");
        String downloadIAMToken = getQueryParameter(uri, "downloadIAMToken");
        String downloadIAmAccount = getQueryParameter(uri, "downloadIAmAccount");
        String downloadIAmSecret = getQueryParameter(uri, "downloadIAmSecret");
        String downloadHicInfo = getQueryParameter(uri, "downloadHicInfo");
        String downloadUrl = getQueryParameter(uri, "downloadEdmUrl");
        String appId = getQueryParameter(uri, "appId");
        String edmBaseUrl = getQueryParameter(uri, "edmBaseUrl");
        String userId = getQueryParameter(uri, "userId");

        PhxEdmDownloadParams downloadParams = getDownloadBean(filePath);
        downloadParams.setSingleDoc(new PhxEdmDownloadParams.EdmDoc(docId, docVersion));
        downloadParams.setProjectId(projectId);
        downloadParams.setSubType(subType);
        downloadParams.setFileName(fileName);
        downloadParams.setDownloadEdmToken(downloadEdmToken);
        downloadParams.setIAMToken(downloadIAMToken);
        downloadParams.setIAmAccount(downloadIAmAccount);
        downloadParams.setIAmSecret(downloadIAmSecret);
        downloadParams.setHicInfo(downloadHicInfo);
        downloadParams.setDownloadEdmUrl(downloadUrl);
        downloadParams.setAppId(appId);
        downloadParams.setEdmBaseUrl(edmBaseUrl);
        downloadParams.setUserId(userId);
        downloadParams.setNoCache(noCache);
        PhX.log().d(TAG, "getEdmBeanDownload noCache : " + noCache);
        return downloadParams;
    }

    /**
     * Reuses getEdmBeanDownload, then reads back the docId and docVersion stored in its single doc
     * and expands docId as a JSON array: docId=["a","b"] with docVersion=3 gives package docs a
     * and b, each at version 3.
     */
    private PhxEdmDownloadParams getEdmBeanPackageDownload(Uri uri, File filePath) {
        PhxEdmDownloadParams downloadParams = getEdmBeanDownload(uri, filePath);
        String docId = downloadParams.getSingleDoc().getDocId();
        String docVersion = downloadParams.getSingleDoc().getDocVersion();

        if (!TextUtils.isEmpty(docId)) {
            try {
                // The list is set only after the whole array parses; a JSON error, such as a plain
                // docId like 12, leaves the package docs unset.
                ArrayList<PhxEdmDownloadParams.EdmDoc> edmDocs =
                    new ArrayList<>();
                JSONArray jsonArray = new JSONArray(docId);
                for (int i = 0; i < jsonArray.length(); i++) {
                    PhX.log().i(TAG, i + " : " + jsonArray.getString(i));
                    edmDocs.add(new PhxEdmDownloadParams.EdmDoc(jsonArray.getString(i), docVersion));
                }
                downloadParams.setPackageDocs(edmDocs);
            } catch (JSONException e) {
                PhX.log().e(TAG, "getEdmBeanPackageDownload " + e.getMessage());
            }
        }
        // The single doc is cleared in every case, including an empty docId or a parse failure, so
        // a package request carries no single doc.
        downloadParams.setSingleDoc(null);
        return downloadParams;
    }

    /**
     * Fills the upload bean from query parameters; the file path and fileName are set only when a
     * file is given, so uploadFiles, which passes null, gets neither. isUpdateFile becomes true
     * only for the text "true" in any letter case; absent or other values give false.
     */
    private PhxEdmUploadParams getEdmBeanUpload(Uri uri, File filePath) {
        PhxEdmUploadParams uploadParams = new PhxEdmUploadParams();
        if (filePath != null) {
            try {
                // If getCanonicalPath throws, fileName is skipped as well, since both setters sit
                // in the same try.
                uploadParams.setFileFullPath(filePath.getCanonicalPath());
                uploadParams.setFileName(getQueryParameter(uri, "fileName"));
            } catch (IOException e) {
                PhX.log().e(TAG, "getEdmBeanUpload " + e.getMessage());
            }
        }
        uploadParams.setUserId(getQueryParameter(uri, "userId"));
        uploadParams.setDocBizType(getQueryParameter(uri, "docBizType"));
        uploadParams.setTextStyle(getQueryParameter(uri, "textStyle"));
        uploadParams.setTagNames(getQueryParameter(uri, "tagNames"));
        uploadParams.setLevelCode(getQueryParameter(uri, "levelCode"));
        uploadParams.setFinalSite(getQueryParameter(uri, "finalSite"));
        uploadParams.setUpdateFile(Boolean.parseBoolean(getQueryParameter(uri, "isUpdateFile")));
        uploadParams.setDocId(getQueryParameter(uri, "docId"));
        uploadParams.setUploadEdmToken(getQueryParameter(uri, "uploadEdmToken"));
        uploadParams.setIAMToken(getQueryParameter(uri, "uploadIAMToken"));
        uploadParams.setHicInfo(getQueryParameter(uri, "uploadHicInfo"));
        uploadParams.setIAmAccount(getQueryParameter(uri, "uploadIAmAccount"));
        uploadParams.setIAmSecret(getQueryParameter(uri, "uploadIAmSecret"));
        uploadParams.setUploadUrl(getQueryParameter(uri, "uploadUrl"));
        uploadParams.setAppId(getQueryParameter(uri, "appId"));
        uploadParams.setEdmBaseUrl(getQueryParameter(uri, "edmBaseUrl"));
        uploadParams.setTimeout(getQueryParameter(uri, "timeout"));

        // Runs after every setter, so PhxEdmUtils receives the fully filled bean together with the
        // URI.
        uploadParams.setExtendParams(PhxEdmUtils.getUriParamsMapFiltered(uri, uploadParams));

        return uploadParams;
    }

    /**
     * Maps preview parameters into an image request; its key names differ from getEdmImage's, e.g.
     * token and IAMToken here versus downloadEdmToken and downloadIAMToken there.
     */
    private PhxEdmImageRequestBean getEdmImageRequest(Uri uri) {
        String userId = getQueryParameter(uri, "userId");
        String docId = getQueryParameter(uri, "docId");
        String docVersion = getQueryParameter(uri, "docVersion");
        String type = getQueryParameter(uri, "type");
        String imageType = getQueryParameter(uri, "imageType");
        String thumbHeightStr = getQueryParameter(uri, "thumbHeight");
        String thumbWidthStr = getQueryParameter(uri, "thumbWidth");
        String token = getQueryParameter(uri, "token");
        String iAMToken = getQueryParameter(uri, "IAMToken");
        String iAmAccount = getQueryParameter(uri, "iAmAccount");
        String iAmSecret = getQueryParameter(uri, "iAmSecret");
        String hicInfo = getQueryParameter(uri, "hicInfo");
        String url = getQueryParameter(uri, "url");
        String appId = getQueryParameter(uri, "appId");
        String edmBaseUrl = getQueryParameter(uri, "edmBaseUrl");

        PhxEdmImageRequestBean imageRequest = new PhxEdmImageRequestBean();
        imageRequest.setUserId(userId);
        imageRequest.setDocId(docId);
        imageRequest.setDocVersion(docVersion);
        imageRequest.setType(type);
        imageRequest.setImageType(imageType);
        // Thumb sizes are set only when present; a present but non-numeric value is set as 0.
        if (!TextUtils.isEmpty(thumbHeightStr)) {
            imageRequest.setThumbHeight(parseIntParameter(thumbHeightStr));
        }
        if (!TextUtils.isEmpty(thumbWidthStr)) {
            imageRequest.setThumbWidth(parseIntParameter(thumbWidthStr));
        }
        imageRequest.setToken(token);
        imageRequest.setIAMToken(iAMToken);
        imageRequest.setIAmAccount(iAmAccount);
        imageRequest.setIAmSecret(iAmSecret);
        imageRequest.setHicInfo(hicInfo);
        imageRequest.setUrl(url);
        imageRequest.setAppId(appId);
        imageRequest.setEdmBaseUrl(edmBaseUrl);
        return imageRequest;
    }

    /**
     * Builds the Glide model for loadImage. The tokens come from download-prefixed keys, while
     * account, secret and hicInfo use unprefixed keys. A missing width or height becomes 0, which
     * loadImage treats as unsized.
     */
    private PhxEdmImage getEdmImage(Uri uri) {
        String docId = getQueryParameter(uri, "docId");
        String docVersion = getQueryParameter(uri, "docVersion");
        String fileName = getQueryParameter(uri, "fileName");
        String subType = getQueryParameter(uri, "subType");
        String projectId = getQueryParameter(uri, "projectId");
        String edmToken = getQueryParameter(uri, "downloadEdmToken");
        String iamToken = getQueryParameter(uri, "downloadIAMToken");
        String iAmAccount = getQueryParameter(uri, "iAmAccount");
        String iAmSecret = getQueryParameter(uri, "iAmSecret");
        String hicInfo = getQueryParameter(uri, "hicInfo");
        String url = getQueryParameter(uri, "url");
        String widthStr = getQueryParameter(uri, "width");
        String heightStr = getQueryParameter(uri, "height");
        String appId = getQueryParameter(uri, "appId");
        String edmBaseUrl = getQueryParameter(uri, "edmBaseUrl");

        int width = parseIntParameter(widthStr);
        int height = parseIntParameter(heightStr);
        PhxEdmImage edmImage = new PhxEdmImage();
        edmImage.setDocId(docId);
        edmImage.setDocVersion(docVersion);
        edmImage.setSubType(subType);
        edmImage.setFileName(fileName);
        edmImage.setProjectId(projectId);
        edmImage.setToken(edmToken);
        edmImage.setIAMToken(iamToken);
        edmImage.setIAmAccount(iAmAccount);
        edmImage.setIAmSecret(iAmSecret);
        edmImage.setHicInfo(hicInfo);
        edmImage.setUrl(url);
        edmImage.setWidth(width);
        edmImage.setHeight(height);
        edmImage.setAppId(appId);
        edmImage.setEdmBaseUrl(edmBaseUrl);

        return edmImage;
    }

    /**
     * Android's Uri.getQueryParameter throws for non-hierarchical URIs, such as edm:x with no //
     * after the scheme; that case is logged and gives null. The literal text "null" is also mapped
     * to null, so setters and empty checks treat both as absent.
     */
    private String getQueryParameter(Uri uri, String key) {
        String queryParameter;
        try {
            queryParameter = uri.getQueryParameter(key);
        } catch (RuntimeException e) {
            PhX.log().e(TAG, e.getMessage());
            return null;
        }
        return "null".equals(queryParameter) ? null : queryParameter;
    }

    /**
     * check fileName is invalid, (is an absolute path or contains a ".." path segment)
     *
     * @param fileName file name
     * @return true invalid, false is not
     */
    private boolean isInValidFileName(String fileName) {
        // An empty or null name counts as valid, so a request without a fileName is not blocked
        // here.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // On Android, File.isAbsolute only recognises a leading slash, so a leading backslash
        // needs its own test.
        if (fileName.startsWith("/") || fileName.startsWith("\\") || new File(fileName).isAbsolute()) {
            return true;
        }
        return PATTERN_INVALID_FILE_NAME.matcher(fileName).find();
    }

    /**
     * Returns 0 for null, empty or unparsable input, e.g. "12px" or "3000000000" (beyond int
     * range) give 0 while "-5" gives -5; callers cannot tell a parsed 0 from a failure.
     */
    private int parseIntParameter(String value) {
        int result = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                PhX.log().e(TAG, "parse String to int fail, please check the parameters");
            }
        }
        return result;
    }

    /**
     * Adapts PhxEdm upload events to the caller's ProgressCallback of String. Its event methods
     * are final, so MultiUploadCallback inherits them unchanged and only adds onResult.
     */
    public static class UploadCallback implements IPhxEdmUploadCallback {
        public final ProgressCallback<String> callback;

        public UploadCallback(ProgressCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public final void onSuccess(PhxEdmResultBean<PhxEdmUploadResultBean> result) {
            // A null result is reported as failure -1 rather than passed on.
            if (result == null) {
                PhX.log().e(TAG, "upload fail" + " result is null");
                callback.onFailure(-1, "Files upload failure!");
                return;
            }
            // The caller's onSuccess receives this URI string, not the raw result bean.
            Uri uri = toEdmUri(result);
            PhX.log().i(TAG, "upload onSuccess " + uri);
            callback.onSuccess(uri.toString());
        }

        @Override
        public final void onProgress(int progress) {
            PhX.log().d(TAG, "upload onProgress " + progress);
            callback.onProgress(progress);
        }

        @Override
        public final void onFailure(int errorCode, String errorMsg) {
            PhX.log().e(TAG, "upload onFailure " + errorCode + ", " + errorMsg);
            callback.onFailure(errorCode, errorMsg);
        }

        /**
         * Builds an edm-scheme URI with seven query parameters in fixed order from
         * result.getData(); appendQueryParameter encodes each value, and the data's version is
         * stored under docVersion. MultiUploadCallback calls it once per result.
         */
        public static Uri toEdmUri(PhxEdmResultBean<PhxEdmUploadResultBean> result) {
            return new Uri.Builder().scheme("edm")
                .appendQueryParameter("docId", result.getData().getDocId())
                .appendQueryParameter("docName", result.getData().getDocName())
                .appendQueryParameter("levelCode", result.getData().getLevelCode())
                .appendQueryParameter("docVersion", result.getData().getVersion())
                .appendQueryParameter("docRelativePath", result.getData().getDocRelativePath())
                .appendQueryParameter("docSize", result.getData().getDocSize())
                .appendQueryParameter("serverName", result.getData().getServerName()).build();
        }
    }

    /**
     * Accepts only a ProgressResultsCallback, and this constructor is what sets the inherited
     * callback field, so the cast in onResult holds.
     */
    public static final class MultiUploadCallback extends UploadCallback implements MultiUploadResultCallback {
        public MultiUploadCallback(ProgressResultsCallback<String> callback) {
            super(callback);
        }

        @Override
        public final void onResult(int successCount, String successDetail,
                             List<FailedDetails> failureDetails,
                             List<PhxEdmResultBean<PhxEdmUploadResultBean>> results) {
            // Null entries are skipped, so resultsList can be shorter than results; successCount
            // and failureDetails are forwarded as received, not recomputed. E.g. three results
            // with one null yield two URI strings.
            List<String> resultsList = new ArrayList<>();
            if (results != null) {
                for (PhxEdmResultBean<PhxEdmUploadResultBean> result : results) {
                    if (result != null) {
                        Uri uri = UploadCallback.toEdmUri(result);
                        resultsList.add(uri.toString());
                    }
                }
            }
            PhX.log().i(TAG, "uploadMulti onResult " + successCount + ", " + successDetail);
            // Logs -1 for a null failure list and 0 for an empty one.
            PhX.log().i(TAG, "failedDetails " + (failureDetails == null ? -1 : failureDetails.size()));
            PhX.log().i(TAG, "resultsList " + resultsList.size());
            ((ProgressResultsCallback<String>) callback).onResult(successCount, successDetail, failureDetails, resultsList);
        }
    }

    /**
     * Adapts PhxEdm download events to a ProgressCallback of File, resolving the result's full
     * document path through PhxFileUtils.getFileByPath.
     */
    public static final class DownloadCallback2 implements IPhxEdmDownloadCallback {
        public final ProgressCallback<File> callback;

        public DownloadCallback2(ProgressCallback<File> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(PhxEdmDownloadResultBean data) {
            // The path is resolved to a File twice, once for the log and once for the callback.
            PhX.log().i(TAG, "download onSuccess " + PhxFileUtils.getFileByPath(data.getDocAllPath()));
            callback.onSuccess(PhxFileUtils.getFileByPath(data.getDocAllPath()));
        }

        @Override
        public void onProgress(int progress) {
            PhX.log().d(TAG, "download onProgress " + progress);
            callback.onProgress(progress);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            PhX.log().e(TAG, "download onFailure " + errorCode + ", " + errorMsg);
            callback.onFailure(errorCode, errorMsg);
        }
    }

    /**
     * Adapts PhxEdm image events to a ProgressCallback of InputStream; the stream is forwarded as
     * is, and a null stream is turned into failure -1 rather than a success with null.
     */
    public static final class ImagePreviewCallback implements IPhxEdmImageCallback {
        public final ProgressCallback<InputStream> callback;

        public ImagePreviewCallback(ProgressCallback<InputStream> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(InputStream data) {
            PhX.log().i(TAG, "imagePreview onSuccess " + data);
            if (data == null) {
                callback.onFailure(-1, "Files upload failure!");
            } else {
                callback.onSuccess(data);
            }
        }

        @Override
        public void onProgress(int progress) {
            PhX.log().d(TAG, "imagePreview onProgress " + progress);
            callback.onProgress(progress);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            PhX.log().e(TAG, "imagePreview onFailure " + errorCode + ", " + errorMsg);
            callback.onFailure(errorCode, errorMsg);
        }
    }
}
