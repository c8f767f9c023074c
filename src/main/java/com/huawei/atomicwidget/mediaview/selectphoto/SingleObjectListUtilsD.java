/*
 * Builds a list with exactly one element, the given value, through ListFactory.fromArray on an
 * array.
 */
package com.huawei.atomicwidget.mediaview.selectphoto;

import com.huawei.appatomiccbb.db.ListFactory;

import java.util.List;

public abstract class SingleObjectListUtilsD {
    public static List wrapAsList(Object item) {
        return ListFactory.fromArray(new Object[]{item});
    }
}
