/*
 * A mutable holder for the parameters of a file upload request: callers fill in credentials, the
 * local file path, document metadata and the target URL through setters, and upload code reads
 * them back through getters. No accessor checks, converts or copies anything; each one only stores
 * or returns the field. Fields are protected, so subclasses can read and write them directly
 * without the accessors. isUpdateFile starts as false and every other field starts as null until
 * it is set.
 */
package com.huawei.cbg.phoenix.edm3.upload.bean;

import androidx.annotation.Keep;

import java.util.Map;

/**
 * 上传文件请求参数
 */
@Keep
public class PhxEdmUploadRequestBean {
    protected String textStyle;
    protected String iAmAccount;
    protected String iAmSecret;
    /**
     * Unlike the account, secret and hicInfo fields, this token's accessors are not marked
     * deprecated.
     */
    protected String IAMToken;
    protected String hicInfo;
    protected String uploadEdmToken;
    protected String userId;
    /**
     * Stays false unless setUpdateFile(true) is called; the setter's parameter is named
     * differently, so it writes the field without this.
     */
    protected boolean isUpdateFile = false;
    protected String fileFullPath;
    // 文件参数
    protected String fileName;
    protected String docId;
    protected String docBizType;
    protected String uploadUrl;
    protected String levelCode;
    /**
     * Held as a String, not a number; nothing here parses or range-checks it, so a reader must
     * handle null or non-numeric text.
     */
    protected String timeout;
    protected String tagNames;
    protected String finalSite;

    /**
     * Null until setExtendParams is called; the caller's map reference is kept as given.
     */
    protected Map<String, String> extendParams;

    public String getDocBizType() {
        return docBizType;
    }

    public String getDocId() {
        return docId;
    }

    public Map<String, String> getExtendParams() {
        return extendParams;
    }

    public String getFileFullPath() {
        return fileFullPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFinalSite() {
        return finalSite;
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

    public String getLevelCode() {
        return levelCode;
    }

    public String getTagNames() {
        return tagNames;
    }

    public String getTextStyle() {
        return textStyle;
    }

    public String getTimeout() {
        return timeout;
    }

    public String getUploadEdmToken() {
        return uploadEdmToken;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isUpdateFile() {
        return isUpdateFile;
    }

    public void setDocBizType(String docBizType) {
        this.docBizType = docBizType;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    /**
     * Stores the reference itself, so later changes the caller makes to the map are seen by
     * whoever reads it from this bean.
     */
    public void setExtendParams(Map<String, String> extendParams) {
        this.extendParams = extendParams;
    }

    public void setFileFullPath(String fileFullPath) {
        this.fileFullPath = fileFullPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFinalSite(String finalSite) {
        this.finalSite = finalSite;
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

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }

    public void setTextStyle(String textStyle) {
        this.textStyle = textStyle;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public void setUpdateFile(boolean updateFile) {
        isUpdateFile = updateFile;
    }

    public void setUploadEdmToken(String uploadEdmToken) {
        this.uploadEdmToken = uploadEdmToken;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
