/*
 * Builds the TLS trust for the app's own connections from the certificate authorities bundled as
 * raw resources. getTrustKeyStore loads each resource into an empty key store. getTrustX509Manager
 * feeds that store to the platform's default trust manager factory, and getSSLSocketFactory puts
 * the resulting manager into a TLS context. Each call rebuilds the store from the resources, since
 * nothing is cached. Failures leave the last two methods as IllegalStateException.
 */
package com.huawei.partner360library.update;

import android.content.Context;
import android.content.res.Resources;

import com.huawei.partner360library.Partner360LibraryApplication;
import com.huawei.partner360library.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS trust of the app's own connections: the certificate authorities bundled as raw resources,
 * and no others.
 */
public final class SSLSocketClient {
    /**
     * The position in this array sets the alias: index i is stored as "anchor" + (i + 1), so the
     * first entry is anchor1 and the sixth is anchor6. Adding a resource here adds it to the trust
     * with no other change.
     */
    private static final int[] CA_CERTIFICATES = {
        R.raw.from_ext_inter, R.raw.it_enter_prise_ca, R.raw.it_root_ca,
        R.raw.from_ext_root, R.raw.w3m_huawei_com, R.raw.threecloud_uat
    };

    private SSLSocketClient() {
    }

    /**
     * A key store holding the bundled certificate authorities.
     */
    public static KeyStore getTrustKeyStore(Context context) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream and password creates an empty store. Without this call the
        // store is uninitialized and setCertificateEntry throws KeyStoreException.
        keyStore.load(null, null);
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        Resources resources = context.getResources();
        for (int i = 0; i < CA_CERTIFICATES.length; i++) {
            // Try-with-resources closes each stream even when parsing fails. A malformed file
            // throws CertificateException, a GeneralSecurityException, out of this method.
            try (InputStream in = resources.openRawResource(CA_CERTIFICATES[i])) {
                keyStore.setCertificateEntry("anchor" + (i + 1), factory.generateCertificate(in));
            }
        }
        return keyStore;
    }

    /**
     * The trust manager that accepts only chains ending in a bundled certificate authority.
     */
    public static X509TrustManager getTrustX509Manager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(getTrustKeyStore(Partner360LibraryApplication.getAppContext()));
            // The factory may return several managers, and the first X509 one is used.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("no X509TrustManager");
        } catch (GeneralSecurityException | IOException e) {
            // Checked errors are rethrown unchecked, so an unreadable bundled file fails at the
            // caller at run time.
            throw new IllegalStateException("bundled certificates unreadable", e);
        }
    }

    /**
     * A socket factory trusting the bundled certificate authorities.
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered. A null SecureRandom uses
            // the default source.
            sslContext.init(null, new TrustManager[] {getTrustX509Manager()}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
