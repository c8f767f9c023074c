/*
 * Clusters four keyed items on a map opened by the map view test and counts the clusters at a far
 * and a near zoom. It then checks that destroy empties the manager.
 */
package com.huawei.gaia.map;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;

import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.util.clustering.ClusterManager;
import com.huawei.gaia.map.util.clustering.ui.IconStyle;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Items close on screen share one bubble at a far zoom and part at a near one; keys never mix.
 */
@RunWith(RobolectricTestRunner.class)
public class ClusterManagerTest {
    /**
     * Anonymous item with a fixed GCJ-02 position and cluster key.
     */
    private static ClusterManager.ClusterItem item(double lat, double lng, String key) {
        return new ClusterManager.ClusterItem() {
            @Override
            public LatLng getPosition() {
                return new LatLng(lat, lng, "gcj02");
            }

            @Override
            public String getClusterKey() {
                return key;
            }
        };
    }

    @Test
    public void groupsByScreenDistanceAndKey() {
        GaiaTestSupport.startDomestic();
        Activity activity = Robolectric.setupActivity(Activity.class);
        ClusterManager<ClusterManager.ClusterItem> manager = new ClusterManager<>(activity,
                GaiaMapViewTest.openMap(activity), GaiaBitmapDescriptorFactory.getInstance(),
                new IconStyle.Builder().clusterBackgroundColor(Color.BLUE).build(), 60);
        // Two shop items about 0.001 degrees apart, an office item on the second's spot, and a
        // shop far to the south-east.
        manager.addItems(Arrays.asList(item(39.900, 116.400, "shop"), item(39.901, 116.401, "shop"),
                item(39.901, 116.401, "office"), item(31.23, 121.47, "shop")));
        // Zoom 10 merges only the two close shops, giving 3 clusters. Zoom 18 keeps all 4 apart,
        // and the office never joins the shop on its spot.
        assertEquals(3, manager.getClusters(10).size());
        assertEquals(4, manager.getClusters(18).size());
        manager.cluster();
        manager.destroy();
        assertEquals(0, manager.getClusters(10).size());
    }
}
