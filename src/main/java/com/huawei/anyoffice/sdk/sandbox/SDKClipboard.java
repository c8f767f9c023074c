/*
 * Singleton that lets the app read clipboard text from the system clipboard or, when an SDK option
 * enables it, from a separate native store. It also overwrites the system clipboard when the app
 * pauses. getText treats an empty or single-space system value as no content, which matches what
 * the clearing code leaves behind.
 */
package com.huawei.anyoffice.sdk.sandbox;

import android.content.ClipboardManager;
import android.content.Context;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;

import java.util.Objects;

public class SDKClipboard {
    private String TAG = "SDKClipboard";
  
    private static SDKClipboard instance;

    private String text;

    private SDKClipboard() {

    }

    private void clearSysClipboard() {
        Context context = SDKContext.getInstance().getAppContext();
        if (null == context) {
            Log.e(TAG, "clearSysClipboard: SDK not init");
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (null == clipboardManager) {
            Log.e(TAG, "clearSysClipboard: get sys clip service failed");
            return;
        }
        // Writes a space and then the empty string; getText treats both as no content.
        clipboardManager.setText(" ");
        clipboardManager.setText("");
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized SDKClipboard getInstance() {
        if (null == instance) {
            instance = new SDKClipboard();
        }

        return instance;
    }

    private native String nativeGetText();

    private native boolean nativeHasText();

    private native void nativeSetText(String text);

    public CharSequence getNativeText() {
        return nativeGetText();
    }

    public CharSequence getText() {
        Context context = SDKContext.getInstance().getAppContext();
        if (null != context) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // A single space counts as empty because onPause and clearSysClipboard leave " " or ""
            // behind.
            if (clipboard != null && clipboard.getText() != null &&
                    !clipboard.getText().toString().equals("") && !clipboard.getText().toString().equals(" ")) {
                return clipboard.getText();
            }
        }
        // Falls back to the native store only when the hook option is on; otherwise it returns "".
        if (SDKContext.getInstance().getOption().isHookClipborded()) {
            return nativeGetText();
        }
        return "";
    }

    public boolean hasText() {
        return nativeHasText();
    }

    public void onPause(Context context) {
        // 将剪贴板内容清空
        if (context == null) {
            Log.e(TAG, " SVN_API_Clipboard_FrontToBack para is null ");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        text = "".toString();

        // Builds strings of 1 to 20 spaces (str[0] is one space, str[19] is twenty) and writes
        // each one in turn. It then writes a single space, so the clipboard ends up holding " ",
        // which getText ignores.
        String[] str = new String[20];
        str[0] = " ";
        for (int i = 1; i < 20; i++) {
            str[i] = str[i - 1] + " ";
        }

        for (int i = 0; i < 20; i++) {
            clipboard.setText(str[i]);
        }
        clipboard.setText(" ");
    }

    public void onResume(Context context) {
        // 恢复剪贴板内容。
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Restores the saved text only when the system clipboard has no text at all and the saved
        // value is non-empty.
        if (Objects.isNull(clipboard) || clipboard.getText() != null || text == null || text.equals("")) {
            return;
        }
        clipboard.setText(text);
    }

    /**
     * Stores the text in the native store only; the system clipboard is not touched.
     */
    public void setText(CharSequence text) {
        nativeSetText(text.toString());
    }
}
