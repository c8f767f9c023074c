package com.huawei.cbg.phoenix.location.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.location.PxGeocoderResult;
import com.huawei.cbg.phoenix.location.R;
import com.huawei.gaia.map.GaiaTestSupport;
import com.huawei.gaia.map.GaiaWebApiTest;
import com.huawei.gaia.map.SupportSetting;
import com.huawei.gaia.map.base.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The location picker turns the Gaia service's reverse geocode into its result.
 */
@RunWith(RobolectricTestRunner.class)
public class GaiaMapFragmentTest {
    private static final String NO_POIS = "{\"status\":\"success\",\"result\":{\"latitude\":39.9087,"
            + "\"longitude\":116.3975,\"formatted_address\":\"\",\"pois\":[]}}";

    private static GaiaMapFragment openPicker(String reply) {
        Application app = RuntimeEnvironment.getApplication();
        PhX.init(app, "appId");
        GaiaTestSupport.startDomestic();
        SupportSetting.getInstance().replaceNetworkRequest(new GaiaWebApiTest.Server(reply));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ChooseLocationActivity activity = Robolectric.buildActivity(ChooseLocationActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (GaiaMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.gaia_map_container);
    }

    @Test
    public void pointWithoutAddressGetsEmptyFormattedAddress() {
        GaiaMapFragment fragment = openPicker("{\"status\":\"success\",\"result\":{\"latitude\":39.9087,"
                + "\"longitude\":116.3975,\"formatted_address\":\"\",\"pois\":[]}}");
        fragment.pioSearch(new LatLng(39.9087, 116.3975, "gcj02"));
        ShadowLooper.idleMainLooper();
        PxGeocoderResult result = fragment.getPxGeocoderResult();
        assertNotNull(result);
        assertNull(result.getAddress());
        assertEquals("", result.getFormattedAddress());
    }

    @Test
    public void searchBeforeTheMapIsReadyFails() {
        GaiaMapFragment fragment = openPicker(NO_POIS);
        Fragment search = fragment.getChildFragmentManager().findFragmentByTag("history");
        ((EditText) search.requireView().findViewById(R.id.edit_text)).setText("coffee");
        search.requireView().findViewById(R.id.search_btn).performClick();
        TextView status = search.requireView().findViewById(R.id.status_text);
        assertEquals(fragment.getString(R.string.load_failed), status.getText().toString());
    }
}
