/*
 * Continues a chunked upload once the server answers the init request. It stores the returned
 * docId, records the file path as uploading, and then sends the remaining chunks one at a time on
 * the calling thread through PhxEdmChunkUploader. Before each chunk, it checks that the task id is
 * still in the chunk network's pendingUploads set, and it treats an absent id as a user cancel.
 * After the last chunk, it clears the task id and asks a ChunkUploadCallback to merge. Init
 * failures go straight to the caller on the UI thread.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.edm3.upload.callback.IPhxEdmUploadCallback;
import com.huawei.cbg.phoenix.edm3.upload.chunk.PhxEdmUploadChunkParams;
import com.huawei.cbg.phoenix.edm3.upload.chunk.bean.PhxEdmChunkResultBean;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;

import java.util.List;

/**
 * init chunk callback
 */
public final class InitChunkCallback implements Callback<PhxEdmChunkResultBean> {
    private final String taskId;

    private final IPhxEdmUploadCallback callback;

    private final PhxEdmUploadChunkParams params;

    private final PhxEdmUploadNetwork uploadNetwork;

    public InitChunkCallback(IPhxEdmUploadCallback callback, PhxEdmUploadChunkParams params,
        PhxEdmUploadNetwork uploadNetwork, String taskId) {
        this.uploadNetwork = uploadNetwork;
        this.callback = callback;
        this.params = params;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(PhxEdmChunkResultBean data) {
        // A missing result or an empty docId is treated as a failed init and reported with code
        // 100005; no chunk is sent.
        if (data == null || TextUtils.isEmpty(data.getDocId())) {
            PhX.log().e("phx:edm:PhxEdmUploadNetwork", "init chunks fail");
            PxThreadUtils.runOnUiThread(() -> callback.onFailure(100005,
                "init upload chunk docId is null"));
            return;
        }
        PhX.log().i("phx:edm:PhxEdmUploadNetwork", "init chunks success");
        params.setDocId(data.getDocId());
        // The path stays in uploadingFiles until ChunkUploadCallback removes it on merge success,
        // merge failure or chunk failure.
        uploadNetwork.uploadingFiles.add(params.getFileFullPath());
        PhxEdmChunkNetwork chunkNetwork = uploadNetwork.chunkNetwork;
        PhxEdmUploadNetwork.ChunkUploadCallback chunkCallback =
            uploadNetwork.new ChunkUploadCallback(callback, params, uploadNetwork, taskId);
        PhX.log().i("phx:edm:PhxEdmChunkNetwork", "uploadChunks");
        List chunks = params.getChunks();
        // continue after the chunks the server already has
        int index = data.getChunks().size();
        PhX.log().i("phx:edm:PhxEdmChunkNetwork", "chunks size: " + chunks.size());
        // Example: if params lists 5 chunk numbers and the server reports 2 already held, the loop
        // sends the entries at positions 2, 3 and 4. This relies on the held chunks being the
        // first ones in list order.
        while (index < chunks.size()) {
            int chunkNum = (Integer) chunks.get(index);
            // The check runs before every chunk, so a cancel takes effect between chunks. A chunk
            // that has already started is not stopped.
            if (!chunkNetwork.pendingUploads.contains(taskId)) {
                PhX.log().e("phx:edm:PhxEdmChunkNetwork", "user cancel upload");
                chunkCallback.onFailure(100006, "user cancel upload");
                chunkNetwork.pendingUploads.remove(taskId);
                return;
            }
            params.setCurrentChunkNum(chunkNum);
            // A false return stops the whole upload at the first failing chunk; there is no retry,
            // and the pending entry is cleared.
            if (!PhxEdmChunkUploader.uploadChunk(params, chunkNetwork.httpClient, chunkCallback, true)) {
                chunkCallback.onFailure(100006, "chunk upload error");
                chunkNetwork.pendingUploads.remove(taskId);
                return;
            }
            index++;
        }
        // The task id is removed before merging, so a cancel arriving now is no longer seen.
        chunkNetwork.pendingUploads.remove(taskId);
        chunkCallback.mergeChunks();
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        PhX.log().e("phx:edm:PhxEdmUploadNetwork", "init chunks fail " + code + ", " + errorMsg);
        // Init failures pass the code and message through unchanged; uploadingFiles needs no
        // cleanup because the path was never added.
        PxThreadUtils.runOnUiThread(() -> callback.onFailure(code, errorMsg));
    }
}
