/*
 * Two public, non-final mode codes, 1 and 2.
 */
package com.huawei.cbg.phoenix.cit.widget;

public class ModeConstants {

    public static int modeFirst = 1;

    public static int modeSecond = 2;
}
