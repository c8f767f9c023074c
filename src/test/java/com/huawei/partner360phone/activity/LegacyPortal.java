package com.huawei.partner360phone.activity;

import android.app.Application;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.util.CookieManager;
import com.huawei.partner360library.util.TokenUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Runs the portal API stand-in on this test's data and signs the app in to it. The library's
 * rest client keeps the first base URL it sees for as long as its class lives, so these tests run
 * in a Robolectric sandbox of their own ({@link #SANDBOX} as an extra instrumented package), where
 * this stand-in is the only portal. Tests there that reach the portal (a click report does) start
 * it first.
 */
public final class LegacyPortal {
    public static final String SANDBOX = "server";

    private static boolean started;

    private LegacyPortal() {
    }

    public static void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhX.init(app, "test");
        Partner360LibraryApplication.setAppContext(app);
        if (!started) {
            int port = freePort();
            Path dir = Files.createTempDirectory("legacy-portal");
            Files.writeString(dir.resolve("sessions.properties"), "token.tok-legacy=alice\n");
            Path seed = Paths.get(LegacyPortal.class.getResource("legacy-portal.json").toURI());
            server.PortalServer.main(new String[] {String.valueOf(port), dir.toString(), seed.toString()});
            Partner360LibraryApplication.setBaseUrl("http://127.0.0.1:" + port);
            started = true;
        }
        TokenUtil.setToken("tok-legacy");
        CookieManager.INSTANCE.syncCookie("token=tok-legacy");
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Lets the main looper and the network run until the condition holds (at most 5 s). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
