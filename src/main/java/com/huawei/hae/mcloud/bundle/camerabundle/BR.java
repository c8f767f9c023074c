/*
 * Integer ids, one per name, with _all as zero; the class holds only these constants and no
 * behavior.
 */
package com.huawei.hae.mcloud.bundle.camerabundle;

public class BR {
    public final static int cancelListener = 0x01;
    public final static int _all = 0x00;
    public final static int entity = 0x02;
    public final static int layerVisible = 0x03;
    public final static int message = 0x04;
    public final static int pickFile = 0x05;
    public final static int translationName = 0x06;
}
