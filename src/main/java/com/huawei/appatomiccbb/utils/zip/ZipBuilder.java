/*
 * Holds the limits ZipChrossUtils applies when building an archive. These are a list of
 * per-extension size rules, a size cap for the source, a maximum file count, and maxDirLen, which
 * is passed with that count to FileAttributeUtils.getFileSize. It also holds two deletion flags.
 * The constructor sets the defaults, and each field has a plain setter.
 */
package com.huawei.appatomiccbb.utils.zip;

import java.util.ArrayList;
import java.util.List;

public class ZipBuilder {

    /**
     * Raw list of FileConstraintsBuilder rules. A file is archived when its name ends with some
     * rule's suffix and its size is below that rule's limit, so a file whose extension has no rule
     * is left out.
     */
    private List fileConstraintsBuilders;
    private long folderMaxSize;
    private int filesMaxNum;
    private int maxDirLen;
    /**
     * Both flags default to false. When deleteFiles is true, ZipChrossUtils deletes source items
     * after archiving them.
     */
    private boolean deleteZip;
    private boolean deleteFiles;

    public ZipBuilder() {
        this.fileConstraintsBuilders = new ArrayList();
        // 1073741824 bytes is 1 GiB. The source's size must not exceed this before zipping starts.
        this.folderMaxSize = 1073741824L;
        // Caps both the length of the item name list and the count given to getFileSize.
        this.filesMaxNum = 500;
        this.maxDirLen = 50;
        // One rule for each of the eleven FileType values. MP4, AVI and 3GP get 200 MiB, and the
        // image and text-like types get 30 MiB. Order does not matter because matching uses
        // anyMatch.
        this.fileConstraintsBuilders.add(new FileConstraintsBuilder(FileConstraintsBuilder.FileType.MP4, FileConstraintsBuilder.DEFAULT_MP4_SIZE));
        this.fileConstraintsBuilders.add(new FileConstraintsBuilder(FileConstraintsBuilder.FileType.JPG, FileConstraintsBuilder.DEFAULT_IMAGE_SIZE));
        this.fileConstraintsBuilders.add(new FileConstraintsBuilder(FileConstraintsBuilder.FileType.JPEG, FileConstraintsBuilder.DEFAULT_IMAGE_SIZE));
        this.fileConstraintsBuilders.add(new FileConstraintsBuilder(FileConstraintsBuilder.FileType.PNG, FileConstraintsBuilder.DEFAULT_IMAGE_SIZE));
        this.fileConstraintsBuilders.add(new FileConstraintsBuilder(FileConstraintsBuilder.FileType.JSON, FileConstraintsBuilder.DEFAULT_OTHER_SIZE));
        this.fileConstraintsBuilders.add(new FileConstraintsBuilder(FileConstraintsBuilder.FileType.TXT, FileConstraintsBuilder.DEFAULT_OTHER_SIZE));
        this.fileConstraintsBuilders.add(new FileConstraintsBuilder(FileConstraintsBuilder.FileType.LOG, FileConstraintsBuilder.DEFAULT_OTHER_SIZE));
        this.fileConstraintsBuilders.add(new FileConstraintsBuilder(FileConstraintsBuilder.FileType.BAK, FileConstraintsBuilder.DEFAULT_OTHER_SIZE));
        this.fileConstraintsBuilders.add(new FileConstraintsBuilder(FileConstraintsBuilder.FileType.XML, FileConstraintsBuilder.DEFAULT_OTHER_SIZE));
        this.fileConstraintsBuilders.add(new FileConstraintsBuilder(FileConstraintsBuilder.FileType.AVI, FileConstraintsBuilder.DEFAULT_MP4_SIZE));
        this.fileConstraintsBuilders.add(new FileConstraintsBuilder(FileConstraintsBuilder.FileType.GP3, FileConstraintsBuilder.DEFAULT_MP4_SIZE));
    }

    /**
     * Returns the stored list itself, so adding or removing rules through it changes what this
     * builder allows.
     */
    public List<FileConstraintsBuilder> getFileConstraintsBuilders() {
        return this.fileConstraintsBuilders;
    }

    public int getFilesMaxNum() {
        return this.filesMaxNum;
    }

    public long getFolderMaxSize() {
        return this.folderMaxSize;
    }

    public int getMaxDirLen() {
        return this.maxDirLen;
    }

    public boolean isDeleteFiles() {
        return this.deleteFiles;
    }

    public boolean isDeleteZip() {
        return this.deleteZip;
    }

    public void setDeleteFiles(boolean deleteFiles) {
        this.deleteFiles = deleteFiles;
    }

    public void setDeleteZip(boolean deleteZip) {
        this.deleteZip = deleteZip;
    }

    /**
     * The given list is stored as is, so later changes by the caller affect zipping.
     */
    public void setFileConstraintsBuilders(List<FileConstraintsBuilder> fileConstraintsBuilders) {
        this.fileConstraintsBuilders = fileConstraintsBuilders;
    }

    public void setFilesMaxNum(int filesMaxNum) {
        this.filesMaxNum = filesMaxNum;
    }

    public void setFolderMaxSize(long folderMaxSize) {
        this.folderMaxSize = folderMaxSize;
    }

    public void setMaxDirLen(int maxDirLen) {
        this.maxDirLen = maxDirLen;
    }
}
