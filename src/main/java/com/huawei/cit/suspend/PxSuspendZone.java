package com.huawei.cit.suspend;

import android.graphics.Rect;
import android.view.Gravity;

/**
 * Where a suspend view sits in its window: the side it keeps to (gravity), its size, its distance
 * from that side (marginX) and from the top (topY). The window layout works out its bounds on the
 * screen, which tell whether two zones overlap.
 */
public class PxSuspendZone {
    private int gravity = Gravity.RIGHT | Gravity.TOP;
    private int width;
    private int height;
    private int marginX;
    private int topY;
    private final Rect bounds = new Rect();

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMarginX() {
        return marginX;
    }

    public void setMarginX(int marginX) {
        this.marginX = marginX;
    }

    public int getTopY() {
        return topY;
    }

    public void setTopY(int topY) {
        this.topY = topY;
    }

    /**
     * @return the zone on the screen, as last worked out for a screen width
     */
    public Rect getBounds() {
        return bounds;
    }

    /**
     * Works out the zone on a screen of the given width.
     */
    public void updateBounds(int screenWidth) {
        int left = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT
                ? screenWidth - marginX - width : marginX;
        bounds.set(left, topY, left + width, topY + height);
    }

    /**
     * @return whether the two zones do not overlap on the screen
     */
    public boolean disjoint(PxSuspendZone other) {
        return !Rect.intersects(bounds, other.bounds);
    }
}
