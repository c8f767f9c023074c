/*
 * Round-trips what sign-in persists, namely both tokens and the privacy answer, through the util
 * setters and getters. Before each test it runs PhX.init and sets the library's app context with
 * the Robolectric application.
 */
package com.huawei.partner360library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.Partner360LibraryApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * What the sign-in keeps: the tokens, and the user's answer to the privacy statement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionStoreTest {
    @Before
    public void init() {
        Application app = RuntimeEnvironment.getApplication();
        PhX.init(app, "test");
        Partner360LibraryApplication.setAppContext(app);
    }

    @Test
    public void tokensAreKeptForTheNextStart() {
        TokenUtil.setMtoken("m1");
        TokenUtil.setToken("t1");
        assertEquals("m1", TokenUtil.getMtokenFromSp());
        assertEquals("t1", TokenUtil.getTokenFromSp());
        // One cookie string of the form token=<value> is built from a token.
        assertEquals(Collections.singletonList("token=t1"), TokenUtil.tokenToCookies("t1"));
        TokenUtil.setToken(null);
        // A null token reads back as an empty string, not null.
        assertEquals("", TokenUtil.getTokenFromSp());
    }

    @Test
    public void privacyRefusalIsStoredAsRefusal() {
        CommonUtils.setAgreePrivacy(true);
        assertTrue(PhxShareUtil.INSTANCE.hasAgreePrivacy());
        // The answer is set true and then false, so the false must be stored explicitly rather
        // than left over from the earlier true.
        CommonUtils.setAgreePrivacy(false);
        assertFalse(PhxShareUtil.INSTANCE.hasAgreePrivacy());
    }
}
