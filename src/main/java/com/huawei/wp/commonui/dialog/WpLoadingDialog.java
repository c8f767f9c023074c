/*
 * Keeps at most one loading dialog per instance: showLoading creates and shows a new one unless
 * the current one is showing, and hideLoading dismisses it.
 */
package com.huawei.wp.commonui.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unused")
public class WpLoadingDialog {
    private XNewLoadding loadding;

    @Nullable
    public Object hideLoading() {
        if (loadding != null) {
            loadding.dismiss();
            // Cleared so the next showLoading builds a fresh dialog with its new message. Both
            // methods always return null.
            loadding = null;
        }
        return null;
    }

    @Nullable
    public Object showLoading(@NonNull Activity activity, @NonNull String msg) {
        // While a loading dialog is showing, further calls neither replace it nor update its message.
        if (loadding != null && loadding.isShowing()) {
            return null;
        }
        loadding = new XNewLoadding(activity, msg);
        loadding.setCanceledOnTouchOutside(false);
        loadding.setCancelable(true);
        loadding.show();
        return null;
    }
}
