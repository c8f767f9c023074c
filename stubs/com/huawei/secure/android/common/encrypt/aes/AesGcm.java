// Stand-in for the Huawei secure-android SDK's AesGcm (com.huawei.secure.android.common.encrypt.aes).
package com.huawei.secure.android.common.encrypt.aes;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM through javax.crypto. A cipher text is hex of a 12-byte IV followed by the encrypted
 * bytes and their 128-bit tag; a key is hex of 16, 24 or 32 bytes. Failures give "".
 */
public final class AesGcm {
    private static final int IV_LENGTH = 12;

    private AesGcm() {
    }

    /** Decrypts hex {@code content} with the hex {@code key} into UTF-8 text. */
    public static String decrypt(String content, String key) {
        if (key == null || key.length() % 2 != 0) {
            return "";
        }
        return decrypt(content, hexToBytes(key));
    }

    /** Decrypts hex {@code content} with the raw {@code key} into UTF-8 text. */
    public static String decrypt(String content, byte[] key) {
        if (content == null || content.length() % 2 != 0 || key == null) {
            return "";
        }
        try {
            byte[] data = hexToBytes(content);
            if (data.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new GCMParameterSpec(128, Arrays.copyOf(data, IV_LENGTH)));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    private static byte[] hexToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex");
            }
            out[i] = (byte) (high << 4 | low);
        }
        return out;
    }
}
