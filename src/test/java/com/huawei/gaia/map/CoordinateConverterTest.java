/*
 * Converts a Beijing point from WGS-84 to GCJ-02 and back, and converts a Tokyo point that must
 * come out unchanged.
 */
package com.huawei.gaia.map;

import static org.junit.Assert.assertEquals;

import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.utils.CoordinateConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Coordinate conversion: WGS-84 shifts to GCJ-02 inside China and back; abroad nothing moves.
 */
@RunWith(RobolectricTestRunner.class)
public class CoordinateConverterTest {
    @Test
    public void shiftsInsideChinaOnlyAndConvertsBack() {
        GaiaTestSupport.startDomestic();
        LatLng gcj = CoordinateConverter.convert(39.9042, 116.4074, "wgs84", "gcj02");
        // The shift is about +0.0014 in latitude and +0.0062 in longitude; the round trip is
        // checked with a tolerance ten times tighter.
        assertEquals(39.9056, gcj.getLatitude(), 0.0005);
        assertEquals(116.4136, gcj.getLongitude(), 0.0005);
        LatLng back = CoordinateConverter.convert(gcj, "gcj02", "wgs84");
        assertEquals(39.9042, back.getLatitude(), 0.00005);
        assertEquals(116.4074, back.getLongitude(), 0.00005);
        LatLng tokyo = CoordinateConverter.convert(35.6762, 139.6503, "wgs84", "gcj02");
        // Zero tolerance, so even a rounding change would fail.
        assertEquals(35.6762, tokyo.getLatitude(), 0);
        assertEquals(139.6503, tokyo.getLongitude(), 0);
    }
}
