// Stand-in for the Huawei secure-android SDK's WorkKeyCryptUtil (com.huawei.secure.android.common.encrypt.utils).
package com.huawei.secure.android.common.encrypt.utils;

import com.huawei.secure.android.common.encrypt.aes.AesGcm;

/**
 * Work keys kept encrypted under a root key.
 */
public final class WorkKeyCryptUtil {
    private WorkKeyCryptUtil() {
    }

    /** The work key that {@code encryptedWorkKey} (AES-GCM hex, as AesGcm reads it) holds under {@code rootKey}; "" on failure. */
    public static String decryptWorkKeyGcm(String encryptedWorkKey, byte[] rootKey) {
        return AesGcm.decrypt(encryptedWorkKey, rootKey);
    }
}
