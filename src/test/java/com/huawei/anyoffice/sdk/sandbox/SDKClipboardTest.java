/*
 * Sets up the SDK with clipboard hooking switched on and puts some text on the system clipboard.
 * It then copies other text through the SDK clipboard and simulates the app pausing. After onPause
 * the system clipboard must hold a single space, while the SDK clipboard still reports text and
 * returns what was copied.
 */
package com.huawei.anyoffice.sdk.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKContextOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The private clipboard: copied text stays in the SDK, and the system clipboard is blanked when
 * the app goes to the background.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKClipboardTest {
    @Test
    public void copiedTextStaysInTheSdkAndTheSystemClipboardIsBlanked() {
        // The SDK needs its native library loaded before init, so this step comes first.
        System.loadLibrary("svnapi");
        Context context = RuntimeEnvironment.getApplication();
        SDKContextOption option = new SDKContextOption();
        option.setContext(context);
        option.setUserName("alice");
        // The assertions below depend on the SDK clipboard being hooked, so this option must stay
        // true.
        option.setHookClipborded(true);
        assertTrue(SDKContext.getInstance().init(option));
        ClipboardManager system = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Putting different text on the system clipboard first shows that onPause overwrote it,
        // rather than the clipboard simply starting out empty.
        system.setText("visible");

        SDKClipboard clipboard = SDKClipboard.getInstance();
        clipboard.setText("internal figures");
        clipboard.onPause(context);

        // The blanked system clipboard holds one space, not an empty string.
        assertEquals(" ", system.getText().toString());
        assertTrue(clipboard.hasText());
        assertEquals("internal figures", clipboard.getText().toString());
    }
}
