/*
 * Each test starts the SDK in the domestic setup and creates a Robolectric activity. Some tests
 * register a package with the activity's package manager. Each test then calls
 * GaiaNavigationApi.startNavigation and checks either the URI of the next started activity or the
 * latest toast. Which map app is installed decides the URI scheme, and the destination is written
 * in that app's coordinate system.
 */
package com.huawei.gaia.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.huawei.gaia.map.base.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Navigation opens the installed map app with the target in its coordinates; with none installed
 * the user is told.
 */
@RunWith(RobolectricTestRunner.class)
public class GaiaNavigationApiTest {
    /**
     * The target is given in gcj02, so its latitude 39.9087 has to be converted before it can
     * match the "39.91" prefix the Baidu tests expect.
     */
    private static final LatLng TARGET = new LatLng(39.9087, 116.3975, "gcj02");

    @Test
    public void opensBaiduMapsWithBd09Target() {
        GaiaTestSupport.startDomestic();
        Activity activity = Robolectric.setupActivity(Activity.class);
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        GaiaNavigationApi.getInstance().startNavigation(activity, TARGET, "Tiananmen");
        String uri = shadowOf(activity).getNextStartedActivity().getDataString();
        // "39.9087" does not start with "39.91", so this prefix only matches once the latitude has
        // been shifted into Baidu's system. The check stops there because later digits depend on
        // the conversion.
        assertTrue(uri, uri.startsWith("baidumap://map/direction?destination=name:Tiananmen|latlng:39.91"));
    }

    @Test
    public void withoutNameBaiduMapsGetsNoNullName() {
        GaiaTestSupport.startDomestic();
        Activity activity = Robolectric.setupActivity(Activity.class);
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        GaiaNavigationApi.getInstance().startNavigation(activity, TARGET);
        String uri = shadowOf(activity).getNextStartedActivity().getDataString();
        // With the two-argument overload the name field must be empty, not the text "null".
        assertTrue(uri, uri.startsWith("baidumap://map/direction?destination=name:|latlng:39.91"));
    }

    @Test
    public void noMapAppInstalledIsToldToUser() {
        GaiaTestSupport.startDomestic();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // No map package is registered here, so the only visible outcome is the no-map toast.
        GaiaNavigationApi.getInstance().startNavigation(activity, TARGET, "Tiananmen");
        assertEquals(activity.getString(R.string.gaia_no_install_map), ShadowToast.getTextOfLatestToast());
    }
}
