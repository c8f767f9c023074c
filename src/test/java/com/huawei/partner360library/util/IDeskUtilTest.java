/*
 * Registers a sign-in listener and starts the SDK through the util with a secret and a cookie. It
 * waits up to 20 s on a blocking queue for the sign-in result, then checks the login flag, the
 * SDK's enable state and the local proxy's port. System properties are JVM-wide, so the @After
 * clears both proxy host properties to keep them out of later tests in the same JVM.
 */
package com.huawei.partner360library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.mobile.idesk.SDK;
import com.huawei.mobile.weaccess.littleproxy.LittleProxyProvider;
import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.listener.WeAccessLoginListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The library's iDesk start: the security SDK comes up with WeAccess and its local proxy, and the
 * sign-in result reaches the listener (here refused: no gateway is configured).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Partner360LibraryApplication.class)
public class IDeskUtilTest {
    @After
    public void dropProxySettings() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("https.proxyHost");
    }

    @Test
    public void initStartsTheSdkAndReportsTheSignIn() throws Exception {
        // A thread-safe queue takes the result from whichever thread calls the listener. poll
        // returns null on timeout, so a missing callback fails as null rather than being mistaken
        // for a refusal.
        BlockingQueue<Boolean> results = new LinkedBlockingQueue<>();
        IDeskUtil.setWeAccessLoginListener(new WeAccessLoginListener() {
            @Override
            public String refreshCookie() {
                // The listener hands back a fixed cookie; the test asserts nothing about when it
                // is asked for one.
                return "w3=fresh";
            }

            @Override
            public void onLoginResult(boolean isSuccess) {
                results.add(isSuccess);
            }
        });

        IDeskUtil.init(RuntimeEnvironment.getApplication(), "app-secret", "w3=cookie");

        // Boolean.FALSE means the listener was called and reported a refused sign-in within the 20
        // s.
        assertEquals(Boolean.FALSE, results.poll(20, TimeUnit.SECONDS));
        assertFalse(IDeskUtil.isHasWeAccessLogin());
        assertTrue(SDK.isWeaccessEnable());
        // A port above 0 shows the local proxy has bound a socket.
        assertTrue(LittleProxyProvider.getmProxyPort() > 0);
    }
}
