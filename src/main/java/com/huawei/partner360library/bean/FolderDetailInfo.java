package com.huawei.partner360library.bean;

/**
 * A folder of the old app page.
 */
public class FolderDetailInfo {
    private String id;

    private String nameCN;

    private String nameEN;

    public String getId() {
        return id;
    }

    public String getNameCN() {
        return nameCN;
    }

    public String getNameEN() {
        return nameEN;
    }
}
