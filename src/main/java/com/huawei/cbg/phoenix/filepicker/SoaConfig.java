package com.huawei.cbg.phoenix.filepicker;

import com.huawei.cbg.phoenix.util.PhxPropertyUtil;

import java.util.Map;

/**
 * The file picker's upload (SOA token) URLs for the test and production environments, read once
 * from the Phoenix core config asset.
 */
public final class SoaConfig {
    private static final String CONFIG_FILE = "phx_core_config.properties";

    public static SoaConfig instance;

    public String sitUrl;

    public String proUrl;

    public static synchronized SoaConfig getInstance() {
        if (instance == null) {
            instance = new SoaConfig();
            instance.init();
        }
        return instance;
    }

    /**
     * Reads both URLs from the config asset; a missing key leaves that URL null.
     */
    public void init() {
        Map<String, String> map = PhxPropertyUtil.readPropertyFromAsset(CONFIG_FILE);
        sitUrl = map.get("SOA_TOKEN_URL_SIT");
        proUrl = map.get("SOA_TOKEN_URL_PRO");
    }
}
