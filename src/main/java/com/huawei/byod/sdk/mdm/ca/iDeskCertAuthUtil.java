/*
 * Loads PKCS12 keystores and X.509 certificates from a file path, a stream or a byte array, then
 * picks an alias, extracts keys, and signs or verifies strings with a certificate's signature
 * algorithm. A typical flow is getKeyStore, then getKeyStoreAlias, then getPrivateKey together
 * with getCertificateX509(ks, alias), then sign; verify pairs with getPublicKey(cert). Every
 * method catches exceptions, prints the stack trace and returns null, an empty alias or false
 * instead of throwing, so callers must check each result. No state is kept beyond the two
 * format-name constants.
 */
package com.huawei.byod.sdk.mdm.ca;

import com.huawei.idesk.mdm.manage.ca.ICertAuthUtil;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 *  证书认证
 */
public class iDeskCertAuthUtil implements ICertAuthUtil {

    /**
     * Format names passed to CertificateFactory.getInstance and KeyStore.getInstance.
     */
    public final String X509 = "X.509";
    public final String PKCS12 = "PKCS12";

    /**
     * 字节转输入流
     *
     * @param certBytes 字节
     * @return 返回流
     */
    private InputStream byteArrayToInputStream(byte[] certBytes) {

        // Closing a ByteArrayInputStream has no effect, so the returned stream stays readable.
        // Null bytes make the constructor throw, and the helper then returns null.
        InputStream bs = null;
        try {
            bs = new ByteArrayInputStream(certBytes);
            bs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bs;
    }

    /**
     * 根据证书密码获取keystore
     *
     * @param filePath p12 文件绝对路径
     * @param password p12 密码
     * @return 返回KeyStore
     */
    @Override
    public KeyStore getKeyStore(final String filePath, final String password) {

        // A missing file, a wrong password or a null password all end in a null result, and the
        // finally block closes the file in every case.
        FileInputStream is = null;
        KeyStore ks = null;
        try {
            is = new FileInputStream(filePath);
            ks = KeyStore.getInstance(PKCS12);
            ks.load(is, password.toCharArray());
        } catch (Exception e) {
            e.printStackTrace();
            // Reset because getInstance may succeed before load fails, which would otherwise
            // return a keystore that was never loaded.
            ks = null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ks;
    }

    /**
     *
     * @param inputStream p12证书流
     * @param password p12 密码
     * @return 返回KeyStore
     */
    @Override
    public KeyStore getKeyStore(final InputStream inputStream, final String password) {

        // The caller's stream is closed only when loading succeeds. On failure it is left open.
        KeyStore ks = null;
        try {
            ks = KeyStore.getInstance(PKCS12);
            ks.load(inputStream, password.toCharArray());
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            ks = null;
        }
        return ks;
    }

    /**
     * @param p12Data p12 证书的字节数组
     * @param password p12 密码
     * @return 返回KeyStore
     */
    @Override
    public KeyStore getKeyStore(final byte[] p12Data, final String password) {

        // With null p12Data, the helper returns null and load(null, ...) creates an empty
        // keystore. The following close then throws, so the method still returns null.
        KeyStore ks = null;
        try {
            InputStream inputStream = byteArrayToInputStream(p12Data);
            ks = KeyStore.getInstance(PKCS12);
            ks.load(inputStream, password.toCharArray());
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            ks = null;
        }
        return ks;
    }

    /**
     * 根据文件输入流获取证书
     *
     * @param inputStream 证书输入流
     * @return 返回X509Certificate 证书模型
     */
    @Override
    public X509Certificate getCertificateX509(final InputStream inputStream) {

        // generateCertificate reads one DER certificate, in binary or Base64 form. The stream is
        // closed in the finally block whether parsing succeeds or not.
        CertificateFactory certificateFactory;
        X509Certificate cert = null;
        try {
            certificateFactory = CertificateFactory.getInstance(X509);
            cert = (X509Certificate) certificateFactory.generateCertificate(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cert;
    }

    /**
     * 根据文件绝对路径获取证书
     *
     * @param filePath 证书绝对路径
     * @return 返回证书
     */
    @Override
    public X509Certificate getCertificateX509(final String filePath) {

        // Same parsing as the stream version, but the file is opened here and closed in the
        // finally block.
        CertificateFactory certificateFactory;
        FileInputStream inputStream = null;
        X509Certificate cert = null;
        try {
            certificateFactory = CertificateFactory.getInstance(X509);
            inputStream = new FileInputStream(filePath);
            cert = (X509Certificate) certificateFactory.generateCertificate(inputStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cert;
    }

    /**
     * 根据证书字节数组获取证书
     *
     * @param certBytes 证书字节数组
     * @return 返回证书
     */
    @Override
    public X509Certificate getCertificateX509(byte[] certBytes) {

        // The bytes are wrapped by byteArrayToInputStream, and any parse failure yields null.
        CertificateFactory certificateFactory;
        InputStream certificateStream = null;
        X509Certificate cert = null;
        try {
            certificateFactory = CertificateFactory.getInstance(X509);
            certificateStream = byteArrayToInputStream(certBytes);
            cert = (X509Certificate) certificateFactory.generateCertificate(certificateStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (certificateStream != null) {
                    certificateStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cert;
    }

    /**
     * 获取Alias
     *
     * @param ks p12 证书
     * @return 证书别名
     */
    @Override
    public String getKeyStoreAlias(final KeyStore ks) {

        // Only the first alias in enumeration order is returned. An empty keystore, an unloaded
        // keystore or a null one gives "".
        Enumeration<String> enu;
        String keyAlias = "";
        try {
            enu = ks.aliases();
            if (enu.hasMoreElements()) {
                keyAlias = enu.nextElement();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyAlias;
    }

    /**
     * 获取私钥
     *
     * @param ks 证书
     * @param keyAlias 证书别名
     * @param password 私钥密码
     * @return 私钥
     */
    @Override
    public PrivateKey getPrivateKey(final KeyStore ks, final String keyAlias, final String password) {

        PrivateKey key = null;
        try {
            // A missing alias gives null from getKey. A secret-key entry fails the cast and a null
            // password throws; both are caught and give null.
            key = (PrivateKey) ks.getKey(keyAlias, password.toCharArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * 获取公钥
     *
     * @param cert 证书
     * @return 公钥
     */
    @Override
    public PublicKey getPublicKey(X509Certificate cert) {

        PublicKey publicKey = null;
        try {
            // The try makes a null certificate yield null instead of throwing.
            publicKey = cert.getPublicKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    /**
     * @param data 待签名数据
     * @param cert 证书
     * @param privateKey 私钥
     * @return 返回字节
     */
    @Override
    public byte[] sign(final String data, final X509Certificate cert, final PrivateKey privateKey) {

        byte[] sign = null;
        try {
            // The algorithm comes from the certificate's own signature (for example
            // SHA256withRSA), so initSign works only when the private key's type matches it.
            Signature sig = Signature.getInstance(cert.getSigAlgName());
            sig.initSign(privateKey);
            // getBytes uses the platform default charset; verify converts data the same way, so
            // both agree on one platform.
            sig.update(data.getBytes());
            sign = sig.sign();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * @param cert 证书
     * @param publicKey 公钥
     * @param data 数据
     * @param sign 签名
     * @return 返回Boolean
     */
    @Override
    public boolean verify(final X509Certificate cert, final PublicKey publicKey, final String data, final byte[] sign) {

        try {
            Signature sig = Signature.getInstance(cert.getSigAlgName());
            sig.initVerify(publicKey);
            sig.update(data.getBytes());
            // False means a mismatch, but exceptions such as a malformed signature also end in
            // false below, so the two cases can't be told apart.
            return sig.verify(sign);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取证书
     *
     * @param ks p12 证书
     * @param keyAlias 证书别名
     * @return 证书
     */
    @Override
    public X509Certificate getCertificateX509(KeyStore ks, String keyAlias) {

        X509Certificate cert = null;
        try {
            // A missing alias returns null. A non-X.509 entry fails the cast and also gives null.
            cert = (X509Certificate) ks.getCertificate(keyAlias);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cert;
    }

    @Override
    public KeyStore getKeyStore(Certificate cert, String keyAlias) {
        KeyStore keyStore = null;
        try {
            // load(null, null) initialises an empty in-memory keystore, which setCertificateEntry
            // needs; without it that call throws. The result holds only this trusted certificate
            // and no private key.
            KeyStore instance = KeyStore.getInstance(KeyStore.getDefaultType());
            instance.load(null, null);
            instance.setCertificateEntry(keyAlias, cert); // 设置证书对象
            keyStore = instance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyStore;
    }
}
