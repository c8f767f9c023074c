/*
 * Wraps a Baidu polyline behind the shared Polyline interface. Equality, hashing, removal and
 * visibility all delegate to it, so wrappers around one line are equal.
 */
package com.huawei.gaia.map.baidu.adapter;

import com.huawei.gaia.map.base.model.Polyline;

public class BaiduPolyline implements Polyline {
    private final com.baidu.mapcom.map.Polyline polyline;

    public BaiduPolyline(com.baidu.mapcom.map.Polyline polyline) {
        this.polyline = polyline;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BaiduPolyline)) {
            return false;
        }
        BaiduPolyline that = (BaiduPolyline) o;
        return polyline.equals(that.polyline);
    }

    @Override
    public int hashCode() {
        return polyline.hashCode();
    }

    @Override
    public void remove() {
        // Removes the line from the map; the wrapper keeps its reference.
        polyline.remove();
    }

    @Override
    public void setVisible(boolean visible) {
        // Calls the SDK only when the visibility actually changes.
        if (polyline.isVisible() != visible) {
            polyline.setVisible(visible);
        }
    }
}
