/*
 * Mutable download state for one item. Nothing here keeps currLength, totalSize and progress
 * consistent with each other or with the per-thread positions, so callers must update each field
 * themselves.
 */
package com.huawei.partner360library.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A downloadable item with its download state (per-thread positions, bytes done, size, percent).
 */
public class PortalItemBean {
    private String id;

    /**
     * Starts as an empty list and is never null unless setDownloadInfo(null) is called. The getter
     * hands out this same list, so adding to it changes the bean, and the setter stores the given
     * list itself.
     */
    private List<DownloadInfo> downloadInfo = new ArrayList<>();

    private long currLength;

    private long totalSize;

    private int progress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<DownloadInfo> getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(List<DownloadInfo> downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public long getCurrLength() {
        return currLength;
    }

    public void setCurrLength(long currLength) {
        this.currLength = currLength;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stores any int with no range check.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
