/*
 * Stores a JSON policy with a wildcard whitelist and an exact blacklist, loads it into the filter
 * singleton and checks three hosts against it.
 */
package com.huawei.mobile.weaccess.policy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gateway's host lists, once saved, decide which hosts go through WeAccess.
 */
@RunWith(RobolectricTestRunner.class)
public class WeaccessFilterTest {
    @Test
    public void savedListsDecideWhichHostsUseWeaccess() {
        Context context = RuntimeEnvironment.getApplication();
        WeaccessFilter.savePolicyWhiteBlackList(context,
                "{\"version\":3,\"whitelist\":[\"*.intra.example\"],\"blacklist\":[\"public.intra.example\"]}");
        // Loading runs after saving so the singleton reads the lists that were just stored.
        WeaccessFilter.initPolicyWhiteBlackList(context);

        assertTrue(WeaccessFilter.getInstance().isWeAccess("hr.intra.example"));
        // The blacklist entry wins over the wildcard that also matches this host.
        assertFalse(WeaccessFilter.getInstance().isWeAccess("public.intra.example"));
        // A host on neither list is not routed.
        assertFalse(WeaccessFilter.getInstance().isWeAccess("www.example.org"));
    }
}
