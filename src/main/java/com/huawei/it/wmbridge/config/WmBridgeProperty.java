package com.huawei.it.wmbridge.config;

import com.huawei.it.wmcore.config.WmPropertyLoader;

/**
 * The bridge's settings from wm_config/wmbridge.properties, which the host may override: the H5
 * whitelist (domain) and the hosts that fetch may call.
 */
public class WmBridgeProperty extends WmPropertyLoader {
    private static final String KEY_DOMAIN = "domain";

    private static final String KEY_FETCH_DEFAULT_HOSTNAME = "fetch_default_hostname";

    private static final String KEY_FETCH_HOSTNAME_LIST = "fetch_hostname_list";

    private WmBridgeProperty() {
        super("wm_config/wmbridge.properties");
    }

    private static class SingletonHolder {
        private static final WmBridgeProperty INSTANCE = new WmBridgeProperty();
    }

    private static WmBridgeProperty getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static String[] getDomain() {
        return getInstance().getArray(KEY_DOMAIN);
    }

    public static void setDomain(String[] domain) {
        getInstance().setArray(KEY_DOMAIN, domain);
    }

    public static String getFetchDefaultHostname() {
        return getInstance().getValue(KEY_FETCH_DEFAULT_HOSTNAME);
    }

    public static void setFetchDefaultHostname(String hostname) {
        getInstance().setValue(KEY_FETCH_DEFAULT_HOSTNAME, hostname);
    }

    public static String[] getFetchHostnameList() {
        return getInstance().getArray(KEY_FETCH_HOSTNAME_LIST);
    }

    public static void setFetchHostnameList(String[] hostnameList) {
        getInstance().setArray(KEY_FETCH_HOSTNAME_LIST, hostnameList);
    }
}
