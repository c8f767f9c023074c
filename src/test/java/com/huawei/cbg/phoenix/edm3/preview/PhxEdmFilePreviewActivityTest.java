/*
 * Checks the file preview activity that PhxEdmUtils.startFilePreview launches, by building it in
 * Robolectric from the intent the host activity recorded. One test drives the activity's bridge
 * object directly: it checks the document id it hands out and how each failure text reaches the
 * error view. The other reads the HTML the WebView was given and checks its base URL and what the
 * page calls.
 */
package com.huawei.cbg.phoenix.edm3.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.PhxEdmUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The preview screen opened as the mini-program bridge opens it: its page, loaded at the preview
 * service's domain, asks the page bridge for the document.
 */
@RunWith(RobolectricTestRunner.class)
public class PhxEdmFilePreviewActivityTest {
    @Test
    public void pageReadsTheDocumentAndAFailureIsShown() {
        // PhX must be initialised before startFilePreview runs, and each test does it again
        // because Robolectric gives every test a fresh application.
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric the host only records the start request, so the test takes that intent
        // and builds the preview activity from it.
        PhxEdmUtils.startFilePreview(host, new PhxEdmPreviewBean("http://127.0.0.1:8360", "d7"));
        ActivityController<PhxEdmFilePreviewActivity> controller = Robolectric.buildActivity(
            PhxEdmFilePreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        PhxEdmFilePreviewActivity activity = controller.get();

        // The bridge returns the id from the preview bean, so the id passed to startFilePreview
        // reaches the page through the launch intent.
        assertEquals("d7", activity.bridge.getDocId());
        // A JSON failure is expected to show as its status and message joined by a colon, here
        // "500: timeout".
        activity.bridge.onFail("{\"status\":500,\"message\":\"timeout\"}");
        // The error view is read only after the main looper runs its queued tasks, so the update
        // is expected to be posted there rather than applied at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("500: timeout", activity.errorText.getText().toString());
        // Text that is not JSON is expected to appear unchanged.
        activity.bridge.onFail("no network");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no network", activity.errorText.getText().toString());
        // After a failure the progress bar must be gone, not merely invisible.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void thePreviewPageAsksTheBridgeForTheDocument() {
        PhX.init(RuntimeEnvironment.getApplication(), "appId");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhxEdmUtils.startFilePreview(host, new PhxEdmPreviewBean("http://127.0.0.1:8360/edm", "doc-1"));
        PhxEdmFilePreviewActivity activity = Robolectric.buildActivity(
            PhxEdmFilePreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // The page goes in through loadDataWithBaseURL, so its scripts run at the preview
        // service's origin instead of a file or blank origin.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
        assertEquals("http://127.0.0.1:8360/edm", page.baseUrl);
        assertTrue(page.data.contains("EdmBridge.getDocId()"));
        assertTrue(page.data.contains("/previewer/documents/"));
    }
}
