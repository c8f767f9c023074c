package com.huawei.it.wmcore.beans;

/**
 * A document to open read-only, and its type (suffix).
 */
public class WmOpenDocumentParams {
    private String filePath;
    private String fileType;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
