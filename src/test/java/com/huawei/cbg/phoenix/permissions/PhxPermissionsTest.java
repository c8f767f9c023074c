/*
 * Checks that asking for a permission already held reports success at once. The application shadow
 * grants CAMERA, then checkAndRequestPermissions is called, and each callback records which branch
 * fired. Only grantedAll may fire, and it must fire synchronously, because the assertion runs
 * straight after the call with no looper idling.
 */
package com.huawei.cbg.phoenix.permissions;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;

import com.huawei.cbg.phoenix.PhX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhxPermissionsTest {
    @Test
    public void grantedPermissionsNeedNoRequest() {
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granting on the application shadow makes permission checks through this activity report
        // CAMERA as held.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<String> seen = new ArrayList<>();
        PhX.permissions().checkAndRequestPermissions(activity, new IPhxPermissions.PermissionResult() {
            @Override
            public void grantedAll() {
                seen.add("granted");
            }

            @Override
            public void refused(List<String> deniedList) {
                seen.add("refused");
            }

            @Override
            public void closedForeverByUser(List<String> permanentDenies) {
                seen.add("closed");
            }
        }, Manifest.permission.CAMERA);
        assertEquals(List.of("granted"), seen);
    }
}
