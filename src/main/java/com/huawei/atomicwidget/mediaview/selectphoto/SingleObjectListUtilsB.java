/*
 * Puts a single value into a one-element list created by ListFactory.fromArray from an array.
 */
package com.huawei.atomicwidget.mediaview.selectphoto;

import com.huawei.appatomiccbb.db.ListFactory;

import java.util.List;

public abstract class SingleObjectListUtilsB {
    public static List wrapAsList(Object item) {
        return ListFactory.fromArray(new Object[]{item});
    }
}
