/*
 * Static logging facade marked deprecated: each level method forwards to PhX.log(), and the oid
 * methods read, store and remove a value held by PxOidManager.
 */
package com.huawei.cbg.phoenix.log;

import android.content.Context;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.hms.network.embeded.LogWriteListener;

@Deprecated
public class PxLog {

    public static void init(Context context) {
    }

    /**
     * Returns the application context held by PhX, not one passed to init.
     */
    public static Context getContext() {
        return PhX.getApplicationContext();
    }

    public static String getOid() {
        return PxOidManager.getInstance().get();
    }

    /**
     * A null oid is ignored, leaving any stored value in place.
     */
    public static void setOid(String oid) {
        if (oid != null) {
            PxOidManager.getInstance().put(oid);
        }
    }

    public static void removeOid() {
        PxOidManager.getInstance().remove();
    }

    /**
     * Logs at info level, the same as i.
     */
    public static void p(String tag, String msg) {
        PhX.log().i(tag, msg);
    }

    public static void setWriteListener(LogWriteListener callback) {
    }

    private PxLog() {
    }

    public static void e(String tag, String message) {
        PhX.log().e(tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        PhX.log().e(tag, message, error);
    }

    public static void i(String tag, String message) {
        PhX.log().i(tag, message);
    }

    public static void d(String tag, String message) {
        PhX.log().d(tag, message);
    }

    public static void w(String tag, String message) {
        PhX.log().w(tag, message);
    }

    public static void w(String tag, String message, Throwable error) {
        PhX.log().w(tag, message, error);
    }

    public static void v(String tag, String message) {
        PhX.log().v(tag, message);
    }

}
