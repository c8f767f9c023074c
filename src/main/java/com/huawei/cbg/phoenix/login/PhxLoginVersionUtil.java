package com.huawei.cbg.phoenix.login;

import androidx.annotation.Keep;

@Keep
public class PhxLoginVersionUtil {

    /**
     * The class holds only static members, and throwing here also blocks creating it through
     * reflection.
     */
    private PhxLoginVersionUtil() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * get sdk info
     * @return sdk info
     */
    public static String getSdk() {
        // Joins name and version with an underscore, giving "phoenixlogin_1.9.1".
        return getSdkName() + "_" + getSdkVersion();
    }

    /**
     * get sdk name
     * @return sdk name
     */
    public static String getSdkName() {
        return "phoenixlogin";
    }

    /**
     * get sdk version
     * @return sdk version
     */
    public static String getSdkVersion() {
        return "1.9.1";
    }

}
