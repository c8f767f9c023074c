/*
 * The model object handed to Glide for one EDM image: document id and version, sub type, file
 * name, target size, URL, base URL and auth values. PhxLibraryGlideModule registers its loader for
 * this type. It has no logic, and every getter returns its field unchanged. Unlike the request and
 * download beans, no value here falls back to PhxEdm's global settings, so whoever builds the
 * model must fill in everything the loader needs.
 */
package com.huawei.cbg.phoenix.edm3.glide.bean;

/**
 * PhxEdmImage
 */
public class PhxEdmImage {
    private String docId;

    private String docVersion;

    private String subType;

    private String fileName;

    /**
     * width and height are ints that stay 0 unless set, and no range is checked here.
     */
    private int width;

    private int height;

    /**
     * token is separate from IAMToken, and each has its own accessor pair.
     */
    private String token;

    private String url;

    /**
     * getEdmBaseUrl returns this field as is, so an unset value stays null here instead of taking
     * the global base URL.
     */
    private String edmBaseUrl;

    private String appId;

    /**
     * appId and projectId are independent fields; neither getter consults the other.
     */
    private String projectId;

    private String iAmSecret;

    private String iAmAccount;

    private String IAMToken;

    private String hicInfo;

    public String getAppId() {
        return appId;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocVersion() {
        return docVersion;
    }

    public String getEdmBaseUrl() {
        return edmBaseUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public int getHeight() {
        return height;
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

    public String getProjectId() {
        return projectId;
    }

    public String getSubType() {
        return subType;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocVersion(String docVersion) {
        this.docVersion = docVersion;
    }

    public void setEdmBaseUrl(String edmBaseUrl) {
        this.edmBaseUrl = edmBaseUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
