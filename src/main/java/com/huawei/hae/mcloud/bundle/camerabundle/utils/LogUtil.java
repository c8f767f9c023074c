/*
 * Formats a variable number of arguments into one log string with the prefix "inParams " and "|"
 * between items.
 */
package com.huawei.hae.mcloud.bundle.camerabundle.utils;

import java.util.Arrays;

public class LogUtil {

    private LogUtil() {
    }

    /**
     *  in params to string
     * @param params in params
     * @return in params
     */
    public static String buildInParams(Object... params) {
        StringBuilder sb = new StringBuilder("inParams ");

        // A null or empty argument array gives just the prefix.
        if (params == null || params.length <= 0) {
            return sb.toString();
        }

        int length = params.length;
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                sb.append("|");
            }

            Object object = params[i];
            // Object arrays are expanded with Arrays.toString; for example ("a", new Object[]{1,
            // 2}, null) gives "inParams a|[1, 2]|null".
            if (!(object instanceof Object[])) {
                sb.append(params[i]);
            } else {
                sb.append(Arrays.toString((Object[]) params[i]));
            }
        }

        return sb.toString();
    }
}
