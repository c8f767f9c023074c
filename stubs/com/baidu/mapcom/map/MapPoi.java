// Stand-in for Baidu mapcom SDK's MapPoi: a place label on the map.
package com.baidu.mapcom.map;

import com.baidu.mapcom.model.LatLng;

/**
 * A tapped place label.
 */
public final class MapPoi {
    private final String uid;
    private final String name;
    private final LatLng position;

    public MapPoi(String uid, String name, LatLng position) {
        this.uid = uid;
        this.name = name;
        this.position = position;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
