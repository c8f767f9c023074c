/*
 * Shows short toasts with the application context from any thread, because PxThreadUtils runs the
 * call on the main thread; the resource overload looks up the text first.
 */
package com.huawei.cbg.phoenix.util;

import android.widget.Toast;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;

/**
 * Short toasts from any thread.
 */
public final class PhxToastUtils {
    private PhxToastUtils() {
    }

    public static void show(CharSequence text) {
        PxThreadUtils.runOnUiThread(() -> Toast.makeText(PhX.getApplicationContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void show(int resId) {
        show(PhX.getApplicationContext().getString(resId));
    }
}
