/*
 * The helper sets a GPS last-known fix at 31.2304, 121.4737 and builds a GaiaPunchIn with a 200 m
 * allowed distance and a 5000 ms wait. It starts the punch-in, runs the main looper until idle,
 * stops it and returns every code the callback received. Each test passes a different target and
 * checks only the first code.
 */
package com.huawei.gaia.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.model.PunchInOptions;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Punch-in succeeds within the allowed distance of the target and reports the distance otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class GaiaPunchInTest {
    private static List<Integer> punchIn(double targetLat, double targetLng) {
        Context app = GaiaTestSupport.startDomestic();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        // The last-known fix is set before start so the punch-in can read a location without
        // waiting for an update.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        List<Integer> codes = new ArrayList<>();
        GaiaPunchIn punchIn = new GaiaPunchIn(app, new PunchInOptions()
                .setTarget(new LatLng(targetLat, targetLng, "wgs84")).setDistance(200).setWaitTime(5000));
        punchIn.start((code, message) -> codes.add(code));
        // Running queued main-thread work lets the location handling and the callback fire before
        // the list is read.
        ShadowLooper.idleMainLooper();
        punchIn.stop();
        return codes;
    }

    @Test
    public void succeedsNearTheTarget() {
        // The gap from the fix is 0.0006° of latitude (about 67 m) and 0.0003° of longitude (about
        // 28 m at this latitude). That is roughly 72 m, inside 200 m.
        assertEquals(GaiaPunchIn.PUNCH_IN_SUCCESS, (int) punchIn(31.2310, 121.4740).get(0));
    }

    @Test
    public void reportsDistanceFarFromTheTarget() {
        // 0.0096° of latitude at the same longitude is about 1,070 m, well beyond the 200 m limit.
        assertEquals(GaiaPunchIn.PUNCH_IN_ERROR_DISTANCE, (int) punchIn(31.2400, 121.4737).get(0));
    }
}
