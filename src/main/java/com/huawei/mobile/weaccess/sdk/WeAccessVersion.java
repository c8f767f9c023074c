/*
 * Holds the SDK version, a second string named SSL_VERSION and the build timestamp; getVersionInfo
 * joins only the SDK version and timestamp into one line.
 */
package com.huawei.mobile.weaccess.sdk;

/**
 * WeAccess版本信息
 */
public class WeAccessVersion {
    /**
     * VERSION
     */
    public static final String VERSION = "1.0.0001";

    /**
     * SSL_VERSION
     */
    public static final String SSL_VERSION = "1.0.6";

    /**
     * BUILDDATE
     */
    public static final String BUILDDATE = "2024-01-31 18:15:59";

    /**
     * 获取版本信息.
     *
     * @return 版本信息
     */
    public static String getVersionInfo() {
        return "WeAccess version:" + VERSION + ", Compile at:" + BUILDDATE;
    }
}
