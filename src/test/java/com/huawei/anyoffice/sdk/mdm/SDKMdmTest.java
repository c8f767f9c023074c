/*
 * Runs the native device check under Robolectric with the build tags set through ShadowBuild, and
 * collects every list passed to the MDM listener in reports. The listener is set through a static
 * call, so each test sets its own and @After clears it, keeping one test's reports out of the
 * next.
 */
package com.huawei.anyoffice.sdk.mdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device check: a rooted device is reported to the MDM listener as a violation.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKMdmTest {
    private final List<List<SDKMdmCheckResultInfo>> reports = new ArrayList<>();

    @BeforeClass
    public static void loadLibrary() {
        System.loadLibrary("anyofficesdk");
    }

    @After
    public void removeListener() {
        SDKMdm.setMdmListener(null);
    }

    @Test
    public void rootedDeviceIsReportedAsViolation() {
        // The default locale is fixed before the check because the assertion below matches a word
        // in the description text.
        Locale.setDefault(Locale.US);
        // The two tests differ only in whether test-keys is among the tags, and only this one
        // expects a root violation.
        ShadowBuild.setTags("release-keys,test-keys");
        SDKMdm.setMdmListener(reports::add);

        SDKMdm.check();

        // One report is expected, and its first result must carry ID 0.
        assertEquals(1, reports.size());
        SDKMdmCheckResultInfo info = reports.get(0).get(0);
        assertEquals(0, info.getID());
        assertTrue(info.getDescription().contains("root"));
    }

    @Test
    public void compliantDeviceReportsNothing() {
        ShadowBuild.setTags("release-keys");
        SDKMdm.setMdmListener(reports::add);

        SDKMdm.check();

        assertTrue(reports.isEmpty());
        // Called directly after a clean check, onReceivedViolation hands the listener null, which
        // becomes the first element of reports.
        SDKMdm.onReceivedViolation();
        assertNull(reports.get(0));
    }
}
