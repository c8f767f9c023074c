/*
 * Turns progress within one chunk into progress for the whole file, by adding the bytes of the
 * chunks before the current one and passing the sum with the file size to the wrapped listener.
 */
package com.huawei.cbg.phoenix.edm;

import com.huawei.cbg.phoenix.edm3.upload.chunk.PhxEdmUploadChunkParams;
import com.huawei.cbg.phoenix.filetransfer.network.NetworkProgress;

public final class PhxEdmChunkProgress implements NetworkProgress {
    public final NetworkProgress delegate;

    public final PhxEdmUploadChunkParams chunkParams;

    public PhxEdmChunkProgress(PhxEdmUploadNetwork.ChunkUploadCallback delegate, final PhxEdmUploadChunkParams chunkParams) {
        this.delegate = delegate;
        this.chunkParams = chunkParams;
    }

    @Override
    public final void onProgress(long bytesWritten, long totalSize) {
        if (delegate != null) {
            long hasWriteSize = chunkParams.getCurrentChunkNum() - 1;
            // Chunk numbers start at 1. With block size 1024 and chunk 3, 2048 bytes count as
            // already sent, so 100 bytes written here reports 2148.
            long totalWriteSize = chunkParams.getBlockSize() * hasWriteSize + bytesWritten;
            delegate.onProgress(totalWriteSize, chunkParams.getFileSize());
        }
    }
}
