package com.huawei.byod.sdk.sqlite;

import com.huawei.anyoffice.sdk.sandbox.EncryptTool;

/**
 * The key of the app's encrypted databases: the sandbox's steady key.
 */
public class DbKeyUtil {
    private DbKeyUtil() {
    }

    public static byte[] getDbKey() {
        return EncryptTool.getSteadyKey();
    }
}
