/* Stand-in for the JPush SDK's cn.jiguang.api.utils.JCollectionAuth (not served): the called members. */
package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Whether the user has allowed the push SDK to collect data.
 */
public final class JCollectionAuth {
    private static boolean auth;

    private JCollectionAuth() {
    }

    public static synchronized void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static synchronized boolean getAuth(Context context) {
        return auth;
    }
}
