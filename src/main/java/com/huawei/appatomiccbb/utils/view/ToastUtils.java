/*
 * Shows toasts from any thread by posting to the application's handler, which then builds the
 * toast on the current top activity. Text and string-resource overloads end in the same flow, and
 * the shared currentToast is cancelled before each new toast, so a new message replaces the one on
 * screen instead of queueing behind it. The Context overloads ignore the context they are given.
 */
package com.huawei.appatomiccbb.utils.view;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.utils.EmptyUtils;

/**
 * toast帮助类
 */
public final class ToastUtils {
    /**
     * Last toast shown; read and replaced only inside the posted tasks.
     */
    private static Toast currentToast;

    private ToastUtils() {
    }

    @Deprecated
    public static void showLong(Context context, String txt) {
        postShowText(txt, Toast.LENGTH_LONG);
    }

    @Deprecated
    public static void showShort(Context context, String txt) {
        postShowText(txt, Toast.LENGTH_SHORT);
    }

    /**
     * 不用context
     */
    public static void showLong(String txt) {
        postShowText(txt, Toast.LENGTH_LONG);
    }

    /**
     * 不用context
     */
    public static void showShort(String txt) {
        postShowText(txt, Toast.LENGTH_SHORT);
    }

    @Deprecated
    public static void showLong(Context context, @StringRes int resId) {
        postShowRes(resId, Toast.LENGTH_LONG);
    }

    @Deprecated
    public static void showShort(Context context, @StringRes int resId) {
        postShowRes(resId, Toast.LENGTH_SHORT);
    }

    /**
     * 不用context
     */
    public static void showLong(@StringRes int resId) {
        postShowRes(resId, Toast.LENGTH_LONG);
    }

    /**
     * 不用context
     */
    public static void showShort(@StringRes int resId) {
        postShowRes(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Posting rather than showing directly moves toast creation onto the handler's thread,
     * whatever thread called show.
     */
    private static synchronized void postShowRes(final int resId, final int duration) {
        BaseApplication.getInstance().getHandler().post(() -> showToastRes(resId, duration));
    }

    private static void showToastRes(int resId, int duration) {
        // No top activity means no toast: the message is dropped, not deferred.
        Context context = BaseApplication.getInstance().getTopActivity();
        if (context == null) {
            return;
        }
        // The resource is resolved at show time against the activity, and an empty result is
        // dropped too.
        String txt = context.getString(resId);
        if (EmptyUtils.isEmpty(txt)) {
            return;
        }
        // Cancelling first keeps at most one toast from this class visible at once.
        if (null != currentToast) {
            currentToast.cancel();
            currentToast = null;
        }
        currentToast = Toast.makeText(context, txt, duration);
        currentToast.show();
    }

    private static synchronized void postShowText(final String text, final int duration) {
        BaseApplication.getInstance().getHandler().post(() -> showToastText(text, duration));
    }

    private static void showToastText(String text, int duration) {
        Activity context = BaseApplication.getInstance().getTopActivity();
        if (context == null) {
            return;
        }
        // Empty text is dropped, matching the empty-resource rule.
        if (EmptyUtils.isEmpty(text)) {
            return;
        }
        if (null != currentToast) {
            currentToast.cancel();
            currentToast = null;
        }
        currentToast = Toast.makeText(context, text, duration);
        currentToast.show();
    }
}
