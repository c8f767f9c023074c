/*
 * The test initialises the secure SDK and writes a 3-byte report.docx into the files directory. It
 * then launches RMSSDKUtilsWebviewActivity with a user name, password and that path. After the
 * main looper drains, the latest dialog must be a showing AlertDialog that is not the progress
 * dialog.
 */
package com.huawei.it.rms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.huawei.mobile.idesk.SDK;
import com.huawei.mobile.idesk.SDKInitParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * A protected document whose licence the rights server refuses ends in the "no right" dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RMSSDKUtilsWebviewActivityTest {
    @Test
    public void refusedLicenceShowsNoRight() throws Exception {
        SDKInitParams params = new SDKInitParams();
        params.setContext(RuntimeEnvironment.getApplication());
        // This init gives no work path, unlike the secure-file tests.
        assertTrue(SDK.init(params));
        File doc = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.docx");
        // Three bytes are not a valid protected document, so no licence can be granted for this
        // file.
        Files.write(doc.toPath(), new byte[] {1, 2, 3});

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RMSSDKUtilsWebviewActivity.class)
                .putExtra(RMSSDKUtilsWebviewActivity.USERNAME, "alice")
                .putExtra(RMSSDKUtilsWebviewActivity.PASSWORD, "secret")
                .putExtra(RMSSDKUtilsWebviewActivity.RMSPATH, doc.getPath());
        // setup() runs the activity through create, start and resume, which begins the licence
        // request.
        Robolectric.buildActivity(RMSSDKUtilsWebviewActivity.class, intent).setup();
        // Draining the main looper lets the refusal be handled, so the result dialog is shown
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The cast throws if the latest dialog is not an AlertDialog, and that also fails the
        // test.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // ProgressDialog extends AlertDialog, so this check rules out the loading dialog still
        // being the latest one.
        assertFalse(dialog instanceof ProgressDialog);
        assertTrue(dialog.isShowing());
    }
}
