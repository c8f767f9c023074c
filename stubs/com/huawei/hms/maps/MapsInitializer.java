// Stand-in for HMS Map Kit's MapsInitializer: keeps the application context.
package com.huawei.hms.maps;

import android.content.Context;

/**
 * Map Kit start-up.
 */
public final class MapsInitializer {
    private static Context context;

    private MapsInitializer() {
    }

    public static int initialize(Context ctx) {
        context = ctx.getApplicationContext();
        return 0;
    }

    public static Context getContext() {
        return context;
    }
}
