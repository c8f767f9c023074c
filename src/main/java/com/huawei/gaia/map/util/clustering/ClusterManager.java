package com.huawei.gaia.map.util.clustering;

import android.content.Context;

import com.huawei.gaia.map.base.BitmapDescriptorFactory;
import com.huawei.gaia.map.base.GaiaMap;
import com.huawei.gaia.map.base.model.CameraPosition;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.Marker;
import com.huawei.gaia.map.base.model.MarkerOptions;
import com.huawei.gaia.map.util.clustering.geometry.Bounds;
import com.huawei.gaia.map.util.clustering.geometry.Point;
import com.huawei.gaia.map.util.clustering.quadtree.QuadTree;
import com.huawei.gaia.map.util.clustering.ui.BubbleRenderer;
import com.huawei.gaia.map.util.clustering.ui.IconStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Groups map items that lie close together on screen into one bubble marker showing their count.
 * Registered as the map's camera listener, it groups again whenever the zoom changes. Items group
 * only with items of the same cluster key.
 *
 * @param <T> item type
 */
public class ClusterManager<T extends ClusterManager.ClusterItem> implements GaiaMap.OnCameraChangeListener {
    private static final double TILE = 256;

    private final GaiaMap map;
    private final BubbleRenderer renderer;
    private final BitmapDescriptorFactory descriptorFactory;
    private final int distancePx;
    private final List<T> items = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private float renderedZoom = -1;

    /**
     * An item placed on the map.
     */
    public interface ClusterItem {
        LatLng getPosition();

        /**
         * Items only group with items of an equal key; the key also picks the bubble's colour and
         * icon.
         */
        String getClusterKey();
    }

    /**
     * @param distanceDp how near (in dp on screen) items must be to share a bubble
     */
    public ClusterManager(Context context, GaiaMap map, BitmapDescriptorFactory descriptorFactory,
            IconStyle style, int distanceDp) {
        this.map = map;
        this.descriptorFactory = descriptorFactory;
        this.renderer = new BubbleRenderer(context, style);
        this.distancePx = (int) (distanceDp * context.getResources().getDisplayMetrics().density);
        map.setOnCameraChangeListener(this);
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Groups the items for the current zoom and redraws the markers.
     */
    public void cluster() {
        CameraPosition camera = map.getCameraPosition();
        float zoom = camera != null ? camera.getZoom() : 0;
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (List<T> group : getClusters(zoom)) {
            MarkerOptions options = new MarkerOptions().position(centre(group));
            if (group.size() > 1) {
                String key = group.get(0).getClusterKey();
                options.icon(descriptorFactory.fromBitmap(renderer.render(key, group.size(),
                        String.valueOf(group.size()))));
            }
            markers.add(map.addMarker(options));
        }
        renderedZoom = zoom;
    }

    /**
     * Each item joins the first group whose founding item is within the distance on screen at
     * this zoom; an item no group takes founds a new one.
     */
    public List<List<T>> getClusters(float zoom) {
        double span = distancePx / (TILE * Math.pow(2, zoom));
        QuadTree<Entry<T>> tree = new QuadTree<>(0, 1, 0, 1);
        List<Entry<T>> entries = new ArrayList<>();
        for (T item : items) {
            Entry<T> entry = new Entry<>(item);
            entries.add(entry);
            tree.insert(entry);
        }
        Set<Entry<T>> taken = new HashSet<>();
        List<List<T>> groups = new ArrayList<>();
        for (Entry<T> founder : entries) {
            if (!taken.add(founder)) {
                continue;
            }
            List<T> group = new ArrayList<>();
            group.add(founder.item);
            Bounds near = new Bounds(founder.point.x - span / 2, founder.point.x + span / 2,
                    founder.point.y - span / 2, founder.point.y + span / 2);
            for (Entry<T> other : tree.search(near)) {
                if (!taken.contains(other) && sameKey(founder.item, other.item)) {
                    taken.add(other);
                    group.add(other.item);
                }
            }
            groups.add(group);
        }
        return groups;
    }

    private static boolean sameKey(ClusterItem a, ClusterItem b) {
        return a.getClusterKey() == null ? b.getClusterKey() == null : a.getClusterKey().equals(b.getClusterKey());
    }

    private LatLng centre(List<T> group) {
        double lat = 0;
        double lng = 0;
        for (T item : group) {
            lat += item.getPosition().getLatitude();
            lng += item.getPosition().getLongitude();
        }
        LatLng first = group.get(0).getPosition();
        return new LatLng(lat / group.size(), lng / group.size(), first.getCoordType());
    }

    @Override
    public void onCameraMoveStarted(CameraPosition cameraPosition, int reason) {
    }

    @Override
    public void onCameraMove(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraIdle(CameraPosition cameraPosition) {
        if (cameraPosition != null && cameraPosition.getZoom() != renderedZoom) {
            cluster();
        }
    }

    /**
     * Removes the markers and forgets the items; the map view calls it when it is destroyed.
     */
    public void destroy() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        items.clear();
    }

    /**
     * An item with its Web Mercator position on the unit square.
     */
    private static final class Entry<T extends ClusterItem> implements QuadTree.Item {
        final T item;
        final Point point;

        Entry(T item) {
            this.item = item;
            double lat = Math.max(-85.05, Math.min(85.05, item.getPosition().getLatitude()));
            double sin = Math.sin(Math.toRadians(lat));
            point = new Point((item.getPosition().getLongitude() + 180) / 360,
                    0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI));
        }

        @Override
        public Point getPoint() {
            return point;
        }
    }
}
