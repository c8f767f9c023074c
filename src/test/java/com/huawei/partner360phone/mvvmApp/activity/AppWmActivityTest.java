/*
 * Sets up the mini-program runtime as a later app launch does, by setting the privacy flag and
 * re-running the application's onCreate. It then calls ActivityManager.startWmActivity from a
 * plain home activity and builds AppWmActivity from the intent that call starts. openAiChat finds
 * the WmSandbox in the view tree and steps the main looper until its load ends. The tests then
 * work through the WebView: they check the loaded URL's fragment and the asset page served for it.
 * They also call native methods through the WM and WMEXT JavaScript interfaces and idle the looper
 * before checking the result.
 */
package com.huawei.partner360phone.mvvmApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.huawei.it.wmbridge.manager.WmApiManager;
import com.huawei.it.wmruntime.view.WmSandbox;
import com.huawei.partner360library.util.PhxShareUtil;
import com.huawei.partner360phone.shell.MediaStoreProvider;
import com.huawei.partner360phone.util.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The home screen's AI icon job: startWmActivity opens AppWmActivity on the bundled mini-program,
 * whose AI chat page the runtime, set up at the app's start once privacy is agreed, serves from
 * the assets.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWmActivityTest {
    /**
     * Depth-first search of the view tree, returning the first WmSandbox found or null; the
     * instanceof test in the loop condition stops at once on views that are not groups.
     */
    private static WmSandbox find(View view) {
        if (view instanceof WmSandbox) {
            return (WmSandbox) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WmSandbox found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the AI chat as the home screen's AI icon does and waits for its page to load. */
    private static AppWmActivity openAiChat() throws Exception {
        // A later start of the app, privacy agreed at an earlier one, sets the runtime up.
        PhxShareUtil.INSTANCE.setAgreePrivacy(true);
        // Calling onCreate again re-runs the application's start-up with the flag already set, so
        // the flag must be set before this line.
        RuntimeEnvironment.getApplication().onCreate();
        Activity home = Robolectric.setupActivity(Activity.class);

        // The started intent is then read from home's shadow, so the test relies on this call
        // starting AppWmActivity from home.
        ActivityManager.INSTANCE.startWmActivity("/pages/childPages/3CloudAiChat");
        AppWmActivity activity = Robolectric.buildActivity(AppWmActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        WmSandbox sandbox = find(activity.getWindow().getDecorView());
        // Up to 100 rounds, each advancing the main looper's clock by 100 ms and sleeping 50 ms
        // for background threads, about 5 s of real time; if loading is still running after that
        // the test goes on, and the success assertion reports it.
        for (int i = 0; i < 100 && sandbox.getLoadState().isLoading(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return activity;
    }

    @Test
    public void theAiIconOpensTheAiChatPageFromTheBundle() throws Exception {
        WmSandbox sandbox = find(openAiChat().getWindow().getDecorView());

        assertTrue(sandbox.getLoadState().toString(), sandbox.getLoadState().isSuccess());
        WebView web = sandbox.getWebView();
        // getLastLoadedUrl gives the URL last handed to the WebView; the page route travels as its
        // fragment.
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/pages/childPages/3CloudAiChat", url.getFragment());
        // A dynamic proxy implements WebResourceRequest with only getUrl answered, so any other
        // method the client calls returns null.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? url : null);
        WebResourceResponse page = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request);
        assertTrue(new String(page.getData().readAllBytes(), StandardCharsets.UTF_8).contains("<title>AI Chat</title>"));
    }

    /** The mini-program closes itself: the runtime hands the app's user proxy no fragments. */
    @Test
    public void exitMiniProgramClosesTheAiChat() throws Exception {
        AppWmActivity activity = openAiChat();
        WmSandbox sandbox = find(activity.getWindow().getDecorView());

        // getJavascriptInterface returns the object registered on the WebView under the name WM,
        // so calls here take the same path a page script's calls take.
        WmApiManager wm = (WmApiManager) shadowOf(sandbox.getWebView()).getJavascriptInterface("WM");
        // The third argument is the callback id for the answer; c1 is used only by this call.
        wm.callNativeMethod("exitMiniProgram", "{}", "c1");
        // Work the runtime posts to the main thread runs only when the looper is idled, so
        // finishing is checked after this.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    /** The page plays background audio: its init and play calls are answered. */
    @Test
    public void backgroundAudioInitAndPlayAreAnswered() throws Exception {
        WebView web = find(openAiChat().getWindow().getDecorView()).getWebView();
        WmApiManager wm = (WmApiManager) shadowOf(web).getJavascriptInterface("WM");

        // Each call carries its own callback id, b1 then b2, and the last JavaScript evaluated on
        // the WebView must name that id, which tells the two answers apart.
        wm.callNativeMethod("initBackgroundAudio",
                "{\"option\":{\"url\":\"http://app.example:8360/media/tour.mp4\"}}", "b1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("b1"));
        // Play is sent only after init has been answered, the order a page uses.
        wm.callNativeMethod("backgroundAudioPlay", "{}", "b2");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("b2"));
    }

    /** The page asks for the keyboard mode that pans the window: the window pans. */
    @Test
    public void setKeyboardModeAdjustPanPansTheWindow() throws Exception {
        AppWmActivity activity = openAiChat();
        WmApiManager wm = (WmApiManager) shadowOf(find(activity.getWindow().getDecorView()).getWebView())
                .getJavascriptInterface("WM");

        wm.callNativeMethod("setKeyboardMode", "{\"option\":{\"mode\":\"adjustPan\"}}", "k1");
        shadowOf(Looper.getMainLooper()).idle();

        // softInputMode packs the adjust mode with other flags, so it is masked with
        // SOFT_INPUT_MASK_ADJUST before comparing.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }

    /**
     * The mini-program opens a file it wrote in its sandbox with another app: the phone's app
     * chooser opens on it. A content URI of a download on shared storage is refused as its path is.
     */
    @Test
    public void openFileOffersOnlySandboxFilesToOtherApps() throws Exception {
        AppWmActivity activity = openAiChat();
        WebView web = find(activity.getWindow().getDecorView()).getWebView();
        // openFile is reached through the WMEXT interface, while writeFile goes through WM.
        WmApiManager ext = (WmApiManager) shadowOf(web).getJavascriptInterface("WMEXT");

        ((WmApiManager) shadowOf(web).getJavascriptInterface("WM")).callNativeMethod("writeFile",
                "{\"option\":{\"filePath\":\"note.txt\",\"data\":\"hello\"}}", "w1");
        // note.txt is a relative path to the file the writeFile call just wrote, so that call has
        // to come first or there is no file to open.
        ext.callNativeMethod("openFile", "{\"option\":{\"filePath\":\"note.txt\"}}", "o1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Reading the action null-safely makes a missing intent fail on this assertion rather than
        // with a NullPointerException.
        assertEquals(Intent.ACTION_CHOOSER, chooser == null ? null : chooser.getAction());

        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        // MediaStoreProvider is registered under the MediaStore authority so the insert below
        // returns a content URI for the download.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(media);
        // The file is written under the shared Downloads directory, outside the mini-program's
        // sandbox, and its path goes into the DATA column.
        File download = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS), "report.txt");
        download.getParentFile().mkdirs();
        Files.write(download.toPath(), "figures".getBytes(StandardCharsets.UTF_8));
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, download.getPath());
        row.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, row);
        // The content URI string is placed in filePath unescaped; the test expects openFile to
        // refuse it.
        ext.callNativeMethod("openFile", "{\"option\":{\"filePath\":\"" + uri + "\"}}", "o2");
        shadowOf(Looper.getMainLooper()).idle();
        // The earlier read already took the chooser off the queue, so null here means the second
        // openFile started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
