/*
 * Mutable width and height record that each dialog owns and the sizing utility compares and
 * overwrites.
 */
package com.huawei.wp.commonui.dialog;

/**
 * 尺寸
 */
public class Size {
    public int width;
    public int height;
}
