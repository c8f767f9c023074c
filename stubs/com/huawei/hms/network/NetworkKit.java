// Stand-in for HMS Network Kit's entry class (com.huawei.hms:network-embedded); requests go over OkHttp.
package com.huawei.hms.network;

import android.content.Context;

/**
 * Network Kit start-up. Nothing needs loading here, so init reports success at once.
 */
public class NetworkKit {
    private static volatile Context context;

    public static void init(Context ctx, Callback callback) {
        context = ctx == null ? null : ctx.getApplicationContext();
        if (callback != null) {
            callback.onResult(ctx != null);
        }
    }

    public static Context getContext() {
        return context;
    }

    /** Result of {@link #init}. */
    public abstract static class Callback {
        public abstract void onResult(boolean success);
    }
}
