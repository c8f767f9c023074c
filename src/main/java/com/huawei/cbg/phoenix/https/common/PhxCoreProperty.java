/*
 * A singleton of read-only settings: the first getInstance call fills fifteen final fields from
 * the asset's map, and each getter returns its field unchanged. Each field takes the upper-snake
 * form of its name, e.g. loginBaseUrlUatMag from LOGIN_BASE_URL_UAT_MAG. Nothing reloads the
 * asset, so edits only take effect in a new process.
 */
package com.huawei.cbg.phoenix.https.common;

import com.huawei.cbg.phoenix.util.PhxPropertyUtil;

import java.util.Map;

/**
 * Hosts of the Phoenix core, per environment, read once from the asset
 * {@code phx_core_config.properties}: the app and sign-in base URLs and the old-to-new MAG domain
 * suffixes. A key missing from the file gives null.
 */
public final class PhxCoreProperty {
    private final String appBaseUrlPro;

    private final String appBaseUrlSit;

    private final String appBaseUrlIcsl;

    private final String loginBaseUrlPro;

    private final String loginBaseUrlSit;

    private final String loginBaseUrlUat;

    private final String loginBaseUrlProMag;

    private final String loginBaseUrlSitMag;

    private final String loginBaseUrlUatMag;

    /**
     * The six mag fields come in Old and New pairs for SIT, UAT and PRO; this class only stores
     * them and applies neither value.
     */
    private final String magSitOld;

    private final String magSitNew;

    private final String magUatOld;

    private final String magUatNew;

    private final String magProOld;

    private final String magProNew;

    /**
     * Private, so getInstance is the only way to an instance. All fields are final and set here,
     * so an instance never changes after construction.
     */
    private PhxCoreProperty() {
        Map<String, String> map = PhxPropertyUtil.readPropertyFromAsset("phx_core_config.properties");
        appBaseUrlPro = map.get("APP_BASE_URL_PRO");
        appBaseUrlSit = map.get("APP_BASE_URL_SIT");
        appBaseUrlIcsl = map.get("APP_BASE_URL_ICSL");
        loginBaseUrlPro = map.get("LOGIN_BASE_URL_PRO");
        loginBaseUrlSit = map.get("LOGIN_BASE_URL_SIT");
        loginBaseUrlUat = map.get("LOGIN_BASE_URL_UAT");
        loginBaseUrlProMag = map.get("LOGIN_BASE_URL_PRO_MAG");
        loginBaseUrlSitMag = map.get("LOGIN_BASE_URL_SIT_MAG");
        loginBaseUrlUatMag = map.get("LOGIN_BASE_URL_UAT_MAG");
        magSitOld = map.get("MAG_SIT_OLD");
        magSitNew = map.get("MAG_SIT_NEW");
        magUatOld = map.get("MAG_UAT_OLD");
        magUatNew = map.get("MAG_UAT_NEW");
        magProOld = map.get("MAG_PRO_OLD");
        magProNew = map.get("MAG_PRO_NEW");
    }

    public static PhxCoreProperty getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** Lazy holder: the asset is read on first use. */
    private static final class InstanceHolder {
        /**
         * The JVM initializes this holder once, on first access from getInstance and under its
         * class-initialization lock, so concurrent first calls all see the same fully built
         * instance.
         */
        private static final PhxCoreProperty INSTANCE = new PhxCoreProperty();
    }

    public String getAppBaseUrlPro() {
        return appBaseUrlPro;
    }

    public String getAppBaseUrlSit() {
        return appBaseUrlSit;
    }

    public String getAppBaseUrlIcsl() {
        return appBaseUrlIcsl;
    }

    public String getLoginBaseUrlPro() {
        return loginBaseUrlPro;
    }

    public String getLoginBaseUrlSit() {
        return loginBaseUrlSit;
    }

    public String getLoginBaseUrlUat() {
        return loginBaseUrlUat;
    }

    public String getLoginBaseUrlProMag() {
        return loginBaseUrlProMag;
    }

    public String getLoginBaseUrlSitMag() {
        return loginBaseUrlSitMag;
    }

    public String getLoginBaseUrlUatMag() {
        return loginBaseUrlUatMag;
    }

    public String getMagSitOld() {
        return magSitOld;
    }

    public String getMagSitNew() {
        return magSitNew;
    }

    public String getMagUatOld() {
        return magUatOld;
    }

    public String getMagUatNew() {
        return magUatNew;
    }

    public String getMagProOld() {
        return magProOld;
    }

    public String getMagProNew() {
        return magProNew;
    }
}
