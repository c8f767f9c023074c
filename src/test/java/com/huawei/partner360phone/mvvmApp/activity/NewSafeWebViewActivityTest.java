package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.mvvmbean.UserInfo;
import com.huawei.partner360phone.R;
import com.huawei.partner360phone.util.ActivityManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A web resource opened by its id (as the AI chat's link call, messages and pushes hand it) shows
 * the resource's own page. The rest client keeps the first portal it is given, so this runs in a
 * sandbox of its own (an extra instrumented package name).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "safewebview")
public class NewSafeWebViewActivityTest {
    private HttpServer server;

    @Before
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ext_engine/api/v1/mobile/resource/info", ex -> {
            // The query is taken to be resourceId=<id> alone; stripping the key leaves the id, for
            // example r4.
            String id = ex.getRequestURI().getQuery().replace("resourceId=", "");
            byte[] out = ("{\"code\":200,\"data\":{\"uuId\":\"" + id + "\",\"type\":18,\"path\":\"http://127.0.0.1/"
                    + id + ".html\",\"content\":\"\"}}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            // The exact byte length is sent as the content length before the body is written.
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        PhX.init(app, "test");
        Partner360LibraryApplication.setAppContext(app);
        Partner360LibraryApplication.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
        Partner360LibraryApplication.setUserInfo(new Gson().fromJson("{\"defaultTenantId\":77}", UserInfo.class));
    }

    @After
    public void stop() {
        // Stops the server at once, with no wait for open exchanges.
        server.stop(0);
    }

    @Test
    public void aResourceGivenByIdShowsItsOwnPage() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        // home is added to ActivityManager's list so startWeb has an activity to start the web
        // screen from; the intent is then read back from home's shadow.
        ActivityManager.INSTANCE.getActivities().add(home);
        ActivityManager.INSTANCE.startWeb(18, "r4", "", false);
        NewSafeWebViewActivity screen = Robolectric.buildActivity(NewSafeWebViewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        WebView web = screen.findViewById(R.id.safe_web_view);
        // Polls up to 250 times, 20 ms apart, since the resource info arrives from the server on
        // another thread.
        for (int i = 0; i < 250 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("http://127.0.0.1/r4.html", shadowOf(web).getLastLoadedUrl());
    }
}
