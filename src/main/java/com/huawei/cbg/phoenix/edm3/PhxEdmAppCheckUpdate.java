/*
 * Resolves an app package location for update checks, either downloading it to a local file or
 * returning a usable URL. URLs that do not start with edm:, or that already carry a download
 * token, are used as given. Otherwise the doc id is parsed from the URL, a token is fetched
 * asynchronously through PhxEdmTokenTaskManagerUtils.getEdmToken, and one of two nested callbacks
 * finishes the job. Both callbacks expand the URL with EdmUtil.initEdmUrl and append the token
 * parameter. One then starts the download; the other hands the URL to the caller.
 */
package com.huawei.cbg.phoenix.edm3;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.edm3.token.PhxEdmTokenTaskManagerUtils;
import com.huawei.cbg.phoenix.edm3.token.callback.PhxEdmTokenCallback;
import com.huawei.cbg.phoenix.callback.ProgressCallback;

import java.io.File;

@Keep
public class PhxEdmAppCheckUpdate {

    private static final String TAG = "phx:edm:PhxEdmAppCheckUpdate";

    /**
     * When this text is present, the token counts as already attached, so a URL returned by
     * checkUpdateDownloadUrl can be passed back in without fetching a new token.
     */
    private static final String DOWNLOAD_EDM_TOKEN_APPEND = "&downloadEdmToken=";

    /**
     * 单例方法
     *
     * @return {@link PhxEdmAppCheckUpdate}
     */
    public static PhxEdmAppCheckUpdate getInstance() {
        // Holder idiom gives a lazily created shared instance on first call.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 检查更新，下载APP
     *
     * @param edmUrl   edm地址
     * @param file         本地存储文件
     * @param iCount       回调
     */
    public void checkUpdateDownload(String edmUrl, File file, ProgressCallback<File> iCount) {
        PhX.log().i(TAG, "checkUpdateDownload " + edmUrl + ", " + file);
        String url = edmUrl;
        if (!url.startsWith("edm:") || url.contains(DOWNLOAD_EDM_TOKEN_APPEND)) {
            // The caller's callback receives progress and the result directly from the file
            // transfer.
            PhX.fileTransfer().downloadFile(url, file, iCount);
        }else{
            String docId = PhxEdmUtils.parserDocId(url);
            // A URL without a parsable doc id fails at once with code -1, and no token request is
            // made.
            if (TextUtils.isEmpty(docId)) {
                iCount.onFailure(-1, "docId is null");
                return;
            }
            // The token request takes an array of doc ids; here it always holds exactly one.
            String[] docIds = new String[1];
            docIds[0] = docId;
            // The result arrives later on DownloadTokenCallback, which keeps url, file and
            // callback for that step; this method returns before any download starts.
            PhxEdmTokenTaskManagerUtils.getEdmToken(2,docIds, new DownloadTokenCallback(url,file,iCount));
        }
    }

    /**
     * 检查更新，获取下载地址
     *
     * @param edmUrl   edm地址
     * @param iCount       回调
     */
    public void checkUpdateDownloadUrl(String edmUrl, Callback<String> iCount) {
        PhX.log().i(TAG, "checkUpdateDownloadUrl " + edmUrl);
        String url = edmUrl;
        if (!url.startsWith("edm:") || url.contains(DOWNLOAD_EDM_TOKEN_APPEND)) {
            // No network call on this path: the callback fires synchronously on the calling
            // thread.
            iCount.onSuccess(url);
        }else {
            // 需要获取EdmToken
            String docId = PhxEdmUtils.parserDocId(url);
            if (TextUtils.isEmpty(docId)) {
                iCount.onFailure(-1, "docId is null");
                return;
            }
            String[] docIds = new String[1];
            docIds[0] = docId;
            // UrlTokenCallback builds the final URL once the token arrives; token failures reach
            // iCount through its fail method.
            PhxEdmTokenTaskManagerUtils.getEdmToken(2,docIds, new UrlTokenCallback(url,iCount));
        }
        
    }

    /**
     * Static nested class holding everything it needs, so it keeps no reference to an outer
     * instance.
     */
    public static final class DownloadTokenCallback implements PhxEdmTokenCallback {
        private final ProgressCallback<File> callback;
        private final String sourceUrl;
        private final File file;

        public DownloadTokenCallback(String sourceUrl, File file,ProgressCallback<File> callback) {
            this.callback = callback;
            this.sourceUrl = sourceUrl;
            this.file = file;
        }

        @Override
        public final void fail(int code, String errorMsg) {
            // Token errors are forwarded with their original code and message.
            callback.onFailure(code, errorMsg);
        }

        @Override
        public final void token(String token) {
            // An empty token is treated as a failure with code -1, so no URL is built with an
            // empty downloadEdmToken value.
            if (TextUtils.isEmpty(token)) {
                PhX.log().i(TAG, "checkUpdateDownload token is null");
                callback.onFailure(-1, "edm token url is null");
                return;
            }
            // initEdmUrl runs on the original URL, so appId and edmBaseUrl are placed before the
            // token. With appId A, base B and token T, "edm:&uuId=u1" becomes
            // "edm:&uuId=u1&appId=A&edmBaseUrl=B&downloadEdmToken=T".
            String url = EdmUtil.initEdmUrl(sourceUrl);
            url += DOWNLOAD_EDM_TOKEN_APPEND + token;
            PhX.fileTransfer().downloadFile(url, file, callback);
        }
    }

    public static final class UrlTokenCallback implements PhxEdmTokenCallback {
        private final Callback<String> callback;
        private final String sourceUrl;

        public UrlTokenCallback(String sourceUrl, Callback<String> callback) {
            this.callback = callback;
            this.sourceUrl = sourceUrl;
        }

        @Override
        public final void fail(int code, String errorMsg) {
            callback.onFailure(code, errorMsg);
        }

        @Override
        public final void token(String token) {
            // Same empty-token rule as DownloadTokenCallback, reported to the URL callback
            // instead.
            if (TextUtils.isEmpty(token)) {
                PhX.log().i(TAG, "checkUpdateDownloadUrl token is null");
                callback.onFailure(-1, "edm token url is null");
                return;
            }
            // Builds the URL exactly as DownloadTokenCallback.token does, but the result goes to
            // the caller instead of a download.
            String url = EdmUtil.initEdmUrl(sourceUrl);

            url += DOWNLOAD_EDM_TOKEN_APPEND + token;
            callback.onSuccess(url);
        }
    }


    public static final class InstanceHolder {

        public static final PhxEdmAppCheckUpdate INSTANCE = new PhxEdmAppCheckUpdate();
    }
}
