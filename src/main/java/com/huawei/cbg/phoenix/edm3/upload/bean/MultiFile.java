/*
 * Tracks a batch upload that sends files one at a time, using a list of FileStatus entries and a
 * cursor, position, that marks the current file. The caller advances with next until isComplete
 * and checks isCanUpload before each send. Events are reported through onProgress, onSuccess and
 * onFailure, which record state on the current entry and post callbacks to the UI thread.
 * onComplete or onCancel then walks every entry to split the outcomes into success and failure
 * lists for one MultiUploadCallback.onResult. The event methods are synchronized on this object;
 * next, isComplete and the accessors are not.
 */
package com.huawei.cbg.phoenix.edm3.upload.bean;

import com.huawei.cbg.phoenix.edm.PhxEdmUploadCallback;
import com.huawei.cbg.phoenix.edm3.PhxFileTransferWithEdm3;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.filetransfer.FailedDetails;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  多文件上传时：文件状态
 */
public class MultiFile {
    /**
     * Per-file record: total is the file size, uploaded is a percentage 0..100 that onSuccess
     * forces to 100, edmResultBean marks success and failedDetails holds the error.
     */
    public static class FileStatus {
        private String taskId;
        private PhxEdmUploadParams uploadParams;

        private long total;
        private long uploaded;

        private PhxEdmResultBean<PhxEdmUploadResultBean> edmResultBean;
        private FailedDetails failedDetails;

        public PhxEdmResultBean<PhxEdmUploadResultBean> getEdmResultBean() {
            return edmResultBean;
        }

        public FailedDetails getFailedDetails() {
            return failedDetails;
        }

        public String getTaskId() {
            return taskId;
        }

        public long getTotal() {
            return total;
        }

        public PhxEdmUploadParams getUploadParams() {
            return uploadParams;
        }

        public long getUploaded() {
            return uploaded;
        }

        public void setEdmResultBean(
                PhxEdmResultBean<PhxEdmUploadResultBean> edmResultBean) {
            this.edmResultBean = edmResultBean;
        }

        public void setFailedDetails(FailedDetails failedDetails) {
            this.failedDetails = failedDetails;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public void setUploadParams(PhxEdmUploadParams uploadParams) {
            this.uploadParams = uploadParams;
        }

        public void setUploaded(long uploaded) {
            this.uploaded = uploaded;
        }
    }

    // 文件状态集合
    private List<FileStatus> mFileStatuses;
    // 总大小
    private long mTotal;
    // 当前正在上传的文件的位置
    private int position;

    /**
     * mTotal is the denominator for the overall percentage in calculateProgress, so it is expected
     * to match the summed file sizes.
     */
    public MultiFile(List<FileStatus> mFileStatuses, long mTotal) {
        this.mFileStatuses = mFileStatuses;
        this.mTotal = mTotal;
    }

    /**
     * Weights each file's percentage by its size; with files of 200 and 800 bytes, mTotal 1000,
     * the first done and the second at 50 with position 1: 100*200/100 + 50*800/100 = 600, and
     * 600/1000*100 floors to 60. Only entries up to position count.
     */
    private int calculateProgress() {
        float uploading = 0;
        if (validate()) {
            for (int i = 0; i <= position; i++) {
                FileStatus fileStatus = mFileStatuses.get(i);
                long fileSize = fileStatus.getTotal();
                long fileUploaded = fileStatus.getUploaded();
                uploading += fileUploaded * fileSize / 100f;
            }
        }
        return (int) Math.floor(uploading / mTotal * 100);
    }

    /**
     * 用户取消，主动挂断
     *  1. 将待上传文件添加到失败列表集合里面
     *  2. 已上传或正在上传的文件：有结果的添加到success结果集，否则添加到失败列表
     */
    private void setStatusWhenCancel(List<FailedDetails> failure,
            List<PhxEdmResultBean<PhxEdmUploadResultBean>> success) {
        // Walks every entry, including those past position that were never sent.
        for (int i = 0; i < mFileStatuses.size(); ++i) {
            FileStatus fileStatus = mFileStatuses.get(i);
            // The file at position is the one in flight; it counts as started once it has a
            // result or failure details.
            if (i <= position && (fileStatus.getEdmResultBean() != null || fileStatus.getFailedDetails() != null)) {
                // 正在上传或已上传：有结果放入成功列表，否则放入失败列表
                if (fileStatus.getEdmResultBean() != null) {
                    success.add(fileStatus.getEdmResultBean());
                } else {
                    // Files with neither a result nor failure details are handled as cancelled below.
                    failure.add(fileStatus.getFailedDetails());
                }
            } else {
                // Each cancelled entry names its file by the params' full path.
                FailedDetails cancelDetails = new FailedDetails();
                // 100006 marks files that never started or never finished because the user cancelled.
                cancelDetails.setErrorCode(100006);
                cancelDetails.setErrorMessage("user cancel upload");
                cancelDetails.setFileName(fileStatus.getUploadParams().getFileFullPath());
                failure.add(cancelDetails);
            }
        }
    }

    /**
     * Guards each positional access, since position passes the end of the list after the last
     * next.
     */
    private boolean validate() {
        return mFileStatuses != null && !mFileStatuses.isEmpty() && position < mFileStatuses.size();
    }

    /** 需要判断是否可以上传，避免重复上传 */
    public boolean isCanUpload() {
        // A file may be sent when it has no result and either no failure or a failure with code
        // -2, so a -2 failure lets the same file be sent again.
        if (validate()) {
            FileStatus fileStatus = mFileStatuses.get(position);
            return (fileStatus.getEdmResultBean() == null
                    && (fileStatus.getFailedDetails() == null
                    || fileStatus.getFailedDetails().getErrorCode() == -2));
        }
        return false;
    }

    public boolean isComplete() {
        // A null list counts as complete.
        return mFileStatuses == null || position >= mFileStatuses.size();
    }

    /**
     * Has no bound check; validate and isComplete handle the cursor running past the end.
     */
    public void next() {
        position += 1;
    }

    /** 用户取消，notify传递给app */
    public synchronized void onCancel(PhxEdmUploadCallback callback) {
        // Nothing is reported once the cursor is past the end or the list is empty. Both branches
        // report 100009, and the failure list is passed as null when it is empty; callback must be
        // a MultiUploadCallback or the cast fails on the UI thread.
        if (validate()) {
            int fileCount = mFileStatuses.size();
            List<FailedDetails> failure = new ArrayList<>(fileCount);
            List<PhxEdmResultBean<PhxEdmUploadResultBean>> success = new ArrayList<>(fileCount);
            setStatusWhenCancel(failure, success);
            if (!failure.isEmpty()) {
                PxThreadUtils.runOnUiThread(
                        () ->
                                ((PhxFileTransferWithEdm3.MultiUploadCallback) callback)
                                        .onResult(100009, "files upload failed!",
                                                failure, success));
            } else {
                PxThreadUtils.runOnUiThread(
                        () ->
                                ((PhxFileTransferWithEdm3.MultiUploadCallback) callback)
                                        .onResult(100009, "files upload failed!",
                                                null, success));
            }
        }
    }

    /** 多文件上传完成，notify传递给app */
    public synchronized void onComplete(PhxEdmUploadCallback callback) {
        // Runs without validate, so it still works after the cursor has passed the last file; an
        // entry without a result adds its failedDetails, which is null if none was recorded.
        List<FailedDetails> failure = new ArrayList<>();
        List<PhxEdmResultBean<PhxEdmUploadResultBean>> success = new ArrayList<>();
        for (FileStatus fileStatus : mFileStatuses) {
            if (fileStatus.getEdmResultBean() != null) {
                success.add(fileStatus.getEdmResultBean());
            } else {
                failure.add(fileStatus.getFailedDetails());
            }
        }
        if (!failure.isEmpty()) {
            PxThreadUtils.runOnUiThread(
                    () ->
                            ((PhxFileTransferWithEdm3.MultiUploadCallback) callback)
                                    .onResult(100009, "files upload failed!",
                                            failure, success));
        } else {
            // On full success an empty failure list is sent rather than null, unlike onCancel.
            PxThreadUtils.runOnUiThread(
                    () ->
                            ((PhxFileTransferWithEdm3.MultiUploadCallback) callback)
                                    .onResult(200, "All files upload success!", new ArrayList<FailedDetails>(),
                                            success));
        }
    }

    /** 多文件单文件进度回调，里面做下进度计算后传递给最上层调用者 */
    public synchronized void onProgress(PhxEdmUploadCallback callback, int progress) {
        // Stores the current file's percentage now, but the overall value is computed later on the
        // UI thread, so it reads the cursor as it stands then.
        if (validate()) {
            mFileStatuses.get(position).setUploaded(progress);
            PxThreadUtils.runOnUiThread(
                    () -> {
                        int totalProgress = calculateProgress();
                        ((PhxFileTransferWithEdm3.UploadCallback) callback).onProgress(totalProgress);
                    });
        }
    }

    /**
     * Setting uploaded to 100 lets later progress totals count the whole file; the per-file result
     * goes to UploadCallback, not the batch callback.
     */
    public synchronized void onSuccess(
            PhxEdmUploadCallback callback, PhxEdmResultBean<PhxEdmUploadResultBean> resultBean) {
        if (validate()) {
            FileStatus fileStatus = mFileStatuses.get(position);
            fileStatus.setEdmResultBean(resultBean);
            fileStatus.setUploaded(100);
            PxThreadUtils.runOnUiThread(
                    () -> ((PhxFileTransferWithEdm3.UploadCallback) callback).onSuccess(resultBean));
        }
    }

    /**
     * Returns null once the cursor is past the end.
     */
    public String subTaskId() {
        if (validate()) {
            return mFileStatuses.get(position).getTaskId();
        }
        return null;
    }

    /**
     * Returns null once the cursor is past the end.
     */
    public PhxEdmUploadParams uploadParams() {
        if (validate()) {
            return mFileStatuses.get(position).getUploadParams();
        }
        return null;
    }

    /**
     * Reuses failure details already stored on the current entry and reads them on the UI thread,
     * so they must be set before this call.
     */
    public synchronized void onFailure(PhxEdmUploadCallback callback) {
        if (validate()) {
            FileStatus fileStatus = mFileStatuses.get(position);
            PxThreadUtils.runOnUiThread(
                    () -> {
                        int errorCode = fileStatus.getFailedDetails().getErrorCode();
                        String errorMsg = fileStatus.getFailedDetails().getErrorMessage();
                        ((PhxFileTransferWithEdm3.UploadCallback) callback).onFailure(errorCode, errorMsg);
                    });
        }
    }

    /**
     * Records the failure with the file's full path before reporting it; onComplete and onCancel
     * later put these stored details in their failure lists.
     */
    public synchronized void onFailure(
            PhxEdmUploadCallback callback, int errorCode, String errorMsg) {
        if (validate()) {
            FileStatus fileStatus = mFileStatuses.get(position);
            FailedDetails failedDetails = new FailedDetails();
            failedDetails.setErrorCode(errorCode);
            failedDetails.setErrorMessage(errorMsg);
            failedDetails.setFileName(fileStatus.getUploadParams().getFileFullPath());
            fileStatus.setFailedDetails(failedDetails);
            PxThreadUtils.runOnUiThread(
                    () ->
                            ((PhxFileTransferWithEdm3.UploadCallback) callback).onFailure(errorCode, errorMsg));
        }
    }
}
