/*
 * String constants: a namespace and three keys for default config, remote config and last fetch
 * time.
 */
package com.huawei.hms.network.embeded;

public class RemoteConfigKeys {
    public static final String NAMESPACE = "RemoteConfig";
    public static final String DEFAULT_CONFIG_KEY = "KEY_DEFAULT_CONFIG";
    public static final String REMOTE_CONFIG_KEY = "KEY_REMOTE_CONFIG";
    public static final String LAST_FETCH_TIME_KEY = "KEY_LAST_FETCH_TIME";

    /**
     * Throws on any instantiation, so the class is used only for its constants.
     */
    public RemoteConfigKeys() {
        throw new IllegalStateException("Utility class");
    }
}
