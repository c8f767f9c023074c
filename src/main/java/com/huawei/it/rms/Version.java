/*
 * Holds the library's version and build time constants and joins them into one info line.
 */
package com.huawei.it.rms;

public class Version {
    public static final String VERSION="1.1.1";
    public static final String BUILDDATE="2023-11-01 17:08:20";
    public static String getVersionInfo(){

        return "com.huawei.rms.aadrms version:"+ VERSION +", Compile at:"+BUILDDATE;
    }
}
