/*
 * Checks the custom barcode scan. One test grants the camera permission and then checks that
 * HmsBarcodeProvider.startCustomScan starts PhxScanCustomActivity with the options attached as a
 * serializable extra. The other builds that activity directly from such an intent with default
 * options and checks that the gallery button is shown.
 */
package com.huawei.cbg.phoenix.hms.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.hms.scan.bean.PhxScanOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HmsBarcodeProviderTest {
    @Test
    public void customScanOpensWithItsOptionsOnceCameraIsGranted() {
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The permission is granted before the call, so the provider can start the scan activity
        // directly, without a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PhxScanOption option = new PhxScanOption();
        // The callback is null because the test only looks at the recorded start request, not at
        // any scan result.
        HmsBarcodeProvider.startCustomScan(activity, option, null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhxScanCustomActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getSerializableExtra(PhxScanConstant.SCAN_PARAMS));
    }

    @Test
    public void customScanOffersTheGalleryByDefault() {
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhxScanCustomActivity.class)
            .putExtra(PhxScanConstant.SCAN_PARAMS, new PhxScanOption());
        // Only create() runs, so the gallery button's visibility is set while the activity is
        // being created.
        PhxScanCustomActivity activity = Robolectric.buildActivity(PhxScanCustomActivity.class, intent).create().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_photo).getVisibility());
    }
}
