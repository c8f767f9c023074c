/*
 * Returns a one-element list holding the given value, built by ListFactory.fromArray from an
 * array.
 */
package com.huawei.atomicwidget.mediaview.selectphoto;

import com.huawei.appatomiccbb.db.ListFactory;

import java.util.List;

public abstract class SingleObjectListUtilsC {
    public static List wrapAsList(Object item) {
        return ListFactory.fromArray(new Object[]{item});
    }
}
