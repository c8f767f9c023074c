/*
 * Holds cache settings as plain mutable fields: a file type list, a long cache size, a cache
 * directory path and an int size. There are no checks or defaults here, and the array is stored
 * and returned as the same reference, not a copy.
 */
package com.huawei.cbg.phoenix.edm3.download.bean;

/**
 * 缓存参数
 */
public class PhxCacheConfig {
    private String[] fileTypeList;

    private long cacheSize;

    private String cacheFileDir;

    private int size;

    public String getCacheFileDir() {
        return cacheFileDir;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public String[] getFileTypeList() {
        return fileTypeList;
    }

    public int getSize() {
        return size;
    }

    public void setCacheFileDir(String cacheFileDir) {
        this.cacheFileDir = cacheFileDir;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setFileTypeList(String[] fileTypeList) {
        this.fileTypeList = fileTypeList;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
