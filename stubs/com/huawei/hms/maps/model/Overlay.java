// Stand-in for the common part of HMS Map Kit's overlays (Marker, Circle, Polygon, Polyline).
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Something drawn on the map; it stays in its map's list until removed.
 */
public abstract class Overlay {
    private static int nextId;
    final String id = getClass().getSimpleName().toLowerCase() + (++nextId);
    List<Overlay> owner = new ArrayList<>();
    boolean visible = true;
    float zIndex;

    /**
     * Puts this overlay into a map's list.
     */
    public static <T extends Overlay> T attach(T overlay, List<Overlay> list) {
        overlay.owner = list;
        list.add(overlay);
        return overlay;
    }

    public void remove() {
        owner.remove(this);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getId() {
        return id;
    }
}
