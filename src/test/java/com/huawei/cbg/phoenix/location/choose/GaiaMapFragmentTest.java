package com.huawei.cbg.phoenix.location.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.location.PxGeocoderResult;
import com.huawei.cbg.phoenix.location.R;
import com.huawei.gaia.map.GaiaMapInitProvider;
import com.huawei.gaia.map.MapsInitializer;
import com.huawei.gaia.map.SupportSetting;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.utils.AppUtils;
import com.huawei.gaia.map.network.AbstractNetworkRequest;

import java.util.Map;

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
    /** The Gaia service, answering every request with one body. */
    static final class Server extends AbstractNetworkRequest {
        final String body;

        Server(String body) {
            this.body = body;
        }

        @Override
        public void getAsync(String url, Map<String, String> params, Map<String, String> headers, Callback<String> cb) {
            cb.onResult(null, body);
        }

        @Override
        public String getSync(String url, Map<String, String> params, Map<String, String> headers) {
            return body;
        }

        @Override
        public String postSync(String url, Map<String, String> params, String aBody) {
            return body;
        }

        @Override
        public void postAsync(String url, Map<String, String> params, String aBody, Callback<String> cb) {
            cb.onResult(null, body);
        }

        @Override
        public void cancel(String tag) {
        }
    }

    private static GaiaMapFragment openPicker(String reply) {
        Application app = RuntimeEnvironment.getApplication();
        PhX.init(app, "appId");
        AppUtils.setContext(app);
        Robolectric.setupContentProvider(GaiaMapInitProvider.class);
        MapsInitializer.setAgreePrivacy(app, true);
        MapsInitializer.startInit(true, System.currentTimeMillis(), false, null);
        SupportSetting.getInstance().replaceNetworkRequest(new Server(reply));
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
}
