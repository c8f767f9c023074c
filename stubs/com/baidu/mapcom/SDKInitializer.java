// Stand-in for Baidu mapcom SDK's SDKInitializer: keeps the privacy consent and the context.
package com.baidu.mapcom;

import android.content.Context;

/**
 * SDK start-up: privacy consent first, then initialize.
 */
public class SDKInitializer {
    private static boolean agreePrivacy;
    private static CoordType coordType = CoordType.BD09LL;

    public static boolean getAgreePrivacy() {
        return agreePrivacy;
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    /**
     * Refuses to start without consent, as the SDK does.
     */
    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("privacy policy not agreed");
        }
        BMapManager.context = context.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
