package com.huawei.cbg.phoenix.login.cache;

import com.huawei.cbg.phoenix.cache.PxSharedPreferences;
import com.huawei.cbg.phoenix.encrypt.aes.PhxAegisAesGcm;

/**
 * Keeps the MToken, the long-lived sign-in token that signs in again without a password; stored
 * encrypted.
 */
public final class MTokenManager {
    private static final String KEY_MTOKEN = "phx_mtoken";

    private MTokenManager() {
    }

    /** The stored MToken; "" if none. */
    public static String getMToken() {
        return PhxAegisAesGcm.decrypt((String) PxSharedPreferences.get(KEY_MTOKEN, ""));
    }

    public static void saveMToken(String mToken) {
        PxSharedPreferences.put(KEY_MTOKEN, PhxAegisAesGcm.encrypt(mToken));
    }

    public static void removeMToken() {
        PxSharedPreferences.remove(KEY_MTOKEN);
    }
}
