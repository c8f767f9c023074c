/*
 * Loads the built-in borders once for the class and checks three WGS-84 points against the
 * domestic, Hong Kong and China checks.
 */
package com.huawei.gaia.map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.gaia.map.base.utils.DomesticHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Domestic check: mainland China against Hong Kong and abroad, on the built-in borders.
 */
@RunWith(RobolectricTestRunner.class)
public class DomesticHelperTest {
    @BeforeClass
    public static void load() {
        // Static and run once before any test, since the checks need the borders loaded.
        DomesticHelper.load();
    }

    @Test
    public void beijingIsDomesticHongKongAndTokyoAreNot() {
        assertTrue(DomesticHelper.isDomestic(39.9042, 116.4074, "wgs84"));
        assertFalse(DomesticHelper.isDomestic(22.2800, 114.1600, "wgs84"));
        assertTrue(DomesticHelper.isHk(22.2800, 114.1600, "wgs84"));
        assertFalse(DomesticHelper.isChina(35.6762, 139.6503, "wgs84"));
    }
}
