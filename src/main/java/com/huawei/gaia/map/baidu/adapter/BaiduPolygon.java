/*
 * Wraps a Baidu polygon and adds holes, each drawn as a separate polygon overlay on the same Baidu
 * map. The wrapper owns those hole overlays. setHoles replaces them, while remove and setVisible
 * act on the outer polygon and every hole together.
 */
package com.huawei.gaia.map.baidu.adapter;

import com.baidu.mapcom.map.BaiduMap;
import com.baidu.mapcom.map.PolygonOptions;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.Polygon;

import java.util.ArrayList;
import java.util.List;

public class BaiduPolygon implements Polygon {

    private final com.baidu.mapcom.map.Polygon polygon;
    /**
     * Hole overlays created by setHoles, in the order the hole lists were given.
     */
    private final List<com.baidu.mapcom.map.Polygon> holes = new ArrayList<>();
    private final BaiduMap map;

    public BaiduPolygon(BaiduMap map, com.baidu.mapcom.map.Polygon polygon) {
        this.map = map;
        this.polygon = polygon;
    }

    /**
     * Null targets, and targets already in the wanted state, are skipped.
     */
    private void setPolygonVisible(com.baidu.mapcom.map.Polygon target, boolean visible) {
        if (target == null) {
            return;
        }

        if (target.isVisible() != visible) {
            target.setVisible(visible);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaiduPolygon)) {
            return false;
        }
        BaiduPolygon that = (BaiduPolygon) o;
        // Only the outer polygon decides equality; holes are ignored.
        return polygon.equals(that.polygon);
    }

    @Override
    public List<LatLng> getPoints() {
        // Returns the outer polygon's points only, converted with coordinate types.
        return BaiduConverter.toLatLngList(polygon.getPoints());
    }

    @Override
    public int hashCode() {
        return polygon.hashCode();
    }

    @Override
    public void remove() {
        if (polygon != null) {
            polygon.remove();
        }

        for (com.baidu.mapcom.map.Polygon hole : holes) {
            hole.remove();
        }
    }

    @Override
    public void setHoles(List<List<LatLng>> gaiaHoles) {
        // Old hole overlays come off the map before new ones are added, so repeated calls do not
        // pile them up. A null argument just clears the holes.
        for (com.baidu.mapcom.map.Polygon oldHole : holes) {
            oldHole.remove();
        }
        holes.clear();
        if (gaiaHoles != null) {
            for (List<LatLng> items : gaiaHoles) {
                if (items != null) {
                    // Each hole takes the outer polygon's fill color and stroke as they are at
                    // this moment.
                    com.baidu.mapcom.map.Polygon hole = (com.baidu.mapcom.map.Polygon) map.addOverlay(
                            new PolygonOptions()
                                    .fillColor(polygon.getFillColor())
                                    .points(GaiaBaiduConverter.toBaiduLatLngList(items))
                                    .stroke(polygon.getStroke()));
                    holes.add(hole);
                }
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        setPolygonVisible(polygon, visible);

        for (com.baidu.mapcom.map.Polygon hole : holes) {
            setPolygonVisible(hole, visible);
        }
    }
}
