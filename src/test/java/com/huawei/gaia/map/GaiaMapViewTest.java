package com.huawei.gaia.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.huawei.gaia.map.base.GaiaMap;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.Marker;
import com.huawei.gaia.map.base.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The map view hands out a Baidu-backed map that places markers and moves its camera through
 * the camera factory of the chosen map type.
 */
@RunWith(RobolectricTestRunner.class)
public class GaiaMapViewTest {
    static GaiaMap openMap(Activity activity) {
        GaiaMapView view = new GaiaMapView(activity);
        activity.setContentView(view);
        final GaiaMap[] map = new GaiaMap[1];
        view.getMapAsync(gaiaMap -> map[0] = gaiaMap);
        ShadowLooper.idleMainLooper();
        return map[0];
    }

    @Test
    public void placesMarkerAndMovesCamera() {
        GaiaTestSupport.startDomestic();
        GaiaMap map = openMap(Robolectric.setupActivity(Activity.class));
        assertNotNull(map);
        LatLng tiananmen = new LatLng(39.9087, 116.3975, "gcj02");
        Marker marker = map.addMarker(new MarkerOptions().position(tiananmen).title("Tiananmen"));
        assertEquals(39.9087, marker.getPosition().getLatitude(), 1e-9);
        map.moveCamera(GaiaCameraUpdateFactory.getInstance().newLatLngZoom(tiananmen, 15f));
        assertEquals(15f, map.getCameraPosition().getZoom(), 0f);
        assertEquals(116.3975, map.getCameraPosition().getTarget().getLongitude(), 1e-9);
    }
}
