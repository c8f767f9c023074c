/*
 * Describes a request for an EDM image or thumbnail: which document, version, format, page and
 * index, which image type, what thumbnail size, and which auth values to send. Apart from two
 * getters, members just store and return fields. getEdmBaseUrl and getProjectId fall back to the
 * PhxEdm singleton's global settings when the bean's own value is null or empty. @Keep keeps the
 * class and its members through code shrinking.
 */
package com.huawei.cbg.phoenix.edm3.image.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.huawei.cbg.phoenix.edm3.PhxEdm;

/**
 * PhxEdmImageRequestBean
 */
@Keep
public class PhxEdmImageRequestBean {
    private String edmBaseUrl;

    private String docId;

    private String userId;

    private String docVersion;

    private String docFormat;

    /**
     * pageNum and documentIndex are plain ints that default to 0 when never set, and no range is
     * checked here.
     */
    private int pageNum;

    private int documentIndex;

    private String type;

    private String imageType;

    private String hicInfo;

    private String iAmAccount;

    private String IAMToken;

    private String iAmSecret;

    /**
     * The thumbnail size is given in ints and defaults to 0 when not set.
     */
    private int thumbWidth;

    private int thumbHeight;

    private String token;

    private String url;

    private String appId;

    public String getAppId() {
        return appId;
    }

    public String getDocFormat() {
        return docFormat;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocVersion() {
        return docVersion;
    }

    public int getDocumentIndex() {
        return documentIndex;
    }

    /**
     * Returns the bean's own base URL when it is not null or empty. Otherwise it reads PhxEdm's
     * global value on each call rather than caching it.
     */
    public String getEdmBaseUrl() {
        if (!TextUtils.isEmpty(edmBaseUrl)) {
            return edmBaseUrl;
        }
        return PhxEdm.getInstance().getEdmBaseUrl();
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

    public String getImageType() {
        return imageType;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * This bean has no projectId field, so the result is appId when it is non-empty, else PhxEdm's
     * global appId. For example, appId null or "" returns the global value, and appId "a1" returns
     * "a1".
     */
    public String getProjectId() {
        if (!TextUtils.isEmpty(getAppId())) {
            return getAppId();
        }
        return PhxEdm.getInstance().getAppId();
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDocFormat(String docFormat) {
        this.docFormat = docFormat;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocVersion(String docVersion) {
        this.docVersion = docVersion;
    }

    public void setDocumentIndex(int documentIndex) {
        this.documentIndex = documentIndex;
    }

    public void setEdmBaseUrl(String edmBaseUrl) {
        this.edmBaseUrl = edmBaseUrl;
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

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints only some fields: docId, edmBaseUrl, appId, hicInfo, iAmAccount, IAMToken and
     * iAmSecret are left out, while token and url are included. thumbHeight is printed before
     * thumbWidth.
     */
    @NonNull
    @Override
    public String toString() {
        return "PhxEdmImageRequestBean{" + "userId=" + userId + ", docVersion=" + docVersion + ", docFormat="
            + docFormat + ", pageNum=" + pageNum + ", documentIndex=" + documentIndex + ", type=" + type + ", imageType="
            + imageType + ", thumbHeight=" + thumbHeight + ", thumbWidth=" + thumbWidth + ", token=" + token + ", url="
            + url + '}';
    }
}
