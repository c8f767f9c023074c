/*
 * Forwards upload events to the caller's callback. When an upload ends in success or failure, it
 * removes that upload's task id from the upload manager's map.
 */
package com.huawei.cbg.phoenix.edm;

import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.upload.callback.IPhxEdmUploadCallback;

public final class UploadCallbackWrapper implements IPhxEdmUploadCallback {
    public final IPhxEdmUploadCallback callback;

    public final UploadTaskManager uploadManager;

    public final String taskId;

    public UploadCallbackWrapper(UploadTaskManager uploadManager, IPhxEdmUploadCallback callback, String taskId) {
        this.uploadManager = uploadManager;
        this.callback = callback;
        this.taskId = taskId;
    }

    @Override
    public void onFailure(int code, String description) {
        // The caller is notified first and the entry is removed afterwards. Progress events leave
        // the entry in place.
        callback.onFailure(code, description);
        uploadManager.removeTask(taskId);
    }

    @Override
    public void onProgress(int progress) {
        callback.onProgress(progress);
    }

    @Override
    public void onSuccess(PhxEdmResultBean uploadBean) {
        callback.onSuccess(uploadBean);
        uploadManager.removeTask(taskId);
    }

}
