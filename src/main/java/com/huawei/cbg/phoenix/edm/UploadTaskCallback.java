/*
 * Bridges a single-shot upload's raw HTTP outcome to an IPhxEdmUploadCallback. On either end it
 * drops the task from the manager's task map, then lets PhxEdmUploadNetwork's static methods turn
 * the result into a callback call. Progress becomes a percentage posted to the UI thread.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.upload.callback.IPhxEdmUploadCallback;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;

/**
 * upload callback
 */
public final class UploadTaskCallback extends PhxEdmNetworkCallback {
    private final String taskId;

    private final UploadTaskManager manager;

    private final IPhxEdmUploadCallback callback;

    public UploadTaskCallback(final UploadTaskManager manager, final IPhxEdmUploadCallback callback, final String taskId) {
        this.manager = manager;
        this.taskId = taskId;
        this.callback = callback;
    }

    @Override
    public void onFailure(Submit call, Throwable throwable) {
        if (!TextUtils.isEmpty(taskId)) {
            this.manager.tasks.remove(taskId);
        }
        // processFailure is static; it is reached through the manager's uploadNetwork field.
        this.manager.uploadNetwork.processFailure(call, throwable, callback);
    }

    @Override
    public void onProgress(long byteCount, long totalSize) {
        PhX.log().d("phx:edm:PhxEdmUploadTaskManager", "onProgress byteCount: " + byteCount + ", total: " + totalSize);
        // Example: 250 of 1000 bytes gives 25, and a totalSize of 0 gives 0 instead of dividing by
        // zero. Every call posts a value, even when it repeats the last one.
        PxThreadUtils.runOnUiThread(() -> callback.onProgress(totalSize == 0 ? 0 : (int) (100 * byteCount / totalSize)));
    }

    @Override
    public void onResponse(Submit call, Response response) throws IOException {
        if (!TextUtils.isEmpty(taskId)) {
            // The task is dropped before processing, so it is gone even if processResponse returns
            // early on a null argument.
            this.manager.tasks.remove(taskId);
        }
        manager.uploadNetwork.processResponse(call, response, callback);
    }
}
