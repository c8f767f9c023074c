package com.huawei.it.wmcore.utils;

import java.util.Collection;

/**
 * Collection helpers.
 */
public class WmListUtil {
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
