/*
 * Wraps two values, first then second, into a list built by ListFactory.fromArray.
 */
package com.huawei.atomicwidget.mediaview.selectphoto;

import com.huawei.appatomiccbb.db.ListFactory;

import java.util.List;

public abstract class PairListUtils {
    public static List wrapPairAsList(Object first, Object second) {
        return ListFactory.fromArray(new Object[]{first, second});
    }
}
