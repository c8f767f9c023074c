package com.huawei.it.wmcore.beans;

/**
 * The recorded video.
 */
public class WmRecordVideoResult {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
