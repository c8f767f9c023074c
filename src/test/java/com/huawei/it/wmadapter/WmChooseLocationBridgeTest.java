/*
 * Two location tests. The first sets a static result callback and starts the bridge with choose
 * params. It checks that the bridge opened the chooser, then answers with a geocoder result whose
 * centre differs from its only POI, and expects the POI to come back. The second registers
 * PhxLocation with PhX, grants location permissions and plants a last known network fix in the
 * shadowed LocationManager. It then calls getLocation and expects that fix's latitude.
 */
package com.huawei.it.wmadapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.location.ILocaiton;
import com.huawei.cbg.phoenix.location.PhxLocation;
import com.huawei.cbg.phoenix.location.PxGeocoderResult;
import com.huawei.cbg.phoenix.location.PxPoi;
import com.huawei.cbg.phoenix.location.choose.ChooseLocationActivity;
import com.huawei.gaia.map.MapsInitializer;
import com.huawei.gaia.map.base.utils.AppUtils;
import com.huawei.it.wmadapter.activity.WmLocationBridgeActivity;
import com.huawei.it.wmadapter.modules.WmLocationImpl;
import com.huawei.it.wmcore.beans.WmAddressInfo;
import com.huawei.it.wmcore.beans.WmChooseLocationParams;
import com.huawei.it.wmcore.beans.WmChooseLocationResult;
import com.huawei.it.wmcore.beans.WmError;
import com.huawei.it.wmcore.beans.WmGetLocationParams;
import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.provider.WmCallBackProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * chooseLocation: the place the user picks in the chooser (first in its POI list) comes back,
 * not the map centre the chooser geocoded. getLocation: the device's fix comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class WmChooseLocationBridgeTest {
    @Test
    public void thePickedPlaceComesBack() {
        // A one-element array lets the anonymous callback store the result, since a local it
        // captures must be effectively final.
        WmChooseLocationResult[] got = new WmChooseLocationResult[1];
        // The callback is set through a static provider before the bridge is built, so it is in
        // place before the result arrives.
        WmCallBackProvider.setChooseLocationResultCallBack(new IWmCallBack<WmChooseLocationResult>() {
            @Override
            public void onSuccess(WmChooseLocationResult data) {
                got[0] = data;
            }

            @Override
            public void onFailure(WmError wmError) {
            }
        });
        WmChooseLocationParams params = new WmChooseLocationParams();
        params.setLatitude(31.2);
        params.setLongitude(121.5);
        // setup() runs the bridge through onCreate to onResume, and the chooser start checked next
        // is recorded during that.
        WmLocationBridgeActivity bridge = Robolectric.buildActivity(WmLocationBridgeActivity.class,
                new Intent().putExtra("openChooseLocationParam", params)).setup().get();

        Intent chooser = shadowOf(bridge).getNextStartedActivity();
        assertEquals(ChooseLocationActivity.class.getName(), chooser.getComponent().getClassName());
        // The centre repeats the coordinates sent in (31.2, 121.5). The picked POI lies elsewhere
        // (31.208, 121.499) with its own name and address, so each assertion below can tell which
        // one came back.
        PxGeocoderResult centre = new PxGeocoderResult();
        centre.setLatitude(31.2);
        centre.setLongitude(121.5);
        centre.setFormattedAddress("Shanghai Pudong Century Avenue 100");
        PxPoi picked = new PxPoi();
        picked.setName("Lujiazui Service Center");
        picked.setAddr("8 Lujiazui Ring Road");
        picked.setLatitude(31.208);
        picked.setLongitude(121.499);
        centre.setPois(Collections.singletonList(picked));
        // receiveResult matches the recorded chooser intent and calls the bridge's
        // onActivityResult directly. That is why got[0] can be read on the next line.
        shadowOf(bridge).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("GEO_RESULT", centre));

        assertEquals("Lujiazui Service Center", got[0].getName());
        assertEquals("8 Lujiazui Ring Road", got[0].getAddress());
        // The 1e-9 tolerance covers only double rounding. The centre's 31.2 differs from 31.208 by
        // 0.008, far outside it.
        assertEquals(31.208, got[0].getLatitude(), 1e-9);
        assertEquals(121.499, got[0].getLongitude(), 1e-9);
    }

    @Test
    public void getLocationReportsAFixSouthOfTheEquator() {
        Application app = RuntimeEnvironment.getApplication();
        // PhX is set up and PhxLocation registered, so the lookup below goes through that location
        // module. The map library also gets its context and privacy consent.
        PhX.init(app, "appId");
        PhX.registerModule(ILocaiton.class, new PhxLocation(app));
        AppUtils.setContext(app);
        MapsInitializer.setAgreePrivacy(app, true);
        shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // A negative latitude checks that the sign survives the trip into WmAddressInfo.
        fix.setLatitude(-33.8688);
        fix.setLongitude(151.2093);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Only the network provider is enabled and given a fix, so the reported latitude can only
        // come from this planted location.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // got[0] holds the WmAddressInfo on success or the error code on failure. A failure
        // therefore surfaces as a ClassCastException at the assertion, and no call at all as a
        // NullPointerException.
        Object[] got = new Object[1];
        new WmLocationImpl().getLocation(new WmGetLocationParams(), new IWmCallBack<WmAddressInfo>() {
            @Override
            public void onSuccess(WmAddressInfo data) {
                got[0] = data;
            }

            @Override
            public void onFailure(WmError wmError) {
                got[0] = wmError.getCode();
            }
        });
        // Work posted to the main looper runs here, and without it the callback may not have fired
        // yet.
        ShadowLooper.idleMainLooper();

        assertEquals(-33.8688, ((WmAddressInfo) got[0]).getLatitude(), 1e-6);
    }
}
