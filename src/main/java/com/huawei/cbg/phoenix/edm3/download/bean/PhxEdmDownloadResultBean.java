/*
 * Getter and setter pairs for a downloaded document's local path, name and size, each null until
 * set.
 */
package com.huawei.cbg.phoenix.edm3.download.bean;

import androidx.annotation.Keep;

/**
 * A downloaded EDM document: its local path, name and size in bytes.
 */
@Keep
public class PhxEdmDownloadResultBean {
    private String docAllPath;

    private String docName;

    /**
     * The size is kept as text, not a number, so it must be parsed before any arithmetic.
     */
    private String docSize;

    public String getDocAllPath() {
        return docAllPath;
    }

    public void setDocAllPath(String docAllPath) {
        this.docAllPath = docAllPath;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocSize() {
        return docSize;
    }

    public void setDocSize(String docSize) {
        this.docSize = docSize;
    }
}
