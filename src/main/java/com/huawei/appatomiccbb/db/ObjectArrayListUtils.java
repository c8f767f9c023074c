/*
 * Copies an array into a read-only list, keeping element order.
 */
package com.huawei.appatomiccbb.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * db 批量转换工具类
 */
public abstract class ObjectArrayListUtils {
    /**
     * A null array or any null element throws NullPointerException; an empty array gives an empty
     * list. Later changes to the array do not show in the result.
     */
    public static  List toUnmodifiableList(Object[] input){
        List target = new ArrayList(input.length);
        for(Object obj:input){
            target.add(Objects.requireNonNull(obj));
        }
        return Collections.unmodifiableList(target);
    }
}
