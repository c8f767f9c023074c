/*
 * Starts four modules in a fixed order, passing the context only to the core module, which runs
 * first.
 */
package com.huawei.it;

import android.content.Context;

import com.huawei.it.wmadapter.WmAdapter;
import com.huawei.it.wmbridge.WmBridge;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmruntime.WmRuntime;

public class WmRuntimeSdk {
    public static void init(Context context) {
        WmCore.init(context);
        WmAdapter.init();
        WmRuntime.init();
        WmBridge.init();
    }
}
