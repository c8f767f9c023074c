/*
 * Integer ids naming bindable properties; zero is "_all", the only id the mapper's name lookup
 * knows.
 */
package com.huawei.it.wmbridge;

public class BR {
  public static final int _all = 0;

  public static final int cancelListener = 1;

  public static final int entity = 2;

  public static final int layerVisible = 3;

  public static final int message = 4;

  public static final int pickFile = 5;

  public static final int translationName = 6;
}
