/*
 * Numeric ids for this module's bindable properties; DataBinderMapperImpl.BrIdMap maps them back
 * to names.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker;

/**
 * 作 用：BR
 */
public class BR {
  public static final int _all = 0;

  public static final int cancelListener = 1;

  public static final int entity = 2;

  public static final int layerVisible = 3;

  public static final int message = 4;

  public static final int pickFile = 5;

  public static final int translationName = 6;
}
