package com.huawei.partner360library.update;

import javax.net.ssl.X509TrustManager;

/**
 * Trust of the resumable download client: the same bundled certificate authorities as
 * {@link SSLSocketClient}; nothing outside them is accepted.
 */
public final class IgnoreSSLSocketClient {
    private IgnoreSSLSocketClient() {
    }

    public static X509TrustManager getTrustX509Manager() {
        return SSLSocketClient.getTrustX509Manager();
    }
}
