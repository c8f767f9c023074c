/*
 * Routes debug, error, info and warning log calls to the PhX logger. When that call throws an
 * Exception, it writes the same tag, message and throwable through android.util.Log at the
 * matching level instead. All four methods use the same try-then-fallback shape and keep no state.
 */
package com.huawei.gaia.map.network.phoenix;

import android.util.Log;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.gaia.map.base.utils.ILogger;

public class PhoenixLogger implements ILogger {
    @Override
    public void d(String tag, String message, Throwable throwable) {
        // Only Exception is caught, so an Error thrown inside PhX still propagates to the caller.
        try {
            PhX.log().d(tag, message, throwable);
        } catch (Exception e) {
            Log.d(tag, message, throwable);
        }
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        try {
            PhX.log().e(tag, message, throwable);
        } catch (Exception e) {
            Log.e(tag, message, throwable);
        }
    }

    @Override
    public void i(String tag, String message, Throwable throwable) {
        try {
            PhX.log().i(tag, message, throwable);
        } catch (Exception e) {
            Log.i(tag, message, throwable);
        }
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        try {
            PhX.log().w(tag, message, throwable);
        } catch (Exception e) {
            Log.w(tag, message, throwable);
        }
    }
}
