/*
 * Builds the base URL for login requests. A non-empty "domain" metadata entry wins outright.
 * Otherwise the running environment chooses the sit, uat/icsl or production helper, and each
 * helper picks one of two configured URLs depending on PxNetworkUtils.isUniportal(). The result
 * always ends with a slash.
 */
package com.huawei.cbg.phoenix.login.mag;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.cbg.phoenix.https.common.PhxCoreProperty;
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;

public class PxLoginUtils {

    private PxLoginUtils() {
        // The constructor throws, so no instance can exist and every method is used statically.
        throw new IllegalStateException("Utility class");
    }

    public static String getLoginHostUrl() {
        String baseUrl;
        String rawHttpsDomain = PxMetaData.getMetaDataString("domain");
        if (!TextUtils.isEmpty(rawHttpsDomain)) {
            baseUrl = rawHttpsDomain;
        } else {
            String runningEnv = PxMetaData.getRunningEnv();
            if ("sit".equals(runningEnv)) {
                baseUrl = getSitBaseUrl();
            } else if ("uat".equals(runningEnv) || "icsl".equals(runningEnv)) {
                baseUrl = getUatBaseUrl();
            } else {
                // Any other environment, including an unknown or missing one, falls back to the
                // production URL.
                baseUrl = getProBaseUrl();
            }
        }

        // Appends a trailing slash so that relative paths can be joined directly; for example
        // "host/api" becomes "host/api/", while "host/api/" stays unchanged.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }

        return baseUrl;
    }

    private static String getProBaseUrl() {
        String baseUrl;
        // Each of the three helpers makes the same switch: the plain property when isUniportal()
        // is true, and the Mag variant otherwise.
        if (PxNetworkUtils.isUniportal()) {
            baseUrl = PhxCoreProperty.getInstance().getLoginBaseUrlPro();
        } else {
            baseUrl = PhxCoreProperty.getInstance().getLoginBaseUrlProMag();
        }

        return baseUrl;
    }

    private static String getSitBaseUrl() {
        String baseUrl;
        if (PxNetworkUtils.isUniportal()) {
            baseUrl = PhxCoreProperty.getInstance().getLoginBaseUrlSit();
        } else {
            baseUrl = PhxCoreProperty.getInstance().getLoginBaseUrlSitMag();
        }

        return baseUrl;
    }

    private static String getUatBaseUrl() {
        String baseUrl;
        if (PxNetworkUtils.isUniportal()) {
            baseUrl = PhxCoreProperty.getInstance().getLoginBaseUrlUat();
        } else {
            baseUrl = PhxCoreProperty.getInstance().getLoginBaseUrlUatMag();
        }

        return baseUrl;
    }
}
