/*
 * Result of a media choice: a type string and a list of per-file entries, each giving a temporary
 * path, an optional compressed copy and thumbnail path, size, width, height and duration.
 */
package com.huawei.it.wmcore.beans;

import java.util.List;

public class WmChooseMediaResult {
    private String type;
    /**
     * Null until setTempFiles is called; getTempFiles returns that same list object, not a copy.
     */
    private List<ChooseMediaTempFileInfo> tempFiles;

    public List<ChooseMediaTempFileInfo> getTempFiles() {
        return tempFiles;
    }

    public String getType() {
        return type;
    }

    public void setTempFiles(List<ChooseMediaTempFileInfo> tempFiles) {
        this.tempFiles = tempFiles;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested class, so entries can be created without an enclosing result; size, duration,
     * width and height start at 0 and the path strings at null.
     */
    public static class ChooseMediaTempFileInfo {
        private String compressPath;
        private long duration;
        /**
         * Starts as "image", so an entry whose type is never set reads as an image even when it
         * holds other media.
         */
        private String fileType = "image";
        private int height;
        private long size;
        private String tempFilePath;
        private String thumbTempFilePath;
        private int width;

        public String getCompressPath() {
            return compressPath;
        }

        public long getDuration() {
            return duration;
        }

        public String getFileType() {
            return fileType;
        }

        public int getHeight() {
            return height;
        }

        public long getSize() {
            return size;
        }

        public String getTempFilePath() {
            return tempFilePath;
        }

        public String getThumbTempFilePath() {
            return thumbTempFilePath;
        }

        public int getWidth() {
            return width;
        }

        public void setCompressPath(String compressPath) {
            this.compressPath = compressPath;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setTempFilePath(String tempFilePath) {
            this.tempFilePath = tempFilePath;
        }

        public void setThumbTempFilePath(String thumbTempFilePath) {
            this.thumbTempFilePath = thumbTempFilePath;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
