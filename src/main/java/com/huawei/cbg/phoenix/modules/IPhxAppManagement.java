/*
 * Declares app-management operations that report through a Callback: update checks for the host
 * app, a given appId, H5 pages and mini apps, listing mini apps, and setting the gateway host and
 * path. Update results come back as PhxUpdateInfo, which pairs a PhxApplicationInfo describing the
 * package with a PhxUpdateRule holding description, tips and suggestion text. All three are plain
 * mutable holders with no validation.
 */
package com.huawei.cbg.phoenix.modules;

import com.huawei.cbg.phoenix.callback.Callback;

import java.util.Arrays;
import java.util.List;

/**
 * ## 概述<br>
 * IPhxAppManagement是凤凰应用模块，包含应用的升级，版本检测
 */
public interface IPhxAppManagement extends IPhxModule {

    /**
     * @param callback 检查App是否有更新
     */
    void checkAppUpdate(Callback<PhxUpdateInfo> callback);

    /**
     * @param callback 检查App是否有更新
     */
    void checkAppUpdateV3(Callback<PhxUpdateInfo> callback);

    /**
     * 检查指定appId的App是否有更新
     *
     * @param appId    appId
     * @param callback return info
     */
    void checkAppUpdateV3(String appId, Callback<PhxUpdateInfo> callback);

    /**
     * @param pageId   页面id
     * @param callback 检查page(H5页面)是否有更新
     */
    void checkDynamicPageUpdate(String pageId, int version, Callback<PhxUpdateInfo> callback);

    /**
     * 检查page(H5页面)是否有更新V3
     *
     * @param pageId   pageId
     * @param callback return info
     */
    void checkDynamicPageUpdateV3(String pageId, int version, Callback<PhxUpdateInfo> callback);

    /**
     * 获取小程序列表
     *
     * @param callback return list
     */
    void getMiniAppList(Callback<List<PhxApplicationInfo>> callback);

    /**
     * 检查小程序是否有更新
     *
     * @param appId       appId
     * @param callback return info
     */
    void checkMiniAppUpdate(String appId, int versionCode, Callback<PhxUpdateInfo> callback);

    /**
     * check miniapp update V3
     *
     * @param appId    appId
     * @param callback return info
     */
    void checkMiniAppUpdateV3(String appId, int versionCode, Callback<PhxUpdateInfo> callback);

    /**
     * 设置服务器
     *
     * @param apigwHost apigwHost
     * @param apigwPath apigwPath
     */
    void apigwSettings(String apigwHost, String apigwPath);

    /**
     * Either field stays null until its setter is called, so readers must null-check
     * getApplication and getRule.
     */
    class PhxUpdateInfo {
        private PhxApplicationInfo application;
        private PhxUpdateRule rule;

        public PhxApplicationInfo getApplication() {
            return application;
        }

        public void setApplication(PhxApplicationInfo application) {
            this.application = application;
        }

        public PhxUpdateRule getRule() {
            return rule;
        }

        public void setRule(PhxUpdateRule rule) {
            this.rule = rule;
        }
    }

    /**
     * Fields are filled one by one through setters and none is required, so every getter except
     * getKeywords returns null for a field that was never set.
     */
    class PhxApplicationInfo {
        private String name;

        private String description;

        private String iconUrl;

        private String downloadUrl;

        private String id;

        private String type;

        private String digest;

        /**
         * No array is ever shared with callers: the setter stores a copy and the getter hands out
         * another.
         */
        private String[] keywords;

        private String version;

        /**
         * This is a boxed Long, so an unset code reads back as null, and unboxing it to long
         * throws NullPointerException.
         */
        private Long versionCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public String[] getKeywords() {
            // Returns a fresh copy on each call, or an empty array when nothing was set. For
            // example, after setKeywords(new String[]{"a", "b"}) each call yields a new
            // two-element array, and writing into it leaves the stored keywords unchanged.
            return keywords == null ? new String[0] : Arrays.copyOf(keywords, keywords.length);
        }

        public void setKeywords(String[] keywords) {
            // keywords must be non-null, because keywords.length throws NullPointerException on
            // null. The copy means later changes to the caller's array do not reach this object.
            this.keywords = Arrays.copyOf(keywords, keywords.length);
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public Long getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(Long versionCode) {
            this.versionCode = versionCode;
        }
    }

    class PhxUpdateRule {

        /**
         * The update codes are Strings rather than ints, so comparisons against them need equals,
         * not ==.
         */
        public static final String UNNEED_UPDATE = "0";
        public static final String FORCE_UPDATE = "2";
        /**
         * All three text fields are free-form and start as null.
         */
        private String updateDescription;
        private String updateTips;
        private String updateSuggest;

        public String getUpdateDescription() {
            return updateDescription;
        }

        public void setUpdateDescription(String updateDescription) {
            this.updateDescription = updateDescription;
        }

        public String getUpdateTips() {
            return updateTips;
        }

        public void setUpdateTips(String updateTips) {
            this.updateTips = updateTips;
        }

        public String getUpdateSuggest() {
            return updateSuggest;
        }

        public void setUpdateSuggest(String updateSuggest) {
            this.updateSuggest = updateSuggest;
        }
    }
}
