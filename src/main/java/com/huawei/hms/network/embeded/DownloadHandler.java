/*
 * Turns download events posted from worker threads into callback calls on the main thread, since
 * the Handler is bound to the main Looper. Progress messages add byte counts to downloadedLength
 * and report a percentage of totalSize. Reaching 100 percent posts a completion message, which,
 * when the size is known, moves the temporary file to its final name, then reports success and
 * removes the temporary file and its saved preference. Errors travel as messages carrying a code
 * and text. setInfo, setTempName and setTotalSize must be called before progress arrives.
 */
package com.huawei.hms.network.embeded;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.callback.ProgressCallback;
import com.huawei.cbg.phoenix.filetransfer.download.model.DownloadInfo;
import com.huawei.cbg.phoenix.log.PxLog;
import com.huawei.cbg.phoenix.log.PxOidManager;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class DownloadHandler extends Handler {
    public static final String LOG_TAG = "phx:core:WrapHandler";
    private static final int MSG_ERROR = 1;
    private static final int MSG_COMPLETE = 2;
    private static final int MSG_PROGRESS = 3;
    private static final int MSG_RETRY = 4;
    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";
    public static final String NULL_CALLBACK_MESSAGE = "WrapHandler.handleMessage downloadCallback is null";
    /**
     * Guarded by the handler's lock; progress messages add to it and retry messages replace it.
     */
    public long downloadedLength;
    public long totalSize;

    public DownloadInfo info;
    public String tempName;
    public String oid;
    /**
     * Seeded at construction, so progress within the first 200 ms is held back unless the download
     * is complete.
     */
    public long lastUpdateTime;
    public DownloadRequest request;

    public DownloadHandler(final DownloadRequest request) {
        super(Looper.getMainLooper());
        this.request = request;
        lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ERROR:
                handleError(msg);
                break;
            case MSG_COMPLETE:
                handleSuccess();
                break;
            case MSG_PROGRESS:
                handleProgress(msg);
                break;
            case MSG_RETRY:
                synchronized (this) {
                    // A retry restarts the count at msg.arg1 rather than adding it.
                    downloadedLength = msg.arg1;
                }
                oid = (String)msg.obj;
                PxOidManager.getInstance().put(oid);
                break;
            default:
                break;
        }
    }

    public DownloadRequest getRequest() {
        return request;
    }

    public final void handleSuccess() {
        PhX.log().i(LOG_TAG, "handleSuccess");
        synchronized (this) {
            // With no known size the rename is skipped. If the temporary file still exists after
            // renameDownloadFile, the rename did not complete, and the method returns without
            // reporting success.
            if (totalSize > 0) {
                renameDownloadFile();
                if (PhxFileUtils.newFile(info.getSavePath(), tempName).exists()) {
                    return;
                }
            }
        }
        List<ProgressCallback<File>> downloadCallbacks = request.getCallbacks();
        if (downloadCallbacks == null || downloadCallbacks.isEmpty()) {
            PhX.log().i(LOG_TAG, NULL_CALLBACK_MESSAGE);
        } else {
            for (ProgressCallback<File> downloadCallback : downloadCallbacks) {
                downloadCallback.onSuccess(new File(info.getSavePath(), info.getFileName()));
            }
        }

        PhX.log().i(LOG_TAG, PxStringUtils.formatWithDefault("WrapHandler.handleMessage download success\uff1a%s", info.toString()));
        deleteTempFile(request);
    }

    /**
     * An existing target is first moved aside to old_<random UUID>_<fileName> so it can be
     * restored if moving the temporary file fails; the backup is deleted only after that move
     * succeeds. Failures post an error with code -1 instead of throwing, except when the temporary
     * file fails to move but the backup is restored, which posts nothing.
     */
    public final void renameDownloadFile() {
        File downloadFile = PhxFileUtils.newFile(info.getSavePath(), info.getFileName());
        if (downloadFile.exists()) {
            if (downloadFile.isDirectory()) {
                sendErrorMessage(-1, "file is Directory, rename failed");
                return;
            }
            File oldFile = PhxFileUtils.newFile(info.getSavePath(), "old_" + UUID.randomUUID().toString() + "_" + info.getFileName());
            if (downloadFile.renameTo(oldFile)) {
                File tempFile = PhxFileUtils.newFile(info.getSavePath(), tempName);
                if (tempFile.renameTo(downloadFile)) {
                    PhxFileUtils.deleteFile(oldFile);
                } else {
                    if (!oldFile.renameTo(downloadFile)) {
                        sendErrorMessage(-1, "rename source file back failed");
                    }
                }
            } else {
                sendErrorMessage(-1, "rename source file failed");
            }
        } else {
            File tempFile = PhxFileUtils.newFile(info.getSavePath(), tempName);
            if (!tempFile.renameTo(downloadFile)) {
                sendErrorMessage(-1, "rename download file failed");
            }
        }
    }

    public final void sendErrorMessage(final int code, final String message) {
        // Queued rather than handled now, so handleError runs on a later turn of the main looper;
        // the current operation id rides along for it to restore.
        Message msg = Message.obtain(this, MSG_ERROR);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CODE, code);
        bundle.putString(KEY_MESSAGE, message);
        msg.setData(bundle);
        msg.obj = PxOidManager.getInstance().get();
        msg.sendToTarget();
    }

    public final void handleProgress(Message msg) {
        synchronized (this) {
            oid = (String) msg.obj;
            PxOidManager.getInstance().put(oid);
            downloadedLength += msg.arg1;
            // Reports at most once per 200 ms unless the count has reached totalSize. With
            // totalSize 1000, a chunk bringing the count to 600 within 150 ms of the last report
            // is counted silently, while one bringing it to 1000 reports 1000 * 100 / 1000 = 100.
            if (System.currentTimeMillis() - lastUpdateTime < 200 && downloadedLength < totalSize) {
                return;
            }
            // The 100L keeps the product in long, and the division rounds down, so 999 of 1000
            // bytes gives 99.
            int progress = (int) (downloadedLength * 100L / totalSize);

            List<ProgressCallback<File>> downloadCallbacks = request.getCallbacks();
            if (downloadCallbacks == null || downloadCallbacks.isEmpty()) {
                PhX.log().e(LOG_TAG, NULL_CALLBACK_MESSAGE);
                // Returning here skips the timestamp update and the completion check, so without
                // callbacks this path never posts MSG_COMPLETE.
                return;
            }

            for (ProgressCallback<File> downloadCallback : downloadCallbacks) {
                downloadCallback.onProgress(progress);
            }
            PhX.log().i(LOG_TAG, "WrapHandler.handleMessage len = " + downloadedLength
                    + ", totalSize = " + totalSize + ", progress = " + progress);
            lastUpdateTime = System.currentTimeMillis();

            if (progress == 100) {
                PxLog.removeOid();
                sendEmptyMessage(MSG_COMPLETE);
            }
        }
    }

    public synchronized void setTotalSize(final long totalSize) {
        this.totalSize = totalSize;
    }

    public final void handleError(Message msg) {
        PhX.log().i(LOG_TAG, "handleError");
        oid = (String) msg.obj;
        PxOidManager.getInstance().put(oid);
        // 通知下载失败
        PhX.log().i(LOG_TAG, "WrapHandler.handleMessage WrapHandler handle error");
        List<ProgressCallback<File>> downloadCallbacks = request.getCallbacks();
        if (downloadCallbacks == null || downloadCallbacks.isEmpty()) {
            PhX.log().i(LOG_TAG, NULL_CALLBACK_MESSAGE);
        } else {
            // Code and message come from the Bundle built in sendErrorMessage; the temporary file
            // is left in place.
            Bundle bundle = msg.getData();
            for (ProgressCallback<File> downloadCallback : downloadCallbacks) {
                downloadCallback.onFailure(bundle.getInt(KEY_CODE), bundle.getString(KEY_MESSAGE));
            }
        }
    }

    public void setInfo(final DownloadInfo info) {
        this.info = info;
    }

    public final void deleteTempFile(DownloadRequest request) {
        PhX.log().i(LOG_TAG, "WrapHandler.handleMessage WrapHandler deleteTempFile");
        // Uses the request's save path and key-derived temp name, not info and tempName, and also
        // clears the preference stored under the request key.
        File tempFile = new File(request.getSavePath(), request.getTempFileName());
        PhxFileUtils.deleteFile(tempFile);
        PxSharedPreferences.remove(PhX.getApplicationContext(), request.getKey());
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

}
