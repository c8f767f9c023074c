/*
 * Wraps native routines that encrypt and decrypt bytes and strings, adds Base64 text forms on top
 * of them, and computes MD5 or SHA-256 hex digests in Java. String entry points convert the text
 * to UTF-8 bytes, call a native routine, and turn the result back into a String, Base64 text or
 * raw bytes. encryption and decryption are a pair: encryption runs encrypt and then getEncText,
 * and decryption runs getEncData and then decrypt. Failures are logged and reported as null, as an
 * empty value, or by handing back the input unchanged, depending on the method, so each caller
 * must check that method's convention.
 */
package com.huawei.anyoffice.sdk.sandbox;

import android.util.Base64;

import com.huawei.anyoffice.sdk.log.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptTool {
    private static final String LOGTAG = "ENCTOOL";
    /**
     * Asks native code for the ciphertext length first and treats a non-positive answer as
     * failure, returning null. Otherwise it returns whatever nativeEncrypt gives, which may itself
     * be null.
     */
    public static byte[] encrypt(byte[] text) {
        if ((int) nativeGetEncryptLen(text.length) <= 0) {
            Log.e("Security", "Failure to get enc data len!");
            return null;
        }
        byte[] enctext = nativeEncrypt(text);
        if (enctext != null) {
            return enctext;
        }
        return null;
    }

    /**
     * Null or empty input yields an empty array rather than null. A failed length query or a
     * failed native encryption yields null.
     */
    public static byte[] encrypt(String text) {
        byte[] enctext;
        int len = 0;
        if (text == null || text.isEmpty()) {
            Log.e("Security", "Failure to encrypt text: illegal parameter!");
            return new byte[0];
        }
        try {
            // If the UTF-8 conversion throws, len keeps its initial 0 and the check below returns
            // null.
            len = (int) nativeGetEncryptLen(text.getBytes("UTF-8").length);
        } catch (UnsupportedEncodingException e) {
            Log.e("Security", "DecodeAndDecrypt  " + e.getMessage());
        }
        if (len <= 0) {
            Log.e("Security", "Failure to get enc data len!");
            return null;
        }
        try {
            enctext = nativeEncrypt(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e3) {
            Log.e("Security", "DecodeAndDecrypt  " + e3.getMessage());
            enctext = null;
        }
        if (enctext != null) {
            return enctext;
        }
        Log.e("Security", "Failure to encrypt text!");
        return enctext;
    }
    /**
     * Reverses encryptAndEncode through the shared helper, with both flags false.
     */
    public static String decodeAndDecrypt(String text) {
        return encryptAndEncodeOrdecodeAndDecryp(false, false, text);
    }
    /**
     * Same as decodeAndDecrypt, but routed to the share-variant native decryption because the
     * second flag is true.
     */
    public static String decodeAndDecryptWeChat(String text) {
        return encryptAndEncodeOrdecodeAndDecryp(false, true, text);
    }

    /**
     * When nativeDecrypt fails, the input bytes are returned decoded as UTF-8, so unencrypted data
     * passes through as plain text. A null result therefore comes only from null or empty input or
     * from a failed final conversion.
     */
    public static String decrypt(byte[] text) throws UnsupportedEncodingException {
        if (text == null || text.length == 0) {
            Log.e("Security", "Failure to decrypt text: illegal parameters");
            return null;
        }
        byte[] dectext = nativeDecrypt(text);
        if (dectext == null) {
            String strText = null;
            try {
                strText = new String(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.e("Security", "decrypt  " + e.getMessage());
            }
            Log.e("Security", "Failure to dec data: " + strText);
            return strText;
        }
        try {
            return new String(dectext, "UTF-8");
        } catch (UnsupportedEncodingException e2) {
            Log.e("Security", "decrypt  " + e2.getMessage());
            return null;
        }
    }

    /**
     * Mirrors decrypt at the byte level: it returns an empty array for null or empty input, and
     * the original bytes when native decryption fails.
     */
    public static byte[] decryptByte(byte[] text) {
        if (text == null || text.length == 0) {
            Log.e("Security", "Failure to decrypt text: illegal parameters");
            return new byte[0];
        }
        byte[] dectext = nativeDecrypt(text);
        if (dectext != null) {
            return dectext;
        }
        return text;
    }

    /**
     * Inverse of encryption: it Base64-decodes the text, falling back to the raw UTF-8 bytes if
     * the text is not valid Base64, and then decrypts. Input that yields no bytes, such as null or
     * "", is returned as given.
     */
    public static String decryption(String enctext) {
        byte[] dect = getEncData(enctext);
        if (dect == null || dect.length == 0) {
            Log.e("Security", "Failure to decrypt text!");
            return enctext;
        }
        try {
            return decrypt(dect);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * flag true selects MD5 and false selects SHA-256. Returns lowercase hex with two characters
     * per byte, or null if the encoding or the algorithm is unavailable.
     */
    private static String digest(String data, boolean flag) {
        try {
            byte[] bytes = data.getBytes("UTF-8");
            MessageDigest messageDigest;
            if (flag) {
                messageDigest  = MessageDigest.getInstance("md5");
            } else {
                messageDigest  = MessageDigest.getInstance("SHA-256");
            }
            messageDigest.reset();
            messageDigest.update(bytes);
            byte[] hash = messageDigest .digest();
            StringBuffer hexString = new StringBuffer();
            for (byte aHash : hash) {
                // Integer.toHexString drops leading zeros, so values below 0x10 get a "0" prefix.
                // For example, byte 0x0a gives "0a", and byte -1 masked to 255 gives "ff". MD5
                // therefore yields 32 characters and SHA-256 yields 64.
                if ((0xff & aHash) < 0x10) {
                    hexString.append(0);
                }
                hexString.append(Integer.toHexString(0xff & aHash));
            }
            return hexString.toString();
        } catch (UnsupportedEncodingException uns) {
            Log.e("Security", uns.getMessage());
        } catch (NoSuchAlgorithmException nos) {
            Log.e("Security", nos.getMessage());
        }
        return null;
    }


    public static String digestMD5(String data) {
        return digest(data, true);
    }


    public static String digestSHA256(String data) {
        return digest(data, false);
    }

    public static String encryptAndEncode(String text) {
        return encryptAndEncodeOrdecodeAndDecryp(true, false, text);
    }

    /**
     * The first flag chooses the direction: true encrypts and encodes, false decodes and decrypts.
     * The second flag chooses the share natives over the standard ones. The native output is read
     * back as UTF-8; a null native result or an encoding failure logs the input and returns null.
     */
    private static String encryptAndEncodeOrdecodeAndDecryp(
            boolean encodeOrDecode, boolean wechatOracode, String text) {
        byte[] encodedtext = null;
        try {
            if (encodeOrDecode) {
                if (wechatOracode) {
                    encodedtext = nativeEncryptshare2WeChat(text.getBytes("UTF-8"));
                } else {
                    encodedtext = nativeEncryptAndEncode(text.getBytes("UTF-8"));
                }
            } else {
                if (wechatOracode) {
                    encodedtext = nativeDecryptshare2WeChat(text.getBytes("UTF-8"));
                } else {
                    encodedtext = nativeDecodeAndDecrypt(text.getBytes("UTF-8"));
                }
            }
            if (encodedtext != null) {
                return new String(encodedtext, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("Security", "DecodeAndDecrypt  " + e.getMessage());
        }
        Log.e(LOGTAG, "DecodeAndDecrypt param err:" + text);
        return null;
    }

    public static String encryptAndEncodeWeChat(String text) {
        return encryptAndEncodeOrdecodeAndDecryp(true, true, text);
    }
  
    /**
     * Encrypts the text as UTF-8 and returns the Base64 text of the result, or null if encryption
     * fails. Empty input gets an empty array from encrypt, which getEncText turns into "".
     */
    public static String encryption(String text) {
        byte[] enc = encrypt(text);
        if (enc == null)
        {
            Log.e("Security", "Failure to encrypt text: ");
            return null;
        }
        return getEncText(enc);
    }
    /**
     * Null input gives an empty array. Text that Base64 rejects with IllegalArgumentException is
     * returned as its UTF-8 bytes instead, so callers cannot tell decoded data from raw text.
     */
    public static byte[] getEncData(String encText) {
        if (encText == null) {
            return new byte[0];
        }
        byte[] encData;
        try {
            encData = Base64.decode(encText, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.e("Security", "Failure to decode encrypted data: " + e.toString());
            try {
                encData = encText.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e2) {
                Log.e("Security", "getEncData  " + e2.getMessage());
                encData = null;
            }
        }
        return encData;
    }

    /**
     * Base64.DEFAULT inserts line breaks into the output, and the DEFAULT decoder used in
     * getEncData accepts that form. Null or empty input returns "".
     */
    public static String getEncText(byte[] encData) {
        if (encData == null || encData.length == 0) {
            Log.e("Security", "Failure to getEncText: illegal parameter");
            return "";
        }
        return Base64.encodeToString(encData, Base64.DEFAULT);
    }
    /**
     * Returns the key bytes straight from native code with no checks.
     */
    public static byte[] getSteadyKey() {

        return nativeGetSteadyKey();
    }

    /**
     * Callers pass the plaintext byte count, narrow the result to int, and treat any value at or
     * below zero as failure.
     */
    private static native long nativeGetEncryptLen(long textlen);
    private static native byte[] nativeEncrypt(byte[] text);
    private static native byte[] nativeDecrypt(byte[] text);
    private static native byte[] nativeDecodeAndDecrypt(byte[] text);
    private static native byte[] nativeEncryptAndEncode(byte[] text);
    private static native byte[] nativeEncryptshare2WeChat(byte[] text);
    private static native byte[] nativeDecryptshare2WeChat(byte[] text);
    private static native byte[] nativeGetSteadyKey();
}
