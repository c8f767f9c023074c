/*
 * Builds an SSL socket factory whose SSLContext protocol is read from a properties file and whose
 * only trust manager is the one passed in. The constructor replaces the parent's context,
 * registers the trust manager, and then initialises the new context. That order matters because
 * init acts on whatever getSslContext returns at that point.
 */
package com.huawei.appatomiccbb.http.ssl;

import android.content.Context;
import android.os.Build;

import com.huawei.appatomiccbb.utils.PropertityUtils;
import com.huawei.appatomiccbb.utils.random.SecurityUtil;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

/**
 * SSLSocketFactory基类,调用该类的实现类进行证书校验
 */
class CommonSSLSocketFactory extends SecureSSLSocketFactory {

    public CommonSSLSocketFactory(Context context, X509TrustManager trustManager)
            throws NoSuchAlgorithmException, KeyManagementException, IllegalArgumentException {
        super(trustManager);
        configureSslContext(context);
        setX509TrustManager(trustManager);
        // A null key manager list means no client certificate is offered. The random source comes
        // from SecurityUtil.drbg().
        getSslContext().init(null, new X509TrustManager[]{trustManager}, SecurityUtil.drbg());
    }

    /**
     * Chooses the protocol: "TLSv1.2" when the properties cannot be loaded, TLS_VERSION above
     * Android P, and COMPATIBILITY_TLS_VERSION otherwise. An unsupported protocol name makes the
     * constructor fail with NoSuchAlgorithmException.
     */
    private void configureSslContext(Context context) throws NoSuchAlgorithmException {
        SSLContext sslContext;

        Properties cbbProp = PropertityUtils.init(context, "config", "cbbConfig.properties");
        if (cbbProp == null) {
            sslContext = SSLContext.getInstance("TLSv1.2");
        } else if (
                Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            sslContext = SSLContext.getInstance(cbbProp.getProperty("TLS_VERSION"));
        } else {
            sslContext = SSLContext.getInstance(cbbProp.getProperty("COMPATIBILITY_TLS_VERSION"));
        }
        setSslContext(sslContext);
    }
}
