package com.huawei.partner360library.bean;

import java.util.List;

/**
 * An attribute tab of a resource on the old product page.
 */
public class ResourceAttributeInfo {
    private String tabName;

    private String text;

    private String filePath;

    private List<String> modelList;

    public String getTabName() {
        return tabName;
    }

    public String getText() {
        return text;
    }

    public String getFilePath() {
        return filePath;
    }

    public List<String> getModelList() {
        return modelList;
    }
}
