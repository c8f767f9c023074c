package com.huawei.appatomiccbb.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists made from arrays, in array order.
 */
public abstract class ListFactory {
    public static List fromArray(Object[] input) {
        return new ArrayList(Arrays.asList(input));
    }
}
