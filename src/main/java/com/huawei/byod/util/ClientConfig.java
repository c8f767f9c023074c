package com.huawei.byod.util;

/**
 * Settings of the iDesk SDK that its parts share: the app's work folder and the log path.
 */
public class ClientConfig {
    /**
     * The app's work folder, as given at init.
     */
    public static String FOLDPACKAGE = "";
    /**
     * Folder of the SDK's log files.
     */
    public static String FILELOGPATH = "";
    /**
     * True until the host sets its own log path and level.
     */
    public static boolean isUseDefaultLogParam = true;

    private ClientConfig() {
    }
}
