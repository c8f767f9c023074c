/*
 * Creates and looks up AES-256 GCM keys in the Android key store, under a fixed default alias or
 * one given by the caller. The store is loaded once when the class initializes and is shared by
 * every method; load errors are only logged. Creation returns an existing key for the alias
 * instead of replacing it, so createNewKey and getKey with the same alias give the same key. The
 * alias-taking methods return null for an empty alias, and lookups also return null after a caught
 * error.
 */
package com.huawei.appatomiccbb.encrpty;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.StringUtils;
import com.huawei.appatomiccbb.utils.random.SecurityUtil;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * AESKeyStore
 */
public final class AESKeyStoreUtil {
    private static final String logTag = AESKeyStoreUtil.class.getName();

    private static final String KEY_ALIAS = "AES_DEFAULT_KEY";

    private static final int KEY_SIZE = 256;

    /**
     * Set once in the static block and read by createNewKeys and getKeyForC.
     */
    private static KeyStore keyStore;

    static {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android key store takes no input stream, but load must still be called before
            // the store is queried.
            keyStore.load(null);
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException |
                IOException e) {
            SysLogger.get().error(logTag, "AESKeyStoreUtil error.");
        }
    }

    /**
     * Description: set key store to encrypt the data.
     *
     * @return the SecretKey
     */
    public static SecretKey createNewKey() {
        return createNewKeys(KEY_ALIAS);
    }

    /**
     * Description: get the key store to decrypt the text.
     *
     * @return the key
     */
    public static SecretKey getKey() {
        return getKeyForC(KEY_ALIAS);
    }


    /**
     * createNewKey
     *
     * @param keyAlias String
     * @return SecretKey
     */
    public static SecretKey createNewKey(final String keyAlias) {
        // A null or empty alias gives null, which callers pass straight to Cipher.init.
        if (StringUtils.isNullOrEmpty(keyAlias)) {
            return null;
        }
        return createNewKeys(keyAlias);
    }

    /**
     * getKey
     *
     * @param keyAlias String
     * @return SecretKey
     */
    public static SecretKey getKey(final String keyAlias) {
        if (StringUtils.isNullOrEmpty(keyAlias)) {
            return null;
        }
        return getKeyForC(keyAlias);
    }


    private static SecretKey createNewKeys(final String keyAlias) {
        SecretKey newKey = null;
        try {
            // An existing alias returns the stored key, so repeated encryptions do not rotate it
            // and earlier ciphertexts stay decryptable.
            if (keyStore.containsAlias(keyAlias)) {
                newKey = getKey(keyAlias);
            } else {
                KeyGenerator keyGenerator = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES,
                        "AndroidKeyStore");
                // The key is limited to encrypt and decrypt in GCM with no padding, matching
                // AES/GCM/NoPadding in AESEncrypt. The SecureRandom comes from
                // SecurityUtil.drbg().
                keyGenerator.init(new KeyGenParameterSpec.Builder(
                        keyAlias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setKeySize(KEY_SIZE)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build(), SecurityUtil.drbg());
                newKey = keyGenerator.generateKey();
            }

        } catch (NoSuchAlgorithmException | NoSuchProviderException |
                InvalidAlgorithmParameterException | KeyStoreException e) {
            SysLogger.get().error(logTag, "createNewKeys error.");
        }
        return newKey;
    }

    private static SecretKey getKeyForC(final String keyAlias) {
        SecretKey key = null;
        try {
            // No password is passed because key store entries are looked up by alias alone. An
            // unknown alias yields null.
            key = (SecretKey) keyStore.getKey(keyAlias, null);
        } catch (NoSuchAlgorithmException | KeyStoreException |
                UnrecoverableKeyException e) {
            SysLogger.get().error(logTag, "getKey error.");
        }
        return key;
    }
}
