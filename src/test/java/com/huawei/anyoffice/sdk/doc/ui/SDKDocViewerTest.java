/*
 * Checks how SDK.openLocalFile dispatches a file and what the viewer activity then does with it.
 * Setup clears the FileProvider cached roots, initialises the SDK and writes minutes.txt into the
 * SDK sandbox through SvnFileOutputStream; the tests write further files the same way. The intent
 * the call starts is caught with nextStarted, checked for package, data, type and grant, and
 * resolved through the package manager. For the sandbox document the intent is also launched, and
 * the WebView's client is asked for the file's content. nextStarted and forgetProviderRoots are
 * static so that RarViewerTest can use them too.
 */
package com.huawei.anyoffice.sdk.doc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.fsm.SvnFileOutputStream;
import com.huawei.mobile.idesk.SDK;
import com.huawei.mobile.idesk.SDKInitParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The document viewer: a sandbox document is dispatched to the SDK's viewer, which shows it
 * decrypted; an office document's reader intent carries the file, its type and the read grant,
 * which the viewer takes; a file type the SDK does not open is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKDocViewerTest {
    private Context context;
    private File doc;

    /**
     * FileProvider keeps each authority's roots in a static cache, while each test has a data folder
     * of its own: the dispatch's content URIs are made against this test's folder.
     */
    public static void forgetProviderRoots() throws Exception {
        // sCache is a private static field of FileProvider, reached by reflection; get(null) reads
        // the static value and clear() empties it in place.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void writeDocument() throws Exception {
        forgetProviderRoots();
        context = RuntimeEnvironment.getApplication();
        SDKInitParams params = new SDKInitParams();
        params.setContext(context);
        assertTrue(SDK.init(params));
        // The document lives under the SDK's sandbox path, not in the plain files folder the other
        // tests use.
        doc = new File(SDKContext.getInstance().getTrueSandBoxPath(), "minutes.txt");
        // The file is written through SvnFileOutputStream, and the viewer test below expects the
        // original text back from the WebView client.
        try (SvnFileOutputStream out = new SvnFileOutputStream(doc.getAbsolutePath())) {
            out.write("Meeting minutes".getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void sandboxDocumentOpensInViewerDecrypted() throws Exception {
        assertTrue(SDK.openLocalFile(context, doc.getAbsolutePath(), new Bundle()));
        Intent started = nextStarted();
        // The intent names this app's package, so the dispatch stays inside the app; resolving it
        // below shows which activity takes it.
        assertEquals(context.getPackageName(), started.getPackage());
        assertEquals("minutes.txt", started.getData().getLastPathSegment());
        assertEquals(SDKDocViewer.class.getName(),
                context.getPackageManager().resolveActivity(started, 0).activityInfo.name);

        SDKDocViewer viewer = Robolectric.buildActivity(SDKDocViewer.class, started).setup().get();
        assertFalse(viewer.isFinishing());
        // The viewer's WebView is found by walking its window's view tree.
        WebView webView = findWebView(viewer.getWindow().getDecorView());
        WebResourceResponse response = shadowOf(webView).getWebViewClient()
                .shouldInterceptRequest(webView, "file://" + doc.getAbsolutePath());
        assertEquals("text/plain", response.getMimeType());
        assertEquals("Meeting minutes", new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void officeDocumentGoesToTheViewerWithItsFileAndType() throws Exception {
        File plan = new File(context.getFilesDir(), "plan.docx");
        try (SvnFileOutputStream out = new SvnFileOutputStream(plan.getAbsolutePath())) {
            out.write(new byte[] {'P', 'K', 3, 4});
        }
        assertTrue(SDK.openLocalFile(context, plan.getAbsolutePath(), new Bundle()));
        Intent started = nextStarted();
        assertEquals("plan.docx", started.getData().getLastPathSegment());
        // This is the standard MIME type for .docx files.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", started.getType());
        // The read-grant flag lets the receiving activity open the intent's content URI.
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(SDKDocViewer.class.getName(),
                context.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }

    @Test
    public void unsupportedTypeIsRefused() throws Exception {
        File unknown = new File(context.getFilesDir(), "data.bin");
        try (SvnFileOutputStream out = new SvnFileOutputStream(unknown.getAbsolutePath())) {
            out.write(new byte[] {1, 2, 3});
        }
        // openLocalFile reports the refusal by returning false for the .bin file.
        assertFalse(SDK.openLocalFile(context, unknown.getAbsolutePath(), new Bundle()));
    }

    /** The next activity the app started, after letting the main looper run. */
    static Intent nextStarted() throws InterruptedException {
        // Polls up to 100 times, 20 ms apart, running the main looper before each look, so an
        // activity started from posted work is still seen. assertNotNull fails the test when
        // nothing has started within about two seconds.
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        return started;
    }

    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise searches each
     * child in order. The first WebView found wins, and null means the tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
