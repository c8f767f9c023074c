package com.huawei.appatomiccbb.utils;

import java.util.Collection;

/**
 * CollectionUtils
 *
 */
public final class CollectionUtils {

    /**
     * isEmpty
     *
     * @param collection collection
     *
     * @return boolean
     */
    public static boolean isEmpty(Collection collection) {
        return (collection == null || collection.isEmpty());
    }
}
