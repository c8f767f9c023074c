package com.huawei.cbg.phoenix.filetransfer.download.model;

/**
 * Where a finished download lies: its task id, directory and file name, and the request key.
 */
public class DownloadInfo {
    public String taskId;
    public String directory;
    public String fileName;
    public String key;
    public boolean resumable;

    public String getSavePath() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        return "DownloadInfo{taskId=" + taskId + ", directory=" + directory + ", fileName=" + fileName
                + ", key=" + key + ", resumable=" + resumable + '}';
    }
}
