// Stand-in for the Huawei secure-android SDK's SecureSSLSocketFactory (com.huawei.secure.android.common.ssl).
package com.huawei.secure.android.common.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL socket factory over a TLS context that trusts what its trust manager trusts; sockets come
 * from the context current at the time of the call.
 */
public class SecureSSLSocketFactory extends SSLSocketFactory {
    private SSLContext sslContext;

    private X509TrustManager trustManager;

    public SecureSSLSocketFactory(X509TrustManager trustManager) throws NoSuchAlgorithmException,
            KeyManagementException, IllegalArgumentException {
        if (trustManager == null) {
            throw new IllegalArgumentException("trustManager is null");
        }
        this.trustManager = trustManager;
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
    }

    public SSLContext getSslContext() {
        return sslContext;
    }

    public void setSslContext(SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    public X509TrustManager getX509TrustManager() {
        return trustManager;
    }

    public void setX509TrustManager(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }

    /**
     * Sockets here come straight from the context's factory, whereas the SDK class also narrows
     * each new socket's enabled protocols and cipher suites to a safe set; this stub leaves them
     * at the context's defaults.
     */
    private SSLSocketFactory delegate() {
        return sslContext.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate().getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate().getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return delegate().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate().createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate().createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate().createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return delegate().createSocket(address, port, localAddress, localPort);
    }
}
