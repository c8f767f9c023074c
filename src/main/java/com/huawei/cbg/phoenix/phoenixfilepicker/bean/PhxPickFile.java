/*
 * Describes one pickable file, mostly as plain properties. The path object defines identity and
 * the numeric modification time defines ordering. equals uses the path of the PhxPickFilePath,
 * hashCode uses that object's own hash, and compareTo sorts the newest file first by
 * lastModifiedL. docSize and icon are filled lazily on first read, from size and from the
 * extension. The media duration can be fetched asynchronously through DurationLoadTask with a
 * callback.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker.bean;

import androidx.annotation.Nullable;

import com.huawei.cbg.phoenix.filepicker.DurationLoadTask;
import com.huawei.cbg.phoenix.phoenixfilepicker.interfaces.PhxMediaDurationCallback;
import com.huawei.cbg.phoenix.phoenixfilepicker.utils.PhxFilePickerUtils;

/**
 * 类描述：文件的数据
 *
 */
public class PhxPickFile implements Comparable<PhxPickFile> {
    /**
     * 文件媒体类型
     */
    private String category;
    /**
     * 文件ID
     */
    private String docId;
    /**
     * 文件大小，未设置时与size相同
     */
    private String docSize;
    /**
     * 文件Mime类型
     */
    private String docType;
    /**
     * 多媒体文件（音频、视频）时长
     */
    private String duration;
    /**
     * 文件后缀
     */
    private String extension;
    /**
     * 文件对象，提供文件的路径信息
     */
    private PhxPickFilePath file;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 文件路径
     */
    private String filePath;
    /**
     * 文件图标，未设置时根据文件后缀获取
     */
    private int icon;
    /**
     * 文件内容修改时间
     */
    private String lastModified;
    /**
     * 文件内容修改时间
     */
    private long lastModifiedL;
    /**
     * 文件大小
     */
    private String size;
    /**
     * 文件是否已经被操作过
     */
    private boolean hasOperate;
    /**
     * 文件是否选中
     */
    private boolean selected;

    @Override
    public int compareTo(PhxPickFile other) {
        // Descending order example: with this=200 and other=100 the result is -1, so this file
        // sorts first. Equal times give 0.
        long otherModifyTime = other.getLastModifiedL();
        // 按修改时间降序排列
        if (lastModifiedL < otherModifyTime) {
            return 1;
        }
        if (lastModifiedL > otherModifyTime) {
            return -1;
        }
        return 0;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * 异步获取多媒体文件时长，结果通过回调返回
     */
    public void getDuration(PhxMediaDurationCallback callback) {
        // Each call creates and runs a new DurationLoadTask for this file and the callback;
        // nothing is cached here.
        new DurationLoadTask(this, callback).execute();
    }

    public PhxPickFile(PhxPickFilePath file) {
        this.file = file;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof PhxPickFile) {
            PhxPickFile other = (PhxPickFile) o;
            // Equality depends only on the path of the file object and ignores every other field.
            // getPath is called on both file objects, so both must be non-null.
            return file.getPath().equals(other.getFile().getPath());
        }
        return false;
    }

    public String getCategory() {
        return category;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocSize() {
        // An unset docSize falls back to size and caches it. If size is also null, the fallback
        // runs again on the next call.
        if (docSize == null) {
            docSize = getSize();
        }
        return docSize;
    }

    public String getDocType() {
        return docType;
    }

    public String getExtension() {
        return extension;
    }

    public PhxPickFilePath getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getIcon() {
        // A value of 0 means no icon has been set, so the icon is looked up from the extension and
        // cached. If the lookup itself returns 0, it runs again on the next read.
        if (icon == 0) {
            icon = PhxFilePickerUtils.getFileIcon(getExtension());
        }
        return icon;
    }

    public String getLastModified() {
        return lastModified;
    }

    public long getLastModifiedL() {
        return lastModifiedL;
    }

    public String getSize() {
        return size;
    }

    @Override
    public int hashCode() {
        // Uses the file object's hash, and falls back to the identity hash when file is null.
        return file != null ? file.hashCode() : super.hashCode();
    }

    public boolean isHasOperate() {
        return hasOperate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocSize(String docSize) {
        this.docSize = docSize;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFile(PhxPickFilePath file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHasOperate(boolean hasOperate) {
        this.hasOperate = hasOperate;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setLastModifiedL(long lastModifiedL) {
        this.lastModifiedL = lastModifiedL;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
