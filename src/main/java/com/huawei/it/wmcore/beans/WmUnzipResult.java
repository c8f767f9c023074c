package com.huawei.it.wmcore.beans;

import java.util.List;

/**
 * What unzip reports to JS: outcome, where the files went and their tree.
 */
public class WmUnzipResult {
    private String status;
    private String targetPath;
    private List<FileDir> fileList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public List<FileDir> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileDir> fileList) {
        this.fileList = fileList;
    }

    /**
     * One file or folder of the tree; level 1 is the top; a folder has its children.
     */
    public static class FileDir {
        private String name;
        private String path;
        private int level;
        private List<FileDir> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public List<FileDir> getChildren() {
            return children;
        }

        public void setChildren(List<FileDir> children) {
            this.children = children;
        }
    }
}
