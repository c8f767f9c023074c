/*
 * Lets the core post a Runnable to the UI thread by delegating to PxThreadUtils.runOnUiThread. It
 * keeps no state, and canDestroy returns false.
 */
package com.huawei.it.wmadapter.modules.utils;

import com.huawei.cbg.phoenix.util.thread.PxThreadUtils;
import com.huawei.it.wmcore.modules.utils.IWmThreadUtil;

public class WmThreadUtilImpl implements IWmThreadUtil {
    @Override
    public void destroy() {

    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public void runOnUiThread(Runnable runnable) {
        PxThreadUtils.runOnUiThread(runnable);
    }
}
