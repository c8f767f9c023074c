/*
 * Holds the descriptive data of one download: source URL, target directory and save path, file
 * names, a key, a status code and whether the download can resume. It exposes these through plain
 * getters and setters with no checks.
 */
package com.huawei.hms.network.embeded;

public class DownloadFileInfo {
    public String baseName;
    public String directory;
    public int statusCode;
    public String fileName;
    public String url;
    public String savePath;
    public String key;
    public String tempName;
    /**
     * Set through setResumable and read through isResumable; defaults to false.
     */
    public boolean resumable;

    public DownloadFileInfo() {
    }

    public String getUrl() {
        return url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTempName() {
        return tempName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getBaseName() {
        return baseName;
    }

    public String getDirectory() {
        return directory;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setStatusCode(final int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTempName(final String tempName) {
        this.tempName = tempName;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    public void setBaseName(final String baseName) {
        this.baseName = baseName;
    }

    public void setDirectory(final String directory) {
        this.directory = directory;
    }

    public void setSavePath(final String savePath) {
        this.savePath = savePath;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setResumable(final boolean resumable) {
        this.resumable = resumable;
    }

    /**
     * Builds the name from baseName, not from the tempName field, by appending ".tmp", so a
     * baseName of "report" gives "report.tmp". A null baseName makes the StringBuilder constructor
     * throw NullPointerException.
     */
    public String getTempFileName() {
        return new StringBuilder(baseName).append(".tmp").toString();
    }

    public String getKey() {
        return key;
    }

    public boolean isResumable() {
        return resumable;
    }
}
