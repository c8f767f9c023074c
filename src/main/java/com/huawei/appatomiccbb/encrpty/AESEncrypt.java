/*
 * Encrypts and decrypts strings and byte arrays with AES-GCM, using keys held in the Android key
 * store through AESKeyStoreUtil. The string methods use the default key and produce uppercase hex
 * ciphertext followed by 24 hex characters of IV, which CipherSplit separates again on decryption.
 * The byte methods take a key alias and append the raw 12-byte IV after the ciphertext and tag.
 * The file methods encrypt only the first 1024 bytes of larger inputs and copy the rest unchanged,
 * so decryption strips a 1052-byte encrypted head. Caught crypto failures are logged and turned
 * into empty results.
 */
package com.huawei.appatomiccbb.encrpty;

import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.StringUtils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AESEncrypt
 */
public final class AESEncrypt {
    /**
     * GCM works as a stream mode, so no padding is used; doFinal appends the authentication tag to
     * the ciphertext when encrypting and verifies it when decrypting.
     */
    private static final String ALGORITHM_GCM_NOPADDING = "AES/GCM/NoPadding";

    /**
     * A 128-bit tag adds 16 bytes to every ciphertext.
     */
    private static final int GCM_TAG_LENGTH_IN_BITS = 128;

    /**
     * The decrypt methods use this length to split the IV off the end of the input. The encrypt
     * methods append whatever IV the cipher generated.
     */
    private static final int GCM_IV_LENGTH = 12;

    /**
     * Only this many leading bytes of a file are encrypted; the rest is stored as plain bytes.
     */
    private static final int FILE_HEAD_SIZE = 1024;

    // encrypted head: 1024 bytes of data, 16-byte tag and 12-byte IV
    private static final int ENCRYPTED_FILE_HEAD_SIZE = 1052;

    /**
     * encrypt
     *
     * @param inputStr String
     * @return String
     */
    public static String encrypt(final String inputStr) {
        return encryptSecure(inputStr);
    }

    /**
     * decrypt
     *
     * @param encryptStr String
     * @return String
     */
    public static String decrypt(final String encryptStr) {
        return decryptSecure(encryptStr);
    }

    /**
     * decryptForCSharp
     *
     * @param keyAlias String
     * @param bytes    byte[]
     * @return byte[]
     */
    public static byte[] decryptForCSharp(final byte[] bytes, final String keyAlias) {
        // The input must be longer than the IV to hold any ciphertext; null or too-short input
        // gives an empty array.
        if ((bytes == null) || (bytes.length <= GCM_IV_LENGTH)) {
            return new byte[0];
        }
        try {
            // The IV is the trailing 12 bytes, matching the layout that encryptForCSharp writes.
            byte[] iv1 = Arrays.copyOfRange(bytes, (bytes.length - GCM_IV_LENGTH),
                    bytes.length);
            GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH_IN_BITS, iv1);
            Cipher cipher = Cipher.getInstance(ALGORITHM_GCM_NOPADDING);
            Key key = AESKeyStoreUtil.getKey(keyAlias);
            cipher.init(Cipher.DECRYPT_MODE, key, spec);
            // Everything before the IV is ciphertext plus tag. A tag mismatch raises
            // AEADBadTagException, a BadPaddingException, which is caught below.
            return cipher.doFinal(Arrays.copyOf(bytes, (bytes.length - GCM_IV_LENGTH)));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException |
                InvalidKeyException | BadPaddingException | IllegalBlockSizeException
                | InvalidAlgorithmParameterException e) {
            SysLogger.get().error("Failed to decrypt plain byte data!");
        }
        return new byte[0];
    }

    /**
     * encryptForCSharp
     *
     * @param inBytes  byte[]
     * @param keyAlias String
     * @return byte[]
     */
    public static byte[] encryptForCSharp(final byte[] inBytes, final String keyAlias) {
        if ((inBytes == null) || (inBytes.length == 0)) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_GCM_NOPADDING);
            // createNewKey returns the alias's existing key if there is one. No IV is supplied, so
            // the cipher generates a fresh one for each call, and it is read back afterwards.
            cipher.init(Cipher.ENCRYPT_MODE, AESKeyStoreUtil.createNewKey(keyAlias));
            byte[] cipherString = cipher.doFinal(inBytes);
            byte[] iv = cipher.getIV();
            // The layout is ciphertext, tag, IV. For example, 1024 input bytes give 1024 + 16 + 12
            // = 1052 bytes, the head size the file decryptor expects.
            byte[] encrypt = new byte[cipherString.length + iv.length];
            System.arraycopy(cipherString, 0, encrypt, 0, cipherString.length);
            System.arraycopy(iv, 0, encrypt, cipherString.length, iv.length);
            return encrypt;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                BadPaddingException | IllegalBlockSizeException e) {
            SysLogger.get().error("Failed to encrypt plain byte data!");
        }
        return new byte[0];
    }


    /**
     * Description: use the key store to encrypt data secure.
     *
     * @param plainData text
     * @return the encrypted text
     */
    public static String encryptSecure(final String plainData) {
        // Starts empty so that any caught failure returns "".
        String cipherData = "";
        SysLogger.get().info("Encrypt start......");
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_GCM_NOPADDING);
            cipher.init(Cipher.ENCRYPT_MODE, AESKeyStoreUtil.createNewKey());
            AESCipherHandle aesCipherHandle = new CipherSplit();
            byte[] byteCiphertext = cipher.doFinal(plainData
                    .getBytes(StandardCharsets.UTF_8));
            byte[] byteIv = cipher.getIV();
            // Ciphertext hex comes first and the IV hex last. A 12-byte IV is always 24
            // characters, which CipherSplit cuts from the end.
            cipherData = aesCipherHandle.byte2hex(byteCiphertext)
                    + aesCipherHandle.byte2hex(byteIv);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                BadPaddingException | IllegalBlockSizeException e) {
            SysLogger.get().error("Failed to encrypt plain data!");
        }
        SysLogger.get().info("Encrypt end......");
        return cipherData;
    }

    /**
     * Description: use the key store to decrypt data secure.
     *
     * @param cipherStr text
     * @return the decrypted text
     */
    public static String decryptSecure(final String cipherStr) {
        // Empty or null input returns "" without touching the key store.
        if (StringUtils.isNullOrEmpty(cipherStr)) {
            return "";
        }
        String plainData = "";
        try {
            final Cipher cipher = Cipher.getInstance(ALGORITHM_GCM_NOPADDING);
            AESCipherHandle aesCipherHandle = new CipherSplit();
            String ivHex = aesCipherHandle.getIvFromCipher(cipherStr);
            // hex2byte rejects odd-length hex with IllegalArgumentException, handled by the last
            // catch.
            byte[] ivByte = aesCipherHandle.hex2byte(ivHex
                    .getBytes(StandardCharsets.UTF_8));
            GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH_IN_BITS, ivByte);
            cipher.init(Cipher.DECRYPT_MODE, AESKeyStoreUtil.getKey(), spec);
            String hexString = aesCipherHandle.getCipherTextFromCipher(cipherStr);
            byte[] cipherByte = aesCipherHandle.hex2byte(hexString.getBytes(StandardCharsets.UTF_8));
            // doFinal checks the GCM tag before returning plaintext, so altered ciphertext or the
            // wrong key ends in BadPaddingException.
            byte[] temp = cipher.doFinal(cipherByte);
            plainData = new String(temp, StandardCharsets.UTF_8);
        } catch (NoSuchAlgorithmException e) {
            SysLogger.get().error("Failed to dencrypt plain data!NoSuchAlgorithmException");
        } catch (InvalidKeyException e) {
            SysLogger.get().error("Failed to dencrypt plain data!InvalidKeyException");
        } catch (InvalidAlgorithmParameterException e) {
            SysLogger.get().error("Failed to dencrypt plain data!InvalidAlgorithmParameterException");
        } catch (NoSuchPaddingException e) {
            SysLogger.get().error("Failed to dencrypt plain data!NoSuchPaddingException");
        } catch (BadPaddingException e) {
            SysLogger.get().error("Failed to dencrypt plain data!BadPaddingException");
        } catch (IllegalBlockSizeException e) {
            SysLogger.get().error("Failed to dencrypt plain data!IllegalBlockSizeException");
        } catch (IllegalArgumentException e) {
            SysLogger.get().error("Failed to dencrypt plain data!"
                    + " hex2byte IllegalArgumentException");
        }
        return plainData;
    }

    /**
     * decryptSecureByte
     *
     * @param bytes byte[]
     * @return byte[]
     */
    public static byte[] decryptSecureByte(final byte[] bytes) {
        if (bytes == null) {
            return new byte[0];
        }
        // The bytes are read as the UTF-8 hex text that encryptSecureByte produces, then decrypted
        // as a string.
        String temp = new String(bytes, StandardCharsets.UTF_8);
        String str = decryptSecure(temp);
        return str.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * encryptSecureByte
     *
     * @param bytes byte[]
     * @return byte[]
     */
    public static byte[] encryptSecureByte(final byte[] bytes) {
        if (bytes == null) {
            return new byte[0];
        }
        // The input is treated as UTF-8 text, and the result is the bytes of the hex cipher
        // string, not raw ciphertext.
        String temp = new String(bytes, StandardCharsets.UTF_8);
        String str = encryptSecure(temp);
        return str.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * getFileEncryptByte
     *
     * @param sources   byte[]
     * @param useKeyStr String
     * @return byte[]
     */
    public static byte[] getFileEncryptByte(final byte[] sources, final String useKeyStr) {
        byte[] content;
        // Only inputs longer than 1024 bytes are split; inputs of up to 1024 bytes are encrypted
        // whole.
        if ((sources != null) && (sources.length > FILE_HEAD_SIZE)) {
            byte[] heads = Arrays.copyOfRange(sources, 0, FILE_HEAD_SIZE);
            byte[] bodys = Arrays.copyOfRange(sources, FILE_HEAD_SIZE,
                    sources.length);
            heads = encryptForCSharp(heads, useKeyStr);
            // If the head fails to encrypt, an empty array is returned rather than the plain body.
            if (heads.length == 0) {
                return new byte[0];
            }
            // For example, a 3000-byte input becomes a 1052-byte encrypted head plus a 1976-byte
            // body, 3028 bytes in all.
            content = new byte[heads.length + bodys.length];
            System.arraycopy(heads, 0, content, 0, heads.length);
            System.arraycopy(bodys, 0, content, heads.length, bodys.length);
        } else {
            // Null and short inputs go through whole; encryptForCSharp returns an empty array for
            // null.
            content = encryptForCSharp(sources, useKeyStr);
        }
        return content;
    }

    /**
     * getFileDecryptByte
     *
     * @param sources   byte[]
     * @param useKeyStr String
     * @return byte[]
     */
    public static byte[] getFileDecryptByte(final byte[] sources, final String useKeyStr) {
        byte[] content;
        // Only inputs longer than 1052 bytes are split. An input of exactly 1052 bytes is
        // decrypted whole, which yields the 1024-byte head of a file that had no body.
        if ((sources != null) && (sources.length > ENCRYPTED_FILE_HEAD_SIZE)) {
            byte[] heads = Arrays.copyOfRange(sources, 0,
                    ENCRYPTED_FILE_HEAD_SIZE);
            byte[] bodys = Arrays.copyOfRange(sources,
                    ENCRYPTED_FILE_HEAD_SIZE, sources.length);
            // If the head fails to decrypt it becomes empty, and an empty array is returned.
            heads = decryptForCSharp(heads, useKeyStr);
            if (heads.length == 0) {
                return new byte[0];
            }
            // The 1024 decrypted head bytes are rejoined with the untouched body, restoring the
            // original length.
            content = new byte[heads.length + bodys.length];
            System.arraycopy(heads, 0, content, 0, heads.length);
            System.arraycopy(bodys, 0, content, heads.length, bodys.length);
        } else {
            content = decryptForCSharp(sources, useKeyStr);
        }
        return content;
    }
}
