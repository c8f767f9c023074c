/*
 * Details of the document an upload made. The size is kept as text. All fields start null, and
 * only some of them have setters.
 */
package com.huawei.cbg.phoenix.edm3.upload.bean;

import androidx.annotation.Keep;

/**
 * The document an EDM upload made.
 */
@Keep
public class PhxEdmUploadResultBean {
    private String docId;

    private String docName;

    /**
     * levelCode and docRelativePath have getters but no setters, so no code in this class ever
     * sets them and they stay null unless filled from outside.
     */
    private String levelCode;

    private String version;

    private String docRelativePath;

    private String docSize;

    private String serverName;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDocRelativePath() {
        return docRelativePath;
    }

    public String getDocSize() {
        return docSize;
    }

    public void setDocSize(String docSize) {
        this.docSize = docSize;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
