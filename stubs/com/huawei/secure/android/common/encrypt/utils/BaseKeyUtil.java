// Stand-in for the Huawei secure-android SDK's BaseKeyUtil (com.huawei.secure.android.common.encrypt.utils).
package com.huawei.secure.android.common.encrypt.utils;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Root keys derived from key components and a salt.
 */
public final class BaseKeyUtil {
    private static final int ITERATIONS = 10000;

    private static final int KEY_BITS = 128;

    private BaseKeyUtil() {
    }

    /**
     * A 16-byte root key: PBKDF2 over the three components joined, with the salt;
     * {@code sha256} picks HMAC-SHA256, else HMAC-SHA1. Empty when the salt is empty or the platform lacks the algorithm.
     */
    public static byte[] exportRootKey(String first, String second, String third, byte[] salt, boolean sha256) {
        String algorithm = sha256 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1";
        try {
            PBEKeySpec spec = new PBEKeySpec((first + second + third).toCharArray(), salt, ITERATIONS, KEY_BITS);
            byte[] key = SecretKeyFactory.getInstance(algorithm).generateSecret(spec).getEncoded();
            spec.clearPassword();
            return key;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
