/*
 * Wraps a Baidu circle overlay behind the shared Circle interface. Equality, hashing, removal and
 * visibility all go to the wrapped circle, so two wrappers around one overlay compare equal.
 */
package com.huawei.gaia.map.baidu.adapter;

import com.huawei.gaia.map.base.model.Circle;

public class BaiduCircle implements Circle {

    private final com.baidu.mapcom.map.Circle circle;

    public BaiduCircle(com.baidu.mapcom.map.Circle circle) {
        this.circle = circle;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BaiduCircle)) {
            return false;
        }
        BaiduCircle that = (BaiduCircle) o;
        return circle.equals(that.circle);
    }

    @Override
    public int hashCode() {
        return circle.hashCode();
    }

    @Override
    public void remove() {
        circle.remove();
    }

    @Override
    public void setVisible(boolean visible) {
        // Skips the SDK call when the circle is already in the requested state.
        if (circle.isVisible() != visible) {
            circle.setVisible(visible);
        }
    }
}
