package com.huawei.it.wmcore.beans;

/**
 * The recorded audio, its length in ms and the outcome.
 */
public class WmRecordAudioResult {
    private String filePath;
    private long duration;
    private String status;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
