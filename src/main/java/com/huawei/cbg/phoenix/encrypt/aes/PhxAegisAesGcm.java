package com.huawei.cbg.phoenix.encrypt.aes;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.huawei.cbg.phoenix.PhX;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-GCM for values the app keeps on the device. The text form is Base64 of a 12-byte IV
 * followed by the cipher text; the key is made once per installation and kept in the app's
 * private preferences.
 */
public final class PhxAegisAesGcm {
    private static final String TAG = "phx:core:PhxAegisAesGcm";

    private static final String PREFS = "phx_aes_keystore";

    private static final String KEY_NAME = "aes_gcm_key";

    private static final int IV_LENGTH = 12;

    private static final int TAG_BITS = 128;

    private static SecretKey key;

    private PhxAegisAesGcm() {
    }

    private static synchronized SecretKey key() throws GeneralSecurityException {
        if (key == null) {
            SharedPreferences prefs = PhX.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY_NAME, null);
            if (stored != null) {
                key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            } else {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey();
                prefs.edit().putString(KEY_NAME, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
            }
        }
        return key;
    }

    /**
     * The cipher text of the plain text; "" for empty input or on failure.
     */
    public static String encrypt(String plain) {
        if (plain == null || plain.isEmpty()) {
            return "";
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            PhX.log().e(TAG, "encrypt failed: " + e.getMessage());
            return "";
        }
    }

    /**
     * The plain text of cipher text made by {@link #encrypt}; "" for empty input, text that is no
     * such cipher text, or a wrong key.
     */
    public static String decrypt(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            if (in.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            PhX.log().e(TAG, "decrypt failed: " + e.getMessage());
            return "";
        }
    }
}
