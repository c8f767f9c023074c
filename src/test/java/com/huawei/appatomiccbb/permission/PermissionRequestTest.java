/*
 * Drives camera and microphone permission requests on a plain fragment activity and plays the
 * system's part by answering the permission dialog the activity starts. The answer helper reads
 * the requested names from that intent and, if asked, grants them on the application shadow. It
 * then feeds back a result intent with one grant or deny code. One test checks that after a denial
 * and a recreation of the screen, a new request still opens a dialog and reaches success. The
 * other checks that cancelling from the denied callback moves on to the next permission in the
 * same request.
 */
package com.huawei.appatomiccbb.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission requests through the shared PermissionFragment, which outlives a screen's
 * configuration change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PermissionRequestTest {
    /**
     * Callback names in the order they fired, shared by both requests in a test so the final list
     * shows their sequence.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * Each call builds a new PermissionRequest on whatever activity it is given, so after
     * recreation it targets the new instance.
     */
    private void requestCamera(FragmentActivity activity) {
        new PermissionRequest(activity).setCallback(new Callback() {
            @Override
            public void onBeforeFinish(PermissionBeanBuilder permissionBeanBuilder) {
            }

            @Override
            public void success() {
                seen.add("success");
            }

            @Override
            public void denied(List<String> permission, PermissionCallback callback) {
                seen.add("denied");
            }

            @Override
            public void revoked(List<String> permission, PermissionCallback callback) {
                seen.add("revoked");
            }
        }).request(new PermissionBeanBuilder().getPermissionBeanByEnum(activity, PermissionEnum.CAMERA));
    }

    /** Answers the permission dialog that the activity opened, as the phone does. */
    private static void answer(Activity activity, boolean grant) {
        // The permission dialog is started as an activity, so the next started intent is the one
        // to answer. It must exist, or the lookups below fail.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.CAMERA, names[0]);
        if (grant) {
            // Granting on the shadow makes later permission checks agree with the granted result.
            shadowOf(activity.getApplication()).grantPermissions(names);
        }
        // The result carries one code for one name, matching the single camera permission checked
        // above.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void afterTheScreenIsRecreatedTheNextRequestStillAsksAndAnswers() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        requestCamera(controller.get());
        answer(controller.get(), false);
        // Recreation replaces the activity, so controller.get() afterwards returns the new
        // instance used for the second request.
        controller.recreate();
        requestCamera(controller.get());
        answer(controller.get(), true);
        // No rationale flag is set in this test, and the first denial is reported as revoked. The
        // second answer grants, which gives success.
        assertEquals(List.of("revoked", "success"), seen);
    }

    @Test
    public void cancellingAfterADenialAsksForTheNextPermission() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With a rationale to show, the denial is reported through denied rather than revoked, and
        // that is where the cancel happens.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        new PermissionRequest(activity).setCallback(new Callback() {
            @Override
            public void onBeforeFinish(PermissionBeanBuilder permissionBeanBuilder) {
            }

            @Override
            public void success() {
            }

            @Override
            public void denied(List<String> permission, PermissionCallback callback) {
                // Cancelling ends the camera step, and the request then goes on to the second
                // permission bean.
                callback.cancelCallback();
            }

            @Override
            public void revoked(List<String> permission, PermissionCallback callback) {
            }
        }).request(new PermissionBeanBuilder().getPermissionBeanByEnum(activity, PermissionEnum.CAMERA),
                new PermissionBeanBuilder().getPermissionBeanByEnum(activity, PermissionEnum.RECORD_AUDIO));
        answer(activity, false);
        // The next dialog asks for audio, which shows the camera denial did not stop the request.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
    }
}
