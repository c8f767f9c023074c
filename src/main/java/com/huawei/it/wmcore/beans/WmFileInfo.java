/*
 * Public-field holder for a file's path, size and creation time.
 */
package com.huawei.it.wmcore.beans;

public class WmFileInfo {
    public String filePath;
    public long size;
    public long createTime;
}
