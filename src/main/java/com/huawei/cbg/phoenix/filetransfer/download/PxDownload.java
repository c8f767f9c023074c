package com.huawei.cbg.phoenix.filetransfer.download;

import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.hms.network.embeded.DownloadThread;

import java.io.File;
import java.util.Map;

/**
 * Downloads files in the background, one at a time, through the download thread. args may hold
 * "path", "fileName", "header", "body", "needCookie", "base64"; events reach the callback on the
 * main thread.
 */
public final class PxDownload {
    private PxDownload() {
    }

    /**
     * Queues the download and returns its task id.
     */
    public static String download(String url, Map<String, Object> args, ProgressCallback<File> callback) {
        return DownloadThread.getInstance().enqueue(url, args, callback);
    }

    public static void cancel(String taskId) {
        DownloadThread.getInstance().cancel(taskId);
    }
}
