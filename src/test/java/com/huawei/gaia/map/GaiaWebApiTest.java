/*
 * Server replaces the SDK's network layer through SupportSetting.replaceNetworkRequest. It returns
 * one fixed body to every call and records the URL of each async call. The geocode helper starts
 * the SDK, installs a Server and calls GaiaWebApi.geocodeLocation. It then drains the main looper
 * and packs the error, the result and the first requested URL into a three-slot array that the
 * tests read.
 */
package com.huawei.gaia.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.model.GeocoderResult;
import com.huawei.gaia.map.network.AbstractNetworkRequest;
import com.huawei.gaia.map.network.WebServiceException;
import com.huawei.gaia.map.network.param.GeocodeRequestParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Geocoding posts to the Gaia service and maps its envelope's result; a failed envelope comes
 * back as a WebServiceException with the server's code.
 */
@RunWith(RobolectricTestRunner.class)
public class GaiaWebApiTest {
    /** The Gaia service, answering every POST with one body and keeping the request URL. */
    public static final class Server extends AbstractNetworkRequest {
        /**
         * The same reply goes to every request, whatever URL or parameters it carries.
         */
        final String body;
        /**
         * Only the async methods record URLs, so a request made through getSync or postSync would
         * not appear here.
         */
        final List<String> urls = new ArrayList<>();

        public Server(String body) {
            this.body = body;
        }

        @Override
        public void getAsync(String url, Map<String, String> params, Map<String, String> headers, Callback<String> cb) {
            urls.add(url);
            // The callback runs at once on the calling thread with a null error, so the reply is
            // handled as a success at transport level.
            cb.onResult(null, body);
        }

        @Override
        public String getSync(String url, Map<String, String> params, Map<String, String> headers) {
            // Sync calls return the body without recording the URL.
            return body;
        }

        @Override
        public String postSync(String url, Map<String, String> params, String aBody) {
            // The posted body is ignored, and as with getSync no URL is recorded.
            return body;
        }

        @Override
        public void postAsync(String url, Map<String, String> params, String aBody, Callback<String> cb) {
            urls.add(url);
            cb.onResult(null, body);
        }

        @Override
        public void cancel(String tag) {
        }
    }

    private static Object[] geocode(String reply) {
        GaiaTestSupport.startDomestic();
        Server server = new Server(reply);
        SupportSetting.getInstance().replaceNetworkRequest(server);
        // Slot 0 holds the error, slot 1 the result and slot 2 the URL the request went to.
        Object[] out = new Object[3];
        GaiaWebApi.geocodeLocation(new GeocodeRequestParam(new LatLng(39.9087, 116.3975, "gcj02")).hasPois(true),
                (e, result) -> {
                    out[0] = e;
                    out[1] = result;
                });
        // Any work the SDK posts to the main thread runs here, before the slots are read.
        ShadowLooper.idleMainLooper();
        // get(0) throws if geocodeLocation made no async request, which fails the test.
        out[2] = server.urls.get(0);
        return out;
    }

    @Test
    public void mapsTheGeocoderResult() {
        Object[] out = geocode("{\"status\":\"success\",\"result\":{\"latitude\":39.9087,\"longitude\":116.3975,"
                + "\"formatted_address\":\"Beijing\",\"address\":{\"city\":\"Beijing\"},"
                + "\"pois\":[{\"name\":\"Gate\",\"distance\":\"12\"}]}}");
        GeocoderResult result = (GeocoderResult) out[1];
        assertNull(out[0]);
        assertEquals("Beijing", result.getAddress().getCity());
        assertEquals("Gate", result.getPois().get(0).getName());
        // The URL is checked only by its ending, because the host part comes from the SDK's own
        // configuration.
        assertTrue((String) out[2], ((String) out[2]).endsWith("geocoder/geocode-location/2"));
    }

    @Test
    public void failedEnvelopeGivesServerCode() {
        // A "fail" status arrives as a normal transport reply, so any failure has to come from
        // reading the envelope.
        Object[] out = geocode("{\"status\":\"fail\",\"code\":\"40001\",\"message\":\"bad location\"}");
        assertNull(out[1]);
        // The server's code is kept as the string "40001", not parsed into a number.
        assertEquals("40001", ((WebServiceException) out[0]).code);
    }
}
