/*
 * Holds one eagerly created Handler bound to the main looper, so code on any thread can post work
 * to the UI thread through getInstance().getMainHandler().
 */
package com.huawei.anyoffice.sdk.threads;

import android.os.Handler;
import android.os.Looper;

public class UIThreadHandler {

    private final Handler mHandler;

    private static final UIThreadHandler INSTANCE = new UIThreadHandler();

    private UIThreadHandler() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static UIThreadHandler getInstance() {
        return INSTANCE;
    }

    public Handler getMainHandler() {
        return mHandler;
    }
}
