// Stand-in for Baidu mapcom SDK's Stroke.
package com.baidu.mapcom.map;

/**
 * An outline's width and colour.
 */
public final class Stroke {
    public final int strokeWidth;
    public final int color;

    public Stroke(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }
}
