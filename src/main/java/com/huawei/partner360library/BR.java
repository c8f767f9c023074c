/*
 * Integer ids for data binding variable names; DataBinderMapperImpl.InnerBrLookup maps each number
 * back to its name.
 */
package com.huawei.partner360library;

public class BR {
    public static final int _all = 0;

    public static final int cancelListener = 1;

    public static final int entity = 2;

    public static final int layerVisible = 3;

    public static final int message = 4;

    public static final int pickFile = 5;

    public static final int translationName = 6;
}
