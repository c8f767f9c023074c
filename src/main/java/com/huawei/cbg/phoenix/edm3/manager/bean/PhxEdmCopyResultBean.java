package com.huawei.cbg.phoenix.edm3.manager.bean;

import androidx.annotation.Keep;

/**
 * The new version a copy made of an EDM document.
 */
@Keep
public class PhxEdmCopyResultBean {
    private String docId;

    private String docVersion;

    public String getDocId() {
        return docId;
    }

    public String getDocVersion() {
        return docVersion;
    }
}
