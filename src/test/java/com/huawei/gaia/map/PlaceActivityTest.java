/*
 * The test builds the picker intent with GaiaPlacePicker.IntentBuilder from bounds 39.90–39.92 and
 * 116.39–116.41. It launches PlaceActivity visible, clicks btn_place and reads the result intent.
 * The picked point must be the bounds centre, 39.91 and 116.40.
 */
package com.huawei.gaia.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The place picker opens on the centre of its bounds and returns the point under its marker.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceActivityTest {
    @Test
    public void returnsThePointUnderTheMarker() {
        GaiaTestSupport.startDomestic();
        // The centre of these bounds is ((39.90+39.92)/2, (116.39+116.41)/2) = (39.91, 116.40),
        // which is what the assertions expect.
        LatLngBounds bounds = new LatLngBounds(new LatLng(39.90, 116.39, "gcj02"), new LatLng(39.92, 116.41, "gcj02"));
        Activity host = Robolectric.setupActivity(Activity.class);
        Intent intent = new GaiaPlacePicker.IntentBuilder().setLatLngBounds(bounds).build(host);
        // visible() attaches the window so the map and button are laid out before the click.
        ActivityController<PlaceActivity> controller = Robolectric.buildActivity(PlaceActivity.class, intent)
                .setup().visible();
        PlaceActivity activity = controller.get();
        // Pending main-thread work runs here, so the map settles on its starting point before the
        // marker is read.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_place).performClick();
        Intent result = org.robolectric.Shadows.shadowOf(activity).getResultIntent();
        // The picked point travels as a parcelable LatLng under the "lat_lng" key.
        LatLng picked = result.getParcelableExtra("lat_lng");
        assertNotNull(picked);
        // A 0.001° tolerance allows for rounding through the map's projection.
        assertEquals(39.91, picked.getLatitude(), 0.001);
        assertEquals(116.40, picked.getLongitude(), 0.001);
    }
}
