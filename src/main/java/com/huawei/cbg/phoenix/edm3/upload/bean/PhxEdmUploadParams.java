/*
 * Upload parameters for one EDM request, extending the request bean with an optional app ID and
 * EDM base URL. When either of these is empty, getProjectId and getEdmBaseUrl fall back to the
 * values configured on PhxEdm. copy2Single clones every field and then overrides the file path and
 * name, giving per-file params for batch uploads.
 */
package com.huawei.cbg.phoenix.edm3.upload.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.edm3.PhxEdm;

@Keep
public class PhxEdmUploadParams extends PhxEdmUploadRequestBean {
    // 租户标识，同 projectId；不传则使用 PhxEdm 配置的 appId
    private String appId;

    // EDM 域名；不传则使用 PhxEdm 配置的默认域名地址
    private String edmBaseUrl;

    /**
     * Copies everything first and then replaces path and name, so the batch's shared settings
     * carry over to each file.
     */
    public PhxEdmUploadParams copy2Single(String fileFullPath, String fileName) {
        PhxEdmUploadParams uploadParams = new PhxEdmUploadParams();
        copyTo(uploadParams);
        uploadParams.setFileFullPath(fileFullPath);
        uploadParams.setFileName(fileName);
        return uploadParams;
    }

    /**
     * Reads the appId and edmBaseUrl fields directly rather than through the getters, so an empty
     * value stays empty in the copy and still falls back to PhxEdm when it is used.
     */
    public void copyTo(PhxEdmUploadParams uploadParams) {
        uploadParams.setUserId(userId);
        uploadParams.setFileFullPath(fileFullPath);
        uploadParams.setFileName(fileName);
        uploadParams.setDocBizType(docBizType);
        uploadParams.setTextStyle(textStyle);
        uploadParams.setTagNames(tagNames);
        uploadParams.setLevelCode(levelCode);
        uploadParams.setFinalSite(finalSite);
        uploadParams.setUpdateFile(isUpdateFile);
        uploadParams.setDocId(docId);
        uploadParams.setUploadEdmToken(uploadEdmToken);
        uploadParams.setIAMToken(IAMToken);
        uploadParams.setIAmAccount(iAmAccount);
        uploadParams.setIAmSecret(iAmSecret);
        uploadParams.setHicInfo(hicInfo);
        uploadParams.setUploadUrl(uploadUrl);
        uploadParams.setAppId(appId);
        uploadParams.setEdmBaseUrl(edmBaseUrl);
        uploadParams.setExtendParams(extendParams);
        uploadParams.setTimeout(getTimeout());
    }

    public String getAppId() {
        return appId;
    }

    public String getEdmBaseUrl() {
        if (!TextUtils.isEmpty(edmBaseUrl)) {
            return edmBaseUrl;
        }
        return PhxEdm.getInstance().getEdmBaseUrl();
    }

    /**
     * The project ID is the appId when that is non-empty, otherwise the app ID configured on
     * PhxEdm.
     */
    public String getProjectId() {
        if (!TextUtils.isEmpty(getAppId())) {
            return getAppId();
        }
        return PhxEdm.getInstance().getAppId();
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEdmBaseUrl(String edmBaseUrl) {
        this.edmBaseUrl = edmBaseUrl;
    }
}
