/*
 * Runs the location provider against Robolectric's location manager shadow, once with GPS on and a
 * last known fix, and once with location switched off. Results from either callback land in one
 * list, so each test reads its first entry.
 */
package com.huawei.gaia.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.huawei.gaia.map.base.location.LocationProvider;
import com.huawei.gaia.map.base.model.GaiaLocation;
import com.huawei.gaia.map.base.model.LocationOptions;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Device location goes through the chosen map's provider: a GPS fix comes back converted to the
 * asked coordinate type; with no fix and location switched off the caller is told to open it.
 */
@RunWith(RobolectricTestRunner.class)
public class GaiaLocationProviderTest {
    /**
     * Collects a GaiaLocation on success or the Integer code on failure, in call order.
     */
    private static List<Object> locate(Context app) {
        final List<Object> results = new ArrayList<>();
        new GaiaLocationProvider(app, new LocationOptions().setOutCoordType("wgs84"))
                .getDeviceLocation(new LocationProvider.OnLocationListener() {
                    @Override
                    public void onReceiveLocation(GaiaLocation location) {
                        results.add(location);
                    }

                    @Override
                    public void onLocationFailed(int code, String message) {
                        results.add(code);
                    }
                });
        // Idles the main looper so callbacks posted there have run before the list is returned.
        ShadowLooper.idleMainLooper();
        return results;
    }

    @Test
    public void reportsTheDeviceFix() {
        Context app = GaiaTestSupport.startDomestic();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Enabling GPS and setting its last known fix gives the provider a location without any
        // live updates.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        GaiaLocation location = (GaiaLocation) locate(app).get(0);
        assertEquals(31.2304, location.getLatitude(), 1e-6);
        assertEquals(121.4737, location.getLongitude(), 1e-6);
        // The requested output type is WGS-84, the same as the GPS fix, so the coordinates come
        // back unchanged and tagged wgs84.
        assertEquals("wgs84", location.getCoorType());
    }

    @Test
    public void noFixWithLocationOffAsksToOpenIt() {
        Context app = GaiaTestSupport.startDomestic();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(false);
        // With no fix and location off, failure code 3 comes first; assertEquals compares it as a
        // boxed Integer.
        assertEquals(3, locate(app).get(0));
    }
}
