package com.huawei.it.wmruntime;

/**
 * a companion class to generated Binding classes containing constants mapped to the variables in the layout files.
 */
public class BR {
  /**
   * Id 0 is reserved to mean all bindable properties, so variable ids start at 1.
   */
  public static final int _all = 0;

  public static final int cancelListener = 1;

  public static final int entity = 2;

  public static final int layerVisible = 3;

  public static final int message = 4;

  public static final int pickFile = 5;

  public static final int translationName = 6;
}
