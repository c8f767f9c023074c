/*
 * Wraps one value in a one-element list built by ListFactory.fromArray from a single-slot array.
 */
package com.huawei.atomicwidget.mediaview.selectphoto;

import com.huawei.appatomiccbb.db.ListFactory;

import java.util.List;

public abstract class SingleObjectListUtilsA {
    public static List wrapAsList(Object item) {
        return ListFactory.fromArray(new Object[]{item});
    }
}
