/*
 * Pairs a file extension with a maximum size in bytes, forming one rule of the list that
 * ZipBuilder holds. The enum maps each type to the lowercase suffix, dot included, that entry
 * names are matched against.
 */
package com.huawei.appatomiccbb.utils.zip;

/**
 * File constraints Builder
 *
 */
public class FileConstraintsBuilder {

    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes (30 MiB); the int product fits before widening to long.
     */
    public static final long DEFAULT_IMAGE_SIZE = 30 * 1024 * 1024;
    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes, still below Integer.MAX_VALUE, so the int
     * multiplication does not overflow.
     */
    public static final long DEFAULT_MP4_SIZE = 200 * 1024 * 1024;
    public static final long DEFAULT_OTHER_SIZE = 30 * 1024 * 1024;
    private FileType fileType;
    private long fileMaxSize;

    public FileConstraintsBuilder(FileType fileType, long fileMaxSize) {
        this.fileType = fileType;
        this.fileMaxSize = fileMaxSize;
    }

    public long getFileMaxSize() {
        return this.fileMaxSize;
    }

    public FileType getFileType() {
        return this.fileType;
    }

    public void setFileMaxSize(long fileMaxSize) {
        this.fileMaxSize = fileMaxSize;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public enum FileType {
        /**
         * File Format
         */
        MP4(".mp4"),
        PNG(".png"),
        JPG(".jpg"),
        JSON(".json"),
        TXT(".txt"),
        LOG(".log"),
        BAK(".bak"),
        XML(".xml"),
        AVI(".avi"),
        GP3(".3gp"),
        JPEG(".jpeg");


        private final String extension;

        FileType(String extension) {
            this.extension = extension;
        }

        public String getFileType() {
            return this.extension;
        }
    }
}
