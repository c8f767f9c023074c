/*
 * Holds one shared IUIPrompt, created lazily with the first context and reused afterwards, with
 * its context swapped when a different one is passed. removeContext drops the instance so the next
 * call builds a new one.
 */
package com.huawei.cit.widget.toast.common;

import android.content.Context;

import com.huawei.cit.widget.toast.util.IUIPrompt;

public class CITDTHelper {
    private static IUIPrompt uiPrompt = null;

    private CITDTHelper() {
        throw new IllegalStateException("Utility class");
    }

    public static synchronized IUIPrompt dialogs(Context context) {
        if (uiPrompt == null) {
            uiPrompt = new DefaultUIPrompt(context);
        } else if (context != uiPrompt.getContext()) {
            uiPrompt.setContext(context);
        }
        return uiPrompt;
    }

    public static synchronized void removeContext() {
        if(uiPrompt != null) {
            uiPrompt = null;
        }
    }
}
