/*
 * Gives integer ids to bindable variable names for data binding. Id 0, _all, stands for every
 * variable at once.
 */
package com.huawei.cbg.phoenix.location;

//CHECKSTYLE:OFF
public class BR {
  public static final int _all = 0;

  public static final int cancelListener = 1;

  public static final int entity = 2;

  public static final int layerVisible = 3;

  public static final int message = 4;

  public static final int pickFile = 5;

  public static final int translationName = 6;
}
//CHECKSTYLE:ON
