/*
 * Exposes package settings as static getters over one lazily created property loader, built from
 * the wm_config/wmpackage.properties resource path. Each accessor reads or writes exactly one key
 * on that shared instance. The alias name set through setAppAliasName is stored under the same key
 * that getAppAliasName reads.
 */
package com.huawei.it.wmpackage.config;

import com.huawei.it.wmcore.config.WmPropertyLoader;
import com.huawei.it.wmpackage.constant.WmPackageConstant;

/**
 * WmPkgProperty
 *
 */
public class WmPkgProperty extends WmPropertyLoader {

    private static final String TAG = WmPackageConstant.LOG_TAG + "WmPkgProperty";

    private WmPkgProperty() {
        // Passes the fixed resource path to the superclass, which every getter below then queries.
        super("wm_config/wmpackage.properties");
    }

    /**
     * Lazy holder of the singleton instance
     */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first touched, which the JVM does once and thread-safely
         * on the first getInstance call, so construction waits until the first getter or setter
         * runs.
         */
        private static final WmPkgProperty INSTANCE = new WmPkgProperty();

        private SingletonHolder() {
        }
    }

    private static WmPkgProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * set alias name
     *
     * @param name name
     */
    public static void setAppAliasName(String name) {
        WmPkgProperty.getInstance().setValue("alias_name", name);
    }

    /**
     * get alias name
     *
     * @return name
     */
    public static String getAppAliasName() {
        return WmPkgProperty.getInstance().getValue("alias_name");
    }

    public static String getWmListUrl() {
        return WmPkgProperty.getInstance().getValue("wm_list");
    }

    public static String getWeDetailInfoUrl() {
        return WmPkgProperty.getInstance().getValue("wm_detail_info");
    }

    public static String getBaseUrl() {
        return WmPkgProperty.getInstance().getValue("wm_base_url");
    }

    public static String getReferer() {
        return WmPkgProperty.getInstance().getValue("referer");
    }

    public static String getDebugPreviewUrl() {
        return WmPkgProperty.getInstance().getValue("wm_check_upgrade_url_debug_preview");
    }

    public static String getCheckUpgradeUrl() {
        return WmPkgProperty.getInstance().getValue("wm_check_upgrade_url");
    }

    public static String getCommonJsUpdateUrl() {
        return WmPkgProperty.getInstance().getValue("wm_common_js_check_update_url");
    }
}
