package com.huawei.appatomiccbb.http.ssl;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSLSocket工厂方法
 */
public final class SSLSocketClientCer {

    /**
     * When the hostname exactly equals the configured uri, the session must also be valid. All
     * other hosts, and any call with a null or empty uri, go through the platform default
     * verifier.
     */
    private static boolean verifyHostname(String uri, String hostname, SSLSession session) {
        /*
         * 主机名与指定uri一致时同时校验会话有效性与默认域名校验，否则使用默认域名校验
         */
        if (!TextUtils.isEmpty(uri) && uri.equals(hostname)) {
            return session.isValid() && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        } else {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * HostnameVerifier用于SSL连接中对主机名与目标主机名的验证
     *
     * @param uri 指定的主机名
     * @return hostnameVerifier
     */
    public static HostnameVerifier getHostnameVerifier(String uri) {
        // 证书域名校验
        return (hostname, session) -> verifyHostname(uri, hostname, session);
    }

    /**
     * 客户端证书校验的SSLSocketFactory配置
     *
     * @param context context
     * @return 安全的SSL校验工厂类
     * @throws IOException              Reconstruct TrustStoreManager.
     * @throws KeyStoreException        Reconstruct TrustStoreManager.
     * @throws CertificateException     Reconstruct TrustStoreManager.
     * @throws NoSuchAlgorithmException Reconstruct TrustStoreManager or CommonSSLSocketFactory.
     * @throws KeyManagementException   Reconstruct CommonSSLSocketFactory.
     */
    public static SSLSocketFactory getSSLSocketFactory(Context context)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, KeyManagementException {

        // Each call builds a fresh ApiGateTrustCerManager and SSL context, so returned factories
        // share no state.
        return new CommonSSLSocketFactory(context, new ApiGateTrustCerManager(context));
    }
}
