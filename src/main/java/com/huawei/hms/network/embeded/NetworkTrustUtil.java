/*
 * Installs a TLS socket factory on an HTTP client builder. The factory trusts only the certificate
 * files bundled under one asset directory, and that directory depends on whether the production
 * environment is running. Asset names are listed and lower-cased into aliases, each file is parsed
 * as X.509 into an empty key store, and a trust manager built from that store backs a TLSv1.2
 * context. With no certificates found, or on an I/O or security error, the builder is left
 * unchanged.
 */
package com.huawei.hms.network.embeded;

import android.content.Context;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxMetaData;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NetworkTrustUtil {
    public static final String TAG = "phx:core:PhxNetworkTrustUtil";

    /**
     * Returns null when the asset cannot be opened or parsed; try-with-resources closes the stream
     * in both cases.
     */
    public static Certificate loadCertificateFromAssets(Context context, CertificateFactory certificateFactory, String fileName) {
        try {
            try (InputStream inputStream = context.getAssets().open(fileName)) {
                return certificateFactory.generateCertificate(inputStream);
            }
        } catch (IOException | CertificateException e) {
            PhX.log().e("phx:core:PhxNetworkTrustUtil", "loadCerFromAssets error", e);
            return null;
        }
    }

    public static Map<String, String> listCertificatesFromAssets(Context context, String cerPath) {
        // Maps a lower-cased alias to the asset path: "<cerPath>/<original name>".
        Map<String, String> cerMap = new HashMap<>();

        try {
            PhX.log().i("phx:core:PhxNetworkTrustUtil", "readyCersFromAssets " + cerPath);
            String[] assets = context.getAssets().list(cerPath);
            if (assets == null) {
                PhX.log().e("phx:core:PhxNetworkTrustUtil", "assets cers is null");
                return cerMap;
            }

            for (String asset : assets) {
                // The lower-cased name is the alias, the original name locates the asset.
                String cer = asset.toLowerCase(Locale.getDefault());
                // Names that differ only in case collide. For example, "Root.cer" and "root.cer"
                // both become "root.cer", and only the first listed is kept.
                if (!cerMap.containsKey(cer)) {
                    PhX.log().i("phx:core:PhxNetworkTrustUtil", "ready cer : " + cer);
                    cerMap.put(cer, cerPath + "/" + asset);
                } else {
                    PhX.log().w("phx:core:PhxNetworkTrustUtil", "repeat cer and drop : " + cer);
                }
            }
        } catch (IOException e) {
            PhX.log().e("phx:core:PhxNetworkTrustUtil", "readyCersFromAssets error", e);
            // Cleared on error so a partial listing is never used; the caller then sees an empty
            // map and skips trusting.
            cerMap.clear();
        }

        return cerMap;
    }

    public static void trustCertificates(HttpClient.Builder builder, Context context) {
        PhX.log().i("phx:core:PhxNetworkTrustUtil", "tryTrustCers ...");
        String cerPath = PxMetaData.isProRunning() ? "phx_pro_cer" : "phx_sit_cer";
        Map<String, String> cerMap = listCertificatesFromAssets(context, cerPath);
        PhX.log().i("phx:core:PhxNetworkTrustUtil", "cerMap size: " + cerMap.size());
        if (cerMap.isEmpty()) {
            PhX.log().i("phx:core:PhxNetworkTrustUtil", "skip trust cers");
        } else {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null initializes an empty key store, which must happen before
                // entries can be set.
                keyStore.load(null);

                for (Map.Entry<String, String> entry : cerMap.entrySet()) {
                    Certificate certificate = loadCertificateFromAssets(context, certificateFactory, entry.getValue());
                    // A certificate that fails to load is skipped; the remaining ones are still
                    // added.
                    if (certificate != null) {
                        keyStore.setCertificateEntry(entry.getKey(), certificate);
                    } else {
                        PhX.log().e("phx:core:PhxNetworkTrustUtil", "loadCerFromAssets fail " + entry.getValue());
                    }
                }

                String algorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
                // The trust manager is built from this store alone, so it accepts only chains that
                // lead to the bundled certificates.
                trustManagerFactory.init(keyStore);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    // This IllegalStateException is not caught by the catch below and propagates
                    // to the caller.
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }

                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                // Null key managers means no client certificate is presented.
                sslContext.init(null, trustManagers, EncryptUtil.genSecureRandom());
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
                PhX.log().i("phx:core:PhxNetworkTrustUtil", "tryTrustCers over");
            } catch (IOException | GeneralSecurityException e) {
                PhX.log().e("phx:core:PhxNetworkTrustUtil", "tryTrustCers error", e);
            }

        }
    }
}
