package com.huawei.cbg.phoenix.edm3.upload.chunk;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.edm3.upload.bean.PhxEdmUploadParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Upload settings of one file sent in chunks: the block size, the file size, the chunk numbers
 * (from 1) and the chunk being sent.
 */
@Keep
public class PhxEdmUploadChunkParams extends PhxEdmUploadParams {
    private long blockSize;

    private long fileSize;

    private List<Integer> chunks = new ArrayList<>();

    private int currentChunkNum;

    /**
     * Takes every setting of the file's upload.
     */
    public void setUploadParams(PhxEdmUploadParams uploadParams) {
        uploadParams.copyTo(this);
    }

    public long getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(long blockSize) {
        this.blockSize = blockSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public List<Integer> getChunks() {
        return chunks;
    }

    public void setChunks(List<Integer> chunks) {
        this.chunks = chunks;
    }

    public int getCurrentChunkNum() {
        return currentChunkNum;
    }

    public void setCurrentChunkNum(int currentChunkNum) {
        this.currentChunkNum = currentChunkNum;
    }
}
