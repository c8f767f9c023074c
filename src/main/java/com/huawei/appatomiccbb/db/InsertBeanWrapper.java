/*
 * Wraps one bean in a one-element unmodifiable list for the insert path.
 */
package com.huawei.appatomiccbb.db;

import java.util.List;

public abstract class InsertBeanWrapper {
    public static List toList(Object bean) {
        return ObjectArrayListUtils.toUnmodifiableList(new Object[]{bean});
    }
}
