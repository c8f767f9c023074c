// Stand-in for the Huawei secure-android SDK's EncryptUtil (com.huawei.secure.android.common.encrypt.utils).
package com.huawei.secure.android.common.encrypt.utils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Cryptographic helpers.
 */
public final class EncryptUtil {
    private EncryptUtil() {
    }

    /** A strong secure random, or the default one where none is configured. */
    public static SecureRandom genSecureRandom() {
        try {
            return SecureRandom.getInstanceStrong();
        } catch (NoSuchAlgorithmException e) {
            return new SecureRandom();
        }
    }
}
