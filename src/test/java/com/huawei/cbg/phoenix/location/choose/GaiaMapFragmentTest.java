/*
 * Drives the location picker, ChooseLocationActivity and its GaiaMapFragment, against Gaia map
 * services replaced in SupportSetting with in-process servers. startPicker brings up the activity
 * with location permissions granted and a server that answers with a given reply. It then idles
 * the main looper so that startup work finishes. The tests cover a reverse geocode with an empty
 * address, a reply that arrives after the page is destroyed, and a search made from the child
 * fragment tagged "history".
 */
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
import com.huawei.gaia.map.network.AbstractNetworkRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The location picker turns the Gaia service's reverse geocode into its result.
 */
@RunWith(RobolectricTestRunner.class)
public class GaiaMapFragmentTest {
    /**
     * The reply has an empty formatted_address and no POIs, so nothing in it names a place.
     */
    private static final String NO_POIS = "{\"status\":\"success\",\"result\":{\"latitude\":39.9087,"
            + "\"longitude\":116.3975,\"formatted_address\":\"\",\"pois\":[]}}";

    /** The Gaia service whose POST answers come only when the test lets them. */
    private static final class SlowServer extends AbstractNetworkRequest {
        final GaiaWebApiTest.Server server = new GaiaWebApiTest.Server(NO_POIS);
        final List<Runnable> answers = new ArrayList<>();

        @Override
        public void getAsync(String url, Map<String, String> params, Map<String, String> headers, Callback<String> cb) {
            server.getAsync(url, params, headers, cb);
        }

        @Override
        public String getSync(String url, Map<String, String> params, Map<String, String> headers) {
            return server.getSync(url, params, headers);
        }

        @Override
        public String postSync(String url, Map<String, String> params, String aBody) {
            return server.postSync(url, params, aBody);
        }

        @Override
        public void postAsync(String url, Map<String, String> params, String aBody, Callback<String> cb) {
            // The queued Runnable keeps the original arguments and callback, so running it later
            // answers exactly as an immediate call would have.
            answers.add(() -> server.postAsync(url, params, aBody, cb));
        }

        @Override
        public void cancel(String tag) {
        }
    }

    private static GaiaMapFragment openPicker(String reply) {
        return fragmentOf(startPicker(reply).get());
    }

    private static GaiaMapFragment fragmentOf(ChooseLocationActivity activity) {
        // The map fragment is looked up by its container id, so a change to the layout id breaks
        // every test here.
        return (GaiaMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.gaia_map_container);
    }

    private static ActivityController<ChooseLocationActivity> startPicker(String reply) {
        Application app = RuntimeEnvironment.getApplication();
        PhX.init(app, "appId");
        // Domestic mode is started before the network request is replaced and the activity is
        // built, so the picker starts up with the test server in place.
        GaiaTestSupport.startDomestic();
        SupportSetting.getInstance().replaceNetworkRequest(new GaiaWebApiTest.Server(reply));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<ChooseLocationActivity> controller = Robolectric.buildActivity(ChooseLocationActivity.class)
                .setup();
        // Running the main looper lets work that was posted during setup finish before a test
        // calls the fragment.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void pointWithoutAddressGetsEmptyFormattedAddress() {
        GaiaMapFragment fragment = openPicker("{\"status\":\"success\",\"result\":{\"latitude\":39.9087,"
                + "\"longitude\":116.3975,\"formatted_address\":\"\",\"pois\":[]}}");
        // The point sent matches the reply's coordinates, and the "gcj02" argument goes to LatLng
        // as given.
        fragment.pioSearch(new LatLng(39.9087, 116.3975, "gcj02"));
        ShadowLooper.idleMainLooper();
        PxGeocoderResult result = fragment.getPxGeocoderResult();
        assertNotNull(result);
        // With no POIs there is no address object, but the empty formatted_address is kept as ""
        // rather than turned into null.
        assertNull(result.getAddress());
        assertEquals("", result.getFormattedAddress());
    }

    @Test
    public void addressArrivingAfterThePageClosedIsDropped() {
        ActivityController<ChooseLocationActivity> controller = startPicker(NO_POIS);
        GaiaMapFragment fragment = fragmentOf(controller.get());
        SlowServer server = new SlowServer();
        // The server is swapped after startup, so only the POST made by the next search is held
        // back.
        SupportSetting.getInstance().replaceNetworkRequest(server);
        fragment.pioSearch(new LatLng(39.9087, 116.3975, "gcj02"));
        // The picker is closed and the activity destroyed before any answer is released.
        fragment.onBackPressed();
        controller.pause().stop().destroy();
        // The held answers are run only after destroy, and the looper is then idled so that
        // anything they post also runs.
        server.answers.forEach(Runnable::run);
        ShadowLooper.idleMainLooper();
        // The fragment must be detached by now. The test passes only if the late answer is handled
        // without a crash.
        assertNull(fragment.getContext());
    }

    @Test
    public void searchBeforeTheMapIsReadyFails() {
        GaiaMapFragment fragment = openPicker(NO_POIS);
        // The search view lives in a child fragment found by the tag "history", so it is reached
        // through the child fragment manager.
        Fragment search = fragment.getChildFragmentManager().findFragmentByTag("history");
        ((EditText) search.requireView().findViewById(R.id.edit_text)).setText("coffee");
        search.requireView().findViewById(R.id.search_btn).performClick();
        TextView status = search.requireView().findViewById(R.id.status_text);
        // The search is expected to fail, and the status view shows the load_failed text read from
        // the fragment's resources.
        assertEquals(fragment.getString(R.string.load_failed), status.getText().toString());
    }
}
