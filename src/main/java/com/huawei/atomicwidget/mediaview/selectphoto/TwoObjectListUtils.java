package com.huawei.atomicwidget.mediaview.selectphoto;

import com.huawei.appatomiccbb.db.ListFactory;

import java.util.List;

public abstract class TwoObjectListUtils {
    /**
     * Two-element list in argument order, built via ListFactory.
     */
    public static List wrapAsList(Object first, Object second) {
        return ListFactory.fromArray(new Object[]{first, second});
    }
}
