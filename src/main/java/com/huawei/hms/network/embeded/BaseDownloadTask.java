package com.huawei.hms.network.embeded;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.filetransfer.download.model.DownloadInfo;
import com.huawei.cbg.phoenix.log.PxOidManager;
import com.huawei.cbg.phoenix.util.PxMapUtils;
import com.huawei.cbg.phoenix.util.PxStringUtils;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Runs a download request with the task that fits it (base64 text or a byte stream) and holds the
 * steps both tasks share: reading the response headers and posting events to the DownloadHandler.
 */
public class BaseDownloadTask implements TaskExecutor {
    public static final String TAG = "phx:core:BaseDownloadTask";
    private static final int MSG_COMPLETE_OR_PROGRESS_ARG = 0;
    private static final int MSG_PROGRESS = 3;

    private volatile DownloadRequest running;

    @Override
    public void execute(DownloadRequest downLoadRequest) {
        running = downLoadRequest;
        try {
            BaseDownloadTask task = downLoadRequest.base64 ? new StringDownloadTask() : new DownloadTask();
            task.execute(downLoadRequest);
        } finally {
            running = null;
        }
    }

    /**
     * Marks the running request cancelled; its write loop stops at the next chunk.
     */
    @Override
    public void cancel(String taskId) {
        DownloadRequest request = running;
        if (request != null && taskId != null
                && taskId.equals(PxMapUtils.getString(request.getHeaders(), "taskId"))) {
            request.setStatusCode(1);
            PhX.log().i(TAG, "cancel running download " + taskId);
        }
    }

    public final boolean isSuccessCode(int code) {
        return code >= 200 && code < 300;
    }

    /**
     * The caller's name first, else the filename of Content-Disposition (filename* before
     * filename), URL-decoded. Null when neither gives one.
     */
    public final String parseFileName(Map<String, String> headers, String fileName) {
        if (PxStringUtils.isNotEmpty(fileName)) {
            return fileName;
        }
        String disposition = PxMapUtils.getValueIgnoreCase(headers, "Content-Disposition");
        if (TextUtils.isEmpty(disposition)) {
            return null;
        }
        String plain = null;
        for (String part : disposition.split(";")) {
            String item = part.trim();
            if (item.toLowerCase().startsWith("filename*=")) {
                String value = item.substring("filename*=".length());
                int quote = value.indexOf("''");
                return decode(quote >= 0 ? value.substring(quote + 2) : value);
            }
            if (item.toLowerCase().startsWith("filename=")) {
                plain = decode(item.substring("filename=".length()).replace("\"", ""));
            }
        }
        return plain;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    public final String parseLocation(Map<String, String> headers) {
        return PxMapUtils.getValueIgnoreCase(headers, "Location");
    }

    public final String getErrorMessage(Exception exception) {
        return exception == null ? null : exception.getMessage();
    }

    public final long getRequiredSpace(String length) {
        return TextUtils.isEmpty(length) ? 0 : Long.parseLong(length);
    }

    /**
     * True when the target file exists with exactly the declared length; an unknown length never
     * counts as downloaded.
     */
    public final boolean isFileDownloaded(DownloadFileInfo fileInfo) {
        File file = PhxFileUtils.newFile(fileInfo.getDirectory(), fileInfo.getBaseName());
        if (!file.isFile() || PxStringUtils.isEmptyOrZero(fileInfo.getFileName())) {
            return false;
        }
        return file.length() == Long.parseLong(fileInfo.getFileName());
    }

    /**
     * Gives the handler where the file goes, the temp name it is written under and its size.
     */
    public final void sendDownloadInfo(DownloadFileInfo fileInfo, DownloadHandler handler) {
        DownloadInfo info = new DownloadInfo();
        info.taskId = fileInfo.getSavePath();
        info.directory = fileInfo.getDirectory();
        info.fileName = fileInfo.getBaseName();
        info.key = fileInfo.getKey();
        info.resumable = fileInfo.isResumable();
        handler.setInfo(info);
        handler.setTempName(fileInfo.getTempFileName());
        handler.setTotalSize(getRequiredSpace(fileInfo.getFileName()));
    }

    public final void sendFailure(String message, int code, Handler handler) {
        ((DownloadHandler) handler).sendErrorMessage(code, message);
    }

    /**
     * Adds these bytes to the handler's downloaded count.
     */
    public final void sendDownloadedBytes(int bytes, Handler handler) {
        Message.obtain(handler, MSG_PROGRESS, bytes, MSG_COMPLETE_OR_PROGRESS_ARG, PxOidManager.getInstance().get())
                .sendToTarget();
    }

    /**
     * Posts message what with the progress in arg1; what 2 completes the download.
     */
    public final void sendProgress(int progress, int what, Handler handler) {
        Message.obtain(handler, what, progress, MSG_COMPLETE_OR_PROGRESS_ARG, PxOidManager.getInstance().get())
                .sendToTarget();
    }
}
