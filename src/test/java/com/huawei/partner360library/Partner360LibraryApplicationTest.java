/*
 * Lets Robolectric create the library's application class as the test application. The single test
 * then checks that the tool's application base and PhX's context are that same object, and that
 * PhX's log and network modules are the library's own implementations.
 */
package com.huawei.partner360library;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.util.DefaultLog;
import com.huawei.partner360library.util.Partner360NetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The library's start: PhX with the library's log and network modules, and the FTTR tool's
 * application base on the same application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Partner360LibraryApplication.class)
public class Partner360LibraryApplicationTest {
    @Test
    public void startRegistersModulesAndServesTheToolBase() {
        // assertSame checks identity, so one application object must serve both the tool base and
        // PhX, not merely an equal one.
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        assertSame(RuntimeEnvironment.getApplication(), PhX.getApplicationContext());
        assertTrue(PhX.log() instanceof DefaultLog);
        assertTrue(PhX.network() instanceof Partner360NetWork);
    }
}
