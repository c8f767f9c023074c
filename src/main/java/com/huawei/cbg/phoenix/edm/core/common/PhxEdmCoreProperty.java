/*
 * Loads EDM endpoint, token, app id and host settings once from a properties asset into a lazily
 * created singleton, and exposes them through getters and setters. The first getInstance call
 * initializes InstanceHolder, whose static field runs the private constructor, which calls
 * readProperty to copy sixteen keys from the returned map into fields. Most settings come in pairs
 * with Pro and Sit suffixes; this class never picks between them, callers do, as
 * EdmUtil.initEdmUrl does with PxMetaData.isProRunning(). Setters change the one shared instance,
 * so a value set anywhere is seen by every later reader.
 */
package com.huawei.cbg.phoenix.edm.core.common;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.util.PhxPropertyUtil;

import java.util.Map;

/**
 * Description: EdmCoreProperty
 */
@Keep
public class PhxEdmCoreProperty {
    /**
     * Base URL pair; EdmUtil.initEdmUrl takes the Pro value when PxMetaData.isProRunning() is
     * true, otherwise the Sit value.
     */
    private String baseEdmBaseUrlPro;
    private String baseEdmBaseUrlSit;
    private String baseEdmDownloadUrlPro;
    private String baseEdmDownloadUrlSit;
    /**
     * Value of BASE_EDM_GET_WAY_APP_ID, appended as the appId parameter by EdmUtil.initEdmUrl.
     */
    private String baseEdmGetWayAppId;
    private String baseEdmTokenPro;
    private String baseEdmTokenSit;
    private String edm3PreviewBaseUrlPro;
    private String edm3PreviewBaseUrlSit;
    private String edm3PreviewUrlPro;
    private String edm3PreviewUrlSit;
    private String edmProMedcs;
    private String edmUat;
    private String hostBeta;
    private String hostMedcs;
    private String hostSG;

    /**
     * Holder idiom: the JVM initializes InstanceHolder once, on first access and under its
     * class-initialization lock, so the asset is read at most once without explicit locking.
     */
    public static PhxEdmCoreProperty getInstance(){
        return InstanceHolder.INSTANCE;
    }
    public static final class InstanceHolder {

        public static final PhxEdmCoreProperty INSTANCE = new PhxEdmCoreProperty();
    }

    /**
     * All loading happens here, before the first getInstance call returns.
     */
    private PhxEdmCoreProperty() {
        readProperty();
    }

    private void readProperty() {
        String configPath = "phx_edm_core_config.properties";

        // Every key below is read with Map.get, so a key missing from the asset leaves its field
        // null instead of failing, and the matching getter then returns null.
        Map<String, String> stringStringMap = PhxPropertyUtil.readPropertyFromAsset(configPath);
        // Key strings must match the asset exactly; a misspelled key yields null silently, not an
        // error.
        setBaseEdmTokenSit(stringStringMap.get("BASE_EDM_TOKEN_SIT"));
        setBaseEdmTokenPro(stringStringMap.get("BASE_EDM_TOKEN_PRO"));
        setBaseEdmBaseUrlSit(stringStringMap.get("BASE_EDM_BASE_URL_SIT"));
        setBaseEdmBaseUrlPro(stringStringMap.get("BASE_EDM_BASE_URL_PRO"));
        setBaseEdmDownloadUrlSit(stringStringMap.get("BASE_EDM_DOWNLOAD_URL_SIT"));
        setBaseEdmDownloadUrlPro(stringStringMap.get("BASE_EDM_DOWNLOAD_URL_PRO"));
        setBaseEdmGetWayAppId(stringStringMap.get("BASE_EDM_GET_WAY_APP_ID"));
        setEdm3PreviewUrlSit(stringStringMap.get("EDM3_PREVIEW_URL_SIT"));
        setEdm3PreviewUrlPro(stringStringMap.get("EDM3_PREVIEW_URL_PRO"));
        setEdm3PreviewBaseUrlSit(stringStringMap.get("EDM3_PREVIEW_BASE_URL_SIT"));
        setEdm3PreviewBaseUrlPro(stringStringMap.get("EDM3_PREVIEW_BASE_URL_PRO"));
        // EDM_UAT, EDM_PRO_MEDCS and the HOST_ keys have no Sit/Pro partner and are stored as
        // single values.
        setEdmUat(stringStringMap.get("EDM_UAT"));
        setEdmProMedcs(stringStringMap.get("EDM_PRO_MEDCS"));
        setHostMedcs(stringStringMap.get("HOST_MEDCS"));
        setHostSG(stringStringMap.get("HOST_SG"));
        setHostBeta(stringStringMap.get("HOST_BETA"));
    }

    /**
     * Getters return the stored value as is, which may be null or an empty string depending on the
     * asset.
     */
    public String getBaseEdmBaseUrlPro() {
        return baseEdmBaseUrlPro;
    }

    public String getBaseEdmBaseUrlSit() {
        return baseEdmBaseUrlSit;
    }

    public String getBaseEdmDownloadUrlPro() {
        return baseEdmDownloadUrlPro;
    }

    public String getBaseEdmDownloadUrlSit() {
        return baseEdmDownloadUrlSit;
    }

    public String getBaseEdmGetWayAppId() {
        return baseEdmGetWayAppId;
    }

    public String getBaseEdmTokenPro() {
        return baseEdmTokenPro;
    }

    public String getBaseEdmTokenSit() {
        return baseEdmTokenSit;
    }

    public String getEdm3PreviewBaseUrlPro() {
        return edm3PreviewBaseUrlPro;
    }

    public String getEdm3PreviewBaseUrlSit() {
        return edm3PreviewBaseUrlSit;
    }

    public String getEdm3PreviewUrlPro() {
        return edm3PreviewUrlPro;
    }

    public String getEdm3PreviewUrlSit() {
        return edm3PreviewUrlSit;
    }

    public String getEdmProMedcs() {
        return edmProMedcs;
    }

    public String getEdmUat() {
        return edmUat;
    }

    public String getHostBeta() {
        return hostBeta;
    }

    public String getHostMedcs() {
        return hostMedcs;
    }

    public String getHostSG() {
        return hostSG;
    }

    /**
     * Setters overwrite the shared instance's field without checks, so a null or empty value
     * replaces the loaded one for every caller. That includes the base URL and app id that
     * EdmUtil.initEdmUrl appends.
     */
    public void setBaseEdmBaseUrlPro(String baseEdmBaseUrlPro) {
        this.baseEdmBaseUrlPro = baseEdmBaseUrlPro;
    }

    public void setBaseEdmBaseUrlSit(String baseEdmBaseUrlSit) {
        this.baseEdmBaseUrlSit = baseEdmBaseUrlSit;
    }

    public void setBaseEdmDownloadUrlPro(String baseEdmDownloadUrlPro) {
        this.baseEdmDownloadUrlPro = baseEdmDownloadUrlPro;
    }

    public void setBaseEdmDownloadUrlSit(String baseEdmDownloadUrlSit) {
        this.baseEdmDownloadUrlSit = baseEdmDownloadUrlSit;
    }

    public void setBaseEdmGetWayAppId(String baseEdmGetWayAppId) {
        this.baseEdmGetWayAppId = baseEdmGetWayAppId;
    }

    public void setBaseEdmTokenPro(String baseEdmTokenPro) {
        this.baseEdmTokenPro = baseEdmTokenPro;
    }

    public void setBaseEdmTokenSit(String baseEdmTokenSit) {
        this.baseEdmTokenSit = baseEdmTokenSit;
    }

    public void setEdm3PreviewBaseUrlPro(String edm3PreviewBaseUrlPro) {
        this.edm3PreviewBaseUrlPro = edm3PreviewBaseUrlPro;
    }

    public void setEdm3PreviewBaseUrlSit(String edm3PreviewBaseUrlSit) {
        this.edm3PreviewBaseUrlSit = edm3PreviewBaseUrlSit;
    }

    public void setEdm3PreviewUrlPro(String edm3PreviewUrlPro) {
        this.edm3PreviewUrlPro = edm3PreviewUrlPro;
    }

    public void setEdm3PreviewUrlSit(String edm3PreviewUrlSit) {
        this.edm3PreviewUrlSit = edm3PreviewUrlSit;
    }

    public void setEdmProMedcs(String edmProMedcs) {
        this.edmProMedcs = edmProMedcs;
    }

    public void setEdmUat(String edmUat) {
        this.edmUat = edmUat;
    }

    public void setHostBeta(String hostBeta) {
        this.hostBeta = hostBeta;
    }

    public void setHostMedcs(String hostMedcs) {
        this.hostMedcs = hostMedcs;
    }

    public void setHostSG(String hostSG) {
        this.hostSG = hostSG;
    }
}
