/*
 * Stands up a local HttpServer with two endpoints. /xpolicy returns a JSON config whose
 * auditPolicy points both URLs at that server, and /getMonStatus records the SOAP request and
 * answers with a policy map wrapped in a SOAP envelope. The test initialises SDKContext for user
 * bob, stores the config under bob's xPolicyConfig key, loads Config and then calls updatePolicy.
 * It then checks the recorded request and the policy that SDKPolicy and PolicyUtils report. The
 * server is stopped in @After even when an assertion fails.
 */
package com.huawei.anyoffice.sdk.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKContextOption;
import com.huawei.anyoffice.sdk.SDKPolicy;
import com.huawei.anyoffice.sdk.keyspace.KeySpace;
import com.huawei.anyoffice.sdk.utils.Config;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The user's monitoring policy: fetched over SOAP from the address the x-policy config names,
 * stored per user and applied.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
    private HttpServer server;
    /**
     * Written on the server's handler thread and read afterwards by the test thread, hence
     * volatile. It starts empty, so the contains checks fail if no request arrived.
     */
    private volatile String soapRequest = "";

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void monitoringPolicyIsFetchedStoredAndApplied() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The port is known once the server is created, before start, so the config can point back
        // at this same server.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String config = "{\"policyVersion\":\"7\",\"auditPolicy\":{\"isPolicyUrl\":\"" + base
                + "/getMonStatus\",\"xPolicyUrl\":\"" + base + "/xpolicy\",\"updatePolicyPeriod\":\"60\"}}";
        String policy = "<map><item><key>monStatus</key><value>3</value><type>string</type></item>"
                + "<item><key>isScreenShotLog</key><value>2</value><type>string</type></item>"
                + "<item><key>disableScreenShot</key><value>1</value><type>string</type></item></map>";
        server.createContext("/xpolicy", exchange -> reply(exchange, config));
        server.createContext("/getMonStatus", exchange -> {
            soapRequest = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The policy map is escaped so it travels as the text of ns:return rather than as
            // child elements; only < and > need escaping because the map contains no ampersand.
            String escaped = policy.replace("<", "&lt;").replace(">", "&gt;");
            reply(exchange, "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<ns:getMonStatusResponse xmlns:ns=\"urn:policy\"><ns:return>" + escaped
                    + "</ns:return></ns:getMonStatusResponse></soap:Body></soap:Envelope>");
        });
        server.start();

        // The native library is loaded before SDKContext is initialised.
        System.loadLibrary("svnapi");
        Context context = RuntimeEnvironment.getApplication();
        SDKContextOption option = new SDKContextOption();
        option.setContext(context);
        option.setUserName("bob");
        assertTrue(SDKContext.getInstance().init(option));
        // Screenshots are not disabled before the update, so the later true result must come from
        // the fetched policy.
        assertFalse(SDKPolicy.getInstance().shouldDisableScreenShot());
        // The config is stored under bob's group, the same user later passed to updatePolicy.
        KeySpace.setGroupItem("bob", "xPolicyConfig", config);
        Config.getInstance().loadWithTread();

        Policy.getInstance().updatePolicy(context, "bob");

        // The request must wrap the map in getMonStatus and carry the user name as a value.
        assertTrue(soapRequest.contains("<getMonStatus><map>"));
        assertTrue(soapRequest.contains("<value>bob</value>"));
        assertTrue(SDKPolicy.getInstance().shouldDisableScreenShot());
        assertTrue(SDKPolicy.getInstance().screenShotPicEnable());
        // monStatus comes back as the string 3 that was sent in the policy map.
        assertEquals("3", PolicyUtils.getPolicybyAttributes("monStatus"));
    }

    /**
     * Sends the body with status 200 and its exact byte length, then closes the response stream to
     * finish the exchange.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
