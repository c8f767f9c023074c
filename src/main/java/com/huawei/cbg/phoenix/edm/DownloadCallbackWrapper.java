/*
 * Adapts a file download's progress callback to the EDM download callback, handing each
 * notification to the UI thread. On success it builds a result bean from the downloaded file and
 * may record the file's path in the EDM cache pool under the document id.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.edm3.PhxEdm;
import com.huawei.cbg.phoenix.edm3.download.bean.PhxEdmDownloadParams;
import com.huawei.cbg.phoenix.edm3.download.bean.PhxEdmDownloadResultBean;
import com.huawei.cbg.phoenix.edm3.download.callback.IPhxEdmDownloadCallback;
import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;

import java.io.File;

public final class DownloadCallbackWrapper implements ProgressCallback<File> {

    public final PhxEdmDownloadParams params;

    public final IPhxEdmDownloadCallback callback;

    public DownloadCallbackWrapper(PhxEdmDownloadParams params, IPhxEdmDownloadCallback callback) {
        this.callback = callback;
        this.params = params;
    }

    /**
     * The static helpers pass each call to PxThreadUtils.runOnUiThread instead of invoking the
     * caller's callback directly on the thread that reports the download.
     */
    public static void notifyProgress(IPhxEdmDownloadCallback callback, int progress) {
        PxThreadUtils.runOnUiThread(() -> callback.onProgress(progress));
    }

    public static void notifyFailure(IPhxEdmDownloadCallback callback, int code, String message) {
        PxThreadUtils.runOnUiThread(() -> callback.onFailure(code, message));
    }

    public static void notifySuccess(IPhxEdmDownloadCallback callback, PhxEdmDownloadResultBean result) {
        PxThreadUtils.runOnUiThread(() -> callback.onSuccess(result));
    }

    @Override
    public void onFailure(int code, String description) {
        notifyFailure(callback, code, description);
    }

    @Override
    public void onProgress(int progress) {
        notifyProgress(callback, progress);
    }

    @Override
    public void onSuccess(File file) {
        PhxEdmDownloadResultBean downloadBean = new PhxEdmDownloadResultBean();
        String docAllPath = PhxFileUtils.getCanonicalPath(file);
        downloadBean.setDocAllPath(docAllPath);
        downloadBean.setDocName(file.getName());
        // The size is File.length() as a decimal string, so a 2048-byte file gives "2048".
        downloadBean.setDocSize(file.length() + "");
        notifySuccess(callback, downloadBean);
        // Caching happens after the success notice has been handed off. It is done only when the
        // params allow caching, name a single document with a non-empty id, and a cache pool
        // exists. The stored value is the same canonical path reported to the caller.
        if (!params.isNoCache() && params.getSingleDoc() != null
                && !TextUtils.isEmpty(params.getSingleDoc().getDocId())
                && PhxEdm.getInstance().getCachePool() != null) {
            PhxEdm.getInstance().getCachePool().putFile(params.getSingleDoc().getDocId(), docAllPath);
        }
    }

}
