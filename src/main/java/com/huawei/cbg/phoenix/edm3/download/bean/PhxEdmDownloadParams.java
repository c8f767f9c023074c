/*
 * Carries the settings for one EDM download: where to save it, the auth values, the document or
 * documents to fetch, a timeout and a no-cache flag. Most members just store and return a field.
 * getEdmBaseUrl and getProjectId instead fall back to the PhxEdm singleton when their own values
 * are null or empty. A caller can therefore leave the base URL and project id unset and inherit
 * the global configuration. @Keep keeps the class and its nested EdmDoc through code shrinking.
 */
package com.huawei.cbg.phoenix.edm3.download.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.edm3.PhxEdm;

import java.util.List;

/**
 * EDM下载参数
 */
@Keep
public class PhxEdmDownloadParams {
    private String edmBaseUrl;

    private String downloadEdmUrl;

    private String folderPath;

    private String fileName;

    private String decryptKey;

    private String hicInfo;

    private String iAmAccount;

    private String IAMToken;

    private String iAmSecret;

    private String appId;

    private String subType;

    private String userId;

    private String projectId;

    private String downloadEdmToken;

    /**
     * singleDoc and packageDocs are independent fields, and nothing here stops both from being
     * set. The list is kept as the reference the caller passed in.
     */
    private EdmDoc singleDoc;

    private List<EdmDoc> packageDocs;

    /**
     * The timeout is kept as a String, and it is not parsed or range-checked in this class.
     */
    private String timeout;

    /**
     * Defaults to false until setNoCache(true) is called.
     */
    private boolean noCache;

    public String getAppId() {
        return appId;
    }

    public String getDecryptKey() {
        return decryptKey;
    }

    public String getDownloadEdmToken() {
        return downloadEdmToken;
    }

    public String getDownloadEdmUrl() {
        return downloadEdmUrl;
    }

    /**
     * Returns the bean's own base URL unless it is null or empty, which TextUtils.isEmpty treats
     * alike. Otherwise it reads PhxEdm's global base URL on every call, so a later change to that
     * global value is seen.
     */
    public String getEdmBaseUrl() {
        if (!TextUtils.isEmpty(edmBaseUrl)) {
            return edmBaseUrl;
        }
        return PhxEdm.getInstance().getEdmBaseUrl();
    }

    public String getFileName() {
        return fileName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    @Deprecated
    public String getHicInfo() {
        return hicInfo;
    }

    public String getIAMToken() {
        return IAMToken;
    }

    @Deprecated
    public String getIAmAccount() {
        return iAmAccount;
    }

    @Deprecated
    public String getIAmSecret() {
        return iAmSecret;
    }

    public List<EdmDoc> getPackageDocs() {
        return packageDocs;
    }

    /**
     * Resolution order is appId, then projectId, then PhxEdm's global appId, and the first value
     * that is neither null nor empty wins. For example, appId "" with projectId "p1" yields "p1",
     * and appId "a1" wins over projectId "p1" when both are set. It reads appId through getAppId
     * rather than the field.
     */
    public String getProjectId() {
        if (!TextUtils.isEmpty(getAppId())) {
            return getAppId();
        } else if (!TextUtils.isEmpty(projectId)) {
            return projectId;
        }
        return PhxEdm.getInstance().getAppId();
    }

    public EdmDoc getSingleDoc() {
        return singleDoc;
    }

    public String getSubType() {
        return subType;
    }

    public String getTimeout() {
        return timeout;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDecryptKey(String decryptKey) {
        this.decryptKey = decryptKey;
    }

    public void setDownloadEdmToken(String downloadEdmToken) {
        this.downloadEdmToken = downloadEdmToken;
    }

    public void setDownloadEdmUrl(String downloadEdmUrl) {
        this.downloadEdmUrl = downloadEdmUrl;
    }

    public void setEdmBaseUrl(String edmBaseUrl) {
        this.edmBaseUrl = edmBaseUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Deprecated
    public void setHicInfo(String hicInfo) {
        this.hicInfo = hicInfo;
    }

    public void setIAMToken(String IAMToken) {
        this.IAMToken = IAMToken;
    }

    @Deprecated
    public void setIAmAccount(String iAmAccount) {
        this.iAmAccount = iAmAccount;
    }

    @Deprecated
    public void setIAmSecret(String iAmSecret) {
        this.iAmSecret = iAmSecret;
    }

    public void setNoCache(boolean noCache) {
        this.noCache = noCache;
    }

    public void setPackageDocs(List<EdmDoc> packageDocs) {
        this.packageDocs = packageDocs;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSingleDoc(EdmDoc singleDoc) {
        this.singleDoc = singleDoc;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * An id and version pair, used both for singleDoc and for each entry of packageDocs. The
     * no-arg constructor leaves both fields null until the setters fill them.
     */
    @Keep
    public static class EdmDoc {
        private String docId;

        private String docVersion;

        public EdmDoc(String docId, String docVersion) {
            this.docId = docId;
            this.docVersion = docVersion;
        }

        public EdmDoc() {

        }

        public String getDocId() {
            return docId;
        }

        public String getDocVersion() {
            return docVersion;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public void setDocVersion(String docVersion) {
            this.docVersion = docVersion;
        }
    }
}
