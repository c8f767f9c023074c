/*
 * One fetch-twice test installs GaiaWebApiTest.Server answering mapType 4 with switching
 * supported. It sets a 60 interval and fetches twice, then checks three things: one request was
 * sent, the values landed in SpUtils, and SDKUtils.getMapType(false) now returns 4.
 */
package com.huawei.gaia.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.gaia.map.util.MapConfigFetcher;
import com.huawei.gaia.map.util.SDKUtils;
import com.huawei.gaia.map.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The server's map config decides the map type of later starts, and is asked for at most once
 * per interval.
 */
@RunWith(RobolectricTestRunner.class)
public class MapConfigFetcherTest {
    @Test
    public void serverTypeIsUsedAndNotAskedAgainWithinInterval() {
        GaiaTestSupport.startDomestic();
        GaiaWebApiTest.Server server = new GaiaWebApiTest.Server(
                "{\"status\":\"success\",\"result\":{\"mapType\":4,\"supportSwitch\":true}}");
        SupportSetting.getInstance().replaceNetworkRequest(server);
        // setIntervalTime returns the fetcher itself, so the first fetch chains straight on.
        MapConfigFetcher.getInstance().setIntervalTime(60).fetch(false);
        ShadowLooper.idleMainLooper();
        // This second fetch falls within the 60 interval of the first.
        MapConfigFetcher.getInstance().fetch(false);
        ShadowLooper.idleMainLooper();
        // Only one recorded URL shows that the second fetch sent no request.
        assertEquals(1, server.urls.size());
        assertEquals(4, SpUtils.getInt("type_overseas", -1));
        assertTrue(SpUtils.getBoolean("isSupportSwitch", false));
        // The stored type has to reach later map-type lookups, not just preferences.
        assertEquals(4, SDKUtils.getMapType(false));
    }
}
