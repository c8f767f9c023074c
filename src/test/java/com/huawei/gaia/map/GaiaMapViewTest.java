/*
 * Opens the map through GaiaMapView in a Robolectric activity, adds markers and moves the camera.
 * It checks that positions, zoom, title and tag read back as set. One test switches initialization
 * to overseas mode and restores the domestic mode afterwards.
 */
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
 * The map view hands out the chosen back end's map (Baidu at home, Map Kit abroad) that places
 * markers and moves its camera through the camera factory of that map type.
 */
@RunWith(RobolectricTestRunner.class)
public class GaiaMapViewTest {
    /**
     * Shared with the cluster test. It attaches the view as content, asks for the map and idles
     * the looper so the async callback has run; it returns null if the callback never ran.
     */
    static GaiaMap openMap(Activity activity) {
        GaiaMapView view = new GaiaMapView(activity);
        activity.setContentView(view);
        final GaiaMap[] map = new GaiaMap[1];
        // One-element array lets the lambda hand the map out.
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
        // newLatLngZoom is built by the singleton camera factory; the map reports back the exact
        // zoom and target it was given.
        assertEquals(15f, map.getCameraPosition().getZoom(), 0f);
        assertEquals(116.3975, map.getCameraPosition().getTarget().getLongitude(), 1e-9);
    }

    @Test
    public void markerKeepsTitleWhenTagged() {
        GaiaTestSupport.startDomestic();
        GaiaMap map = openMap(Robolectric.setupActivity(Activity.class));
        Marker marker = map.addMarker(new MarkerOptions().position(new LatLng(39.9087, 116.3975, "gcj02"))
                .title("Tiananmen"));
        marker.setTag("gate");
        // Setting a tag leaves the title as it was.
        assertEquals("Tiananmen", marker.getTitle());
        assertEquals("gate", marker.getTag());
    }

    @Test
    public void overseasStartUsesMapKit() {
        GaiaTestSupport.startDomestic();
        // Re-initializes in overseas mode; the finally block returns to domestic so other tests
        // are not affected.
        MapsInitializer.startInit(false, System.currentTimeMillis(), false, null);
        try {
            GaiaMap map = openMap(Robolectric.setupActivity(Activity.class));
            assertEquals(4, map.getType());
            LatLng paris = new LatLng(48.8584, 2.2945, "wgs84");
            map.addMarker(new MarkerOptions().position(paris));
            map.moveCamera(GaiaCameraUpdateFactory.getInstance().newLatLngZoom(paris, 12f));
            assertEquals(48.8584, map.getCameraPosition().getTarget().getLatitude(), 1e-9);
        } finally {
            GaiaTestSupport.startDomestic();
        }
    }
}
