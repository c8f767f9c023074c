package com.huawei.partner360library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An attribute tab of a resource on the old product page: its name and the models it shows (each
 * a text and its pictures).
 */
public class ResourceAttributeInfo implements Serializable {
    private String tabName;

    private List<ModelInfo> modelList;

    public String getTabName() {
        return tabName;
    }

    public List<ModelInfo> getModelList() {
        return modelList;
    }

    /**
     * One model of a tab: a text (Chinese and English) and the paths of its pictures.
     */
    public static class ModelInfo implements Serializable {
        private String text;

        private String textEn;

        private String filePath;

        private List<String> filePathList;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextEn() {
            return textEn;
        }

        public void setTextEn(String textEn) {
            this.textEn = textEn;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public List<String> getFilePathList() {
            return filePathList;
        }
    }
}
