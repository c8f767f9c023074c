/*
 * Uploads local files, sending each one either in a single request or as numbered chunks depending
 * on its size, and chains several files into one batch. uploadFile checks the file, may copy it
 * into the app cache directory, rejects a path that is already uploading, and hands the work to
 * the shared UploadTaskManager instance. A batch upload registers a MultiFile under a batch id in
 * the static multiFileTasks map. uploadNextFile then walks that batch one file at a time, and each
 * file's result triggers the next. cancelLoad adds ids to the static cancelledTaskIds list, which
 * the batch callbacks check before they move on, and it also stops the matching single or chunked
 * upload.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.PhxEdmUtils;
import com.huawei.cbg.phoenix.edm3.bean.PhxEdmResultBean;
import com.huawei.cbg.phoenix.edm3.upload.IPhxEdmUpload;
import com.huawei.cbg.phoenix.edm3.upload.bean.MultiFile;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadParams;
import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadResultBean;
import com.huawei.cbg.phoenix.edm3.upload.callback.IPhxEdmUploadCallback;
import com.huawei.cbg.phoenix.edm3.upload.chunk.PhxEdmUploadChunkParams;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.cbg.phoenix.util.file.PhxFileUtils;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.hms.network.httpclient.Submit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 基于EDM进行上传
public final class PhxEdmUploadImpl implements IPhxEdmUpload {
    private static final String TAG = "phx:edm:PhxEdmUploadImpl";

    private static final String TASK_MANAGER_TAG = "phx:edm:PhxEdmUploadTaskManager";

    /**
     * Files strictly larger than 31,457,280 bytes are split into chunks, so a file of exactly this
     * size still goes in one request.
     */
    private static final long LIMIT_FILE_SIZE = 30 * 1024 * 1024L;// 30M 分块上传

    // 批量文件任务Id: MULTI FILE TASK ID
    public static final HashMap<String, MultiFile> multiFileTasks = new HashMap<>();

    // 取消上传的任务: cancel load task
    public static final ArrayList<String> cancelledTaskIds = new ArrayList<>();

    /**
     * Returns null with no callback at all when callback is null. Either token is enough; when
     * both are empty, failure 100001 is posted to the UI thread. Otherwise it returns whatever
     * uploadFile returns, which may also be null.
     */
    @Override
    public String upload(PhxEdmUploadParams uploadParams, IPhxEdmUploadCallback callback) {
        if (null == callback) { return null; }

        String edmToken = uploadParams.getUploadEdmToken();
        String iamToken = uploadParams.getIAMToken();
        if (TextUtils.isEmpty(edmToken) && TextUtils.isEmpty(iamToken)) {
            PxThreadUtils.runOnUiThread(
                () -> callback.onFailure(100001, "get edm tokn error"));
            return null;
        }

        return uploadFile(uploadParams, callback);
    }

    /**
     * Keys of multiFile are file names and values are paths. The method returns the batch id, not
     * the per-file ids, and the files upload one after another through uploadNextFile, with
     * results reported to callback through the MultiFile.
     */
    @Override
    public String upload(PhxEdmUploadParams uploadParams, Map<String, String> multiFile,
        PhxEdmUploadCallback callback) {
        if (null == callback) { return null; }

        String edmToken = uploadParams.getUploadEdmToken();
        String iamToken = uploadParams.getIAMToken();
        if (TextUtils.isEmpty(edmToken) && TextUtils.isEmpty(iamToken)) {
            PxThreadUtils.runOnUiThread(
                () -> callback.onFailure(100001, "get edm tokn error"));
            return null;
        }

        final String uniqueId = PhxEdmUtils.getNewTaskId("_EDM_MU");
        // 为每个文件生成上传状态, 并累计总大小
        ArrayList<MultiFile.FileStatus> fileStatuses = new ArrayList<>(multiFile.size());
        long totalSize = 0L;
        for (Map.Entry<String, String> entry : multiFile.entrySet()) {
            String filePath = entry.getValue();
            String fileName = entry.getKey();
            MultiFile.FileStatus status = new MultiFile.FileStatus();
            // copy2Single derives this file's own params from the shared batch params, using this
            // entry's path and name.
            status.setUploadParams(uploadParams.copy2Single(filePath, fileName));
            long fileSize;
            // A null or empty path counts as 0 bytes, so the total stays defined. For example,
            // files of 10 and 20 bytes plus one empty path give a total of 30.
            if (!TextUtils.isEmpty(filePath)) {
                fileSize = new File(filePath).length();
            } else {
                fileSize = 0L;
            }
            totalSize += fileSize;
            status.setTotal(fileSize);
            status.setTaskId(PhxEdmUtils.getNewTaskId("_EDM_MU"));
            fileStatuses.add(status);
        }
        MultiFile mf = new MultiFile(fileStatuses, totalSize);
        // The batch must be registered before uploadNextFile runs, because that method looks it up
        // by id and returns silently when the id is missing.
        multiFileTasks.put(uniqueId, mf);

        uploadNextFile(uniqueId, callback);
        return uniqueId;
    }

    /**
     * Each call does one of three things: it finishes the batch, skips a file that cannot be
     * uploaded, or starts one upload whose callback calls back into this method. The batch leaves
     * multiFileTasks on the completion branch.
     */
    public void uploadNextFile(String uniqueID, PhxEdmUploadCallback callback) {
        MultiFile mf = multiFileTasks.get(uniqueID);
        if (null == mf) { return; }

        // 判断是否上传完成
        if (mf.isComplete()) {
            multiFileTasks.remove(uniqueID);// 移除MU Tasks
            mf.onComplete(callback);// SDK回调完成回调
            return;
        }

        // A file that cannot be uploaded is reported as failed and skipped at once by recursing,
        // so a run of such files adds one stack frame per file.
        if (!mf.isCanUpload()) {
            mf.onFailure(callback);// SDK失败回调
            mf.next();// next index
            uploadNextFile(uniqueID, callback);
            return;
        }

        PhxEdmUploadParams params = mf.uploadParams();
        // This callback turns single-file events into batch events. mf is captured here, so every
        // event updates the same batch state.
        uploadFile(params, new IPhxEdmUploadCallback() {
            @Override
            public void onProgress(int percentage) {
                mf.onProgress(callback, percentage);// SDK callback
            }

            @Override
            public void onSuccess(PhxEdmResultBean<PhxEdmUploadResultBean> bean) {
                mf.onSuccess(callback, bean);
                goNext(uniqueID, callback);// next callback
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mf.onFailure(callback, errorCode, errorMessage);// SDK callback
                // After a failure the batch moves on to the next file unless its id has been
                // cancelled. In that case the batch reports cancellation and does not advance.
                if (!cancelledTaskIds.contains(uniqueID)) {// 未取消上传
                    mf.next();// next index
                    uploadNextFile(uniqueID, callback);
                } else {// 取消上传
                    mf.onCancel(callback);// SDK callback
                }
            }

            // On success the index advances in both branches, but the next upload starts only when
            // the batch id has not been cancelled.
            private void goNext(String uniqueID, PhxEdmUploadCallback callback) {
                if (!cancelledTaskIds.contains(uniqueID)) {// 未取消上传
                    mf.next();// next index
                    uploadNextFile(uniqueID, callback);
                } else {// 取消上传
                    mf.onCancel(callback);// SDK callback
                    mf.next();// next index
                }
            }
        });
    }

    /**
     * @param params 上传文件参数
     */
    public static String uploadFile(PhxEdmUploadParams params, IPhxEdmUploadCallback callback) {
        // Returns the new task id, or null when the file is missing, is not a regular file, or is
        // already uploading. Those failures are posted to the UI thread with codes 100002 and
        // 100003.
        String fileFullPath = params.getFileFullPath();
        File file = PhxFileUtils.getFileByPath(fileFullPath);
        PhX.log().i(TAG, "uploadFile impl " + file);
        // 判断文件是否存在
        if (null == file || !file.exists() || (!file.isFile())) {
            PhX.log().e(TAG, "file not exists " + file);
            PxThreadUtils.runOnUiThread(
                () -> callback.onFailure(100002, "file is null"));
            return null;
        }

        // 中文字符的正则表达式
        String patternString = "[\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(fileFullPath);
        // When the path contains a character in this range, the file is copied into the cache
        // directory under its own name and params is pointed at the copy. If the copy fails, the
        // original path is kept.
        if (matcher.find()) {
            PhX.log().i(TAG, "isContainChinese " + fileFullPath);
            String copyPath = "";
            try {
                copyPath =
                    PhX.getApplicationContext().getCacheDir() != null ? PhX.getApplicationContext()
                        .getCacheDir()
                        .getCanonicalPath() + File.separator + file.getName() : "";
            } catch (IOException e) {
                PhX.log().e(TAG, "process isContainChinese " + e.getMessage());
            }
            // copyPath stays empty when the cache directory is null or resolving its canonical
            // path throws.
            boolean isSuccess = PhxFileUtils.copyFile(file, PhxFileUtils.getFileByPath(copyPath));
            if (isSuccess) {
                PhX.log().i(TAG, "copyPath " + copyPath);
                params.setFileFullPath(copyPath);
            } else {
                PhX.log().e(TAG, "copy File failed");
            }
        }

        // 判断是否正在加载中
        UploadTaskManager taskManager = UploadTaskManager.INSTANCE;
        // The check uses the path now held by params, which is the cache copy's path whenever the
        // copy above succeeded.
        boolean hasLoading = taskManager.uploadNetwork.uploadingFiles.contains(params.getFileFullPath());
        if (hasLoading) {
            PhX.log().i(TAG, "hasLoading");
            PxThreadUtils.runOnUiThread(
                () -> callback.onFailure(100003, "file is loading, please waiting"));
            return null;
        }

        // 生成唯一ID
        final String uniqueId = PhxEdmUtils.getNewTaskId("_EDM_U");
        cancelledTaskIds.remove(uniqueId);

        // 判断是否分块上传
        boolean needBlock = file.length() > LIMIT_FILE_SIZE;
        PhX.log()
            .i(TAG, String.format("needBlock: %s, fileSize: %s", needBlock, file.length()));

        if (needBlock) {// 分块上传
            // 设置分块上传块大小
            long uploadBlockSize;
            String networkType = PxNetworkUtils.getNetworkType();
            // Block size depends on the network type: 2G gives 1,310,720 bytes, 3G gives 2,621,440
            // bytes, and any other value gives 5,242,880 bytes.
            if ("2G".equalsIgnoreCase(networkType)) {
                uploadBlockSize = 1024 * 1024 + 256 * 1024; // 1.25M
            } else if ("3G".equalsIgnoreCase(networkType)) {
                uploadBlockSize = 2 * 1024 * 1024 + 512 * 1024; // 2.5M
            } else if ("4G".equalsIgnoreCase(networkType)) {
                // 默认大小5M
                uploadBlockSize = 5 * 1024 * 1024;
            } else {
                // 默认大小5M
                uploadBlockSize = 5 * 1024 * 1024;
            }
            // The narrowing cast is lossless, since the largest block size here is 5,242,880.
            int blockSize = (int) uploadBlockSize;

            PhxEdmUploadChunkParams chunkParams = new PhxEdmUploadChunkParams();
            chunkParams.setUploadParams(params);
            chunkParams.setBlockSize(blockSize);
            chunkParams.setFileSize(file.length());

            // 生成分块集合
            ArrayList<Integer> chunks = new ArrayList<>();
            if (file.exists()) {
                // 获取文件的大小
                long dataLength = file.length();
                if (dataLength > 0) {
                    // Chunks are numbered from 1 up to the size divided by blockSize, rounded up.
                    // For example, 41,943,040 bytes with 5,242,880-byte blocks gives 8 chunks, and
                    // 41,943,041 bytes gives 9.
                    int blockCount = (int) (dataLength / blockSize);
                    if (dataLength < blockSize) {
                        blockCount = 1;
                    } else if ((dataLength % blockSize) != 0) {
                        blockCount += 1;
                    }
                    for (int i = 1; i <= blockCount; i++) {
                        chunks.add(i);
                    }
                }
            }
            chunkParams.setChunks(chunks);
            if (callback == null) {
                PhX.log().e(TASK_MANAGER_TAG, "uploadByChunks callback is null");
            } else {
                // Chunked uploads are tracked in the chunk network's pending list rather than in
                // tasks, which is why cancelLoad falls back to that list.
                taskManager.uploadNetwork.uploadChunks(uniqueId, chunkParams,
                    new UploadCallbackWrapper(taskManager, callback, uniqueId));
            }
        } else if (callback == null) {// 非分块上传
            PhX.log().e(TASK_MANAGER_TAG, "upload callback is null");
        } else {
            // The Submit is stored under the task id so that cancelLoad can cancel the request
            // while it is in flight.
            Submit submit = taskManager.uploadNetwork.uploadFile(uniqueId, params, true,
                new UploadTaskCallback(taskManager, callback, uniqueId));
            if (!TextUtils.isEmpty(uniqueId)) {
                taskManager.tasks.put(uniqueId, submit);
            }
        }
        return uniqueId;
    }

    @Override
    public void cancelLoad(String uniqueID) {
        // The id is recorded first, so batch callbacks that check cancelledTaskIds stop advancing.
        // After that, a stored single-request Submit is cancelled; otherwise the id is removed
        // from the pending chunk uploads.
        cancelledTaskIds.add(uniqueID);
        UploadTaskManager taskManager = UploadTaskManager.INSTANCE;
        if (taskManager.tasks.containsKey(uniqueID)) {
            taskManager.tasks.get(uniqueID).cancel();
        } else {
            // 分块上传任务: 从进行中的任务列表移除
            taskManager.uploadNetwork.chunkNetwork.pendingUploads.remove(uniqueID);
        }
    }
}
