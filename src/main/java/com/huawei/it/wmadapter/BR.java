/*
 * Fixed integer ids for data-binding properties; convertBrIdToString in DataBinderMapperImpl maps
 * them back to names.
 */
package com.huawei.it.wmadapter;

public class BR {
  public static final int _all = 0;

  public static final int cancelListener = 1;

  public static final int entity = 2;

  public static final int layerVisible = 3;

  public static final int message = 4;

  public static final int pickFile = 5;

  public static final int translationName = 6;
}
