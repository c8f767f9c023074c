/*
 * Declares key store and certificate handling whose types chain together: a KeyStore comes from a
 * path, stream, PKCS#12 bytes or one certificate, getKeyStoreAlias names an entry, and that alias
 * yields the private key and certificate that feed sign, while getPublicKey supplies verify's key.
 */
package com.huawei.idesk.mdm.manage.ca;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

/**
 * Reads PKCS#12 key stores and X.509 certificates, signs and verifies data.
 */
public interface ICertAuthUtil {
    KeyStore getKeyStore(String filePath, String password);

    KeyStore getKeyStore(InputStream inputStream, String password);

    KeyStore getKeyStore(byte[] p12Data, String password);

    KeyStore getKeyStore(Certificate cert, String keyAlias);

    X509Certificate getCertificateX509(InputStream inputStream);

    X509Certificate getCertificateX509(String filePath);

    X509Certificate getCertificateX509(byte[] certBytes);

    X509Certificate getCertificateX509(KeyStore ks, String keyAlias);

    String getKeyStoreAlias(KeyStore ks);

    PrivateKey getPrivateKey(KeyStore ks, String keyAlias, String password);

    PublicKey getPublicKey(X509Certificate cert);

    /**
     * The signer's certificate is passed along with the private key, and verify takes the byte
     * array that sign returns.
     */
    byte[] sign(String data, X509Certificate cert, PrivateKey privateKey);

    boolean verify(X509Certificate cert, PublicKey publicKey, String data, byte[] sign);
}
