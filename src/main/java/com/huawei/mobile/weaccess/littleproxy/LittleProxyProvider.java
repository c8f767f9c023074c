/*
 * Starts a single local proxy server through ProxyBootstrap and shares it through static fields.
 * Both setLittleProxy variants build the same server: port 0 so the system picks a free port, a
 * HostNameResolver for upstream lookups, a LocalCertificateManager for man-in-the-middle handling,
 * a new AuthenticationHttpFilter for each request, and fixed thread-pool sizes. After the attempt,
 * the finally block reads the chosen port into sProxyPort and calls Weaccess.setProxyKitKat with
 * the context. The stored server is reused until setIsAborted(true) makes the next call build
 * another one. Callers then read the host, port and server through the static getters.
 */
package com.huawei.mobile.weaccess.littleproxy;

import android.content.Context;
import android.os.Handler;

import com.huawei.mobile.weaccess.dns.HostNameResolver;
import com.huawei.mobile.weaccess.http.AuthenticationHttpFilter;
import com.huawei.mobile.weaccess.log.WeaccessLog;
import com.huawei.mobile.weaccess.sdk.Weaccess;

import proxy.ProxyBootstrap;
import proxy.ThreadPoolConfiguration;

import certificate.LocalCertificateManager;

import org.littleshoot.proxy.HttpFilters;
import org.littleshoot.proxy.HttpFiltersSourceAdapter;
import org.littleshoot.proxy.HttpProxyServer;
import org.littleshoot.proxy.MitmManager;

import http.HttpRequest;

public class LittleProxyProvider {
    /**
     * Thread counts for ThreadPoolConfiguration: 2 acceptor threads for incoming connections, 4
     * workers for client-to-proxy traffic and 4 workers for proxy-to-server traffic.
     */
    private static final int INCOMING_ACCEPTOR_THREADS = 2;
    private static final int INCOMING_WORKER_THREADS = 4;
    private static final int OUTGOING_WORKER_THREADS = 4;
    private static String logTag = "LittleProxyProvider";
    private Handler mHandler;
    private Context mContext;
    private MitmManager mitmManager;
    /**
     * Port the current server listens on. It stays 0 until a start succeeds, because withPort(0)
     * leaves the choice of port to the system.
     */
    private static int sProxyPort;
    private static String sProxyHost = "127.0.0.1";
    /**
     * When true, the next setLittleProxy call builds a new server even though sServer is set. Only
     * setIsAborted changes this flag; neither setLittleProxy variant resets it.
     */
    private static boolean isAborted = false;
    private static HttpProxyServer sServer = null;

    /**
     * Builds and starts a new server unless one is already stored and not aborted, like the
     * static overload below.
     */
    private void setLittleProxy() {
        try {
            // Returning here still runs the finally block, so the port and the system proxy are
            // refreshed from the server that is kept.
            if (sServer != null && !isAborted) {
                return;
            }
            ThreadPoolConfiguration threadPoolConfiguration = new ThreadPoolConfiguration();
            threadPoolConfiguration.withAcceptorThreads(INCOMING_ACCEPTOR_THREADS);
            threadPoolConfiguration.withClientToProxyWorkerThreads(INCOMING_WORKER_THREADS);
            threadPoolConfiguration.withProxyToServerWorkerThreads(OUTGOING_WORKER_THREADS);
            // Port 0 asks for any free port; the real port is read back from getListenAddress in
            // the finally block.
            sServer = ProxyBootstrap.bootstrap()
                    .withPort(0)
                    .withServerResolver(new HostNameResolver())
                    .withManInTheMiddle(new LocalCertificateManager(mContext))
                    .withFiltersSource(new HttpFiltersSourceAdapter() {
                        @Override
                        public HttpFilters filterRequest(HttpRequest originalRequest) {
                            return new AuthenticationHttpFilter(originalRequest, null);
                        }
                    })
                    .withThreadPoolConfiguration(threadPoolConfiguration)
                    .start();
        }catch (Exception e){
            e.printStackTrace();
            WeaccessLog.error(logTag, e.toString());
        }finally {
            // Runs after a successful start, after the early return and after a failure. It is
            // skipped only when no server has ever been stored.
            if(sServer != null) {
                sProxyPort = sServer.getListenAddress().getPort();
                Weaccess.setProxyKitKat(mContext);
            }
        }
    }


    /**
     * Same build as the instance method, but it uses the given context for the certificate manager
     * and for setProxyKitKat, so it needs no LittleProxyProvider instance.
     */
    public static void setLittleProxy(final Context context) {
        try {
            if (sServer == null || isAborted) {
                ThreadPoolConfiguration threadPoolConfiguration = new ThreadPoolConfiguration();
                threadPoolConfiguration.withAcceptorThreads(INCOMING_ACCEPTOR_THREADS);
                threadPoolConfiguration.withClientToProxyWorkerThreads(INCOMING_WORKER_THREADS);
                threadPoolConfiguration.withProxyToServerWorkerThreads(OUTGOING_WORKER_THREADS);
                sServer = ProxyBootstrap.bootstrap()
                        .withPort(0)
                        .withServerResolver(new HostNameResolver())
                        .withManInTheMiddle(new LocalCertificateManager(context))
                        .withFiltersSource(new HttpFiltersSourceAdapter() {
                            @Override
                            public HttpFilters filterRequest(HttpRequest originalRequest) {
                                return new AuthenticationHttpFilter(originalRequest, null);
                            }
                        })
                        .withThreadPoolConfiguration(threadPoolConfiguration)
                        .start();
            }
        }catch (Exception e){
            e.printStackTrace();
            WeaccessLog.error(logTag, e.toString());
        }finally {
            if(sServer != null) {
                sProxyPort = sServer.getListenAddress().getPort();
                Weaccess.setProxyKitKat(context);
            }
        }
    }

    /**
     * Stores the context that initLittleProxy later passes to the certificate manager and to
     * setProxyKitKat.
     */
    public LittleProxyProvider(Context context, MitmManager mitmManager) {
        mContext = context;
        this.mitmManager = mitmManager;
    }



    public static String getProxyHost() {
        return sProxyHost;
    }

    public static HttpProxyServer getProxyServer() {
        return sServer;
    }

    /**
     * Returns 0 until a server has started.
     */
    public static int getmProxyPort() {
        return sProxyPort;
    }

    /**
     * Setting true makes the next setLittleProxy call build a replacement server; this method does
     * not stop the current one.
     */
    public static void setIsAborted(boolean isAborted){
        LittleProxyProvider.isAborted = isAborted;
    }

    public void initLittleProxy(){
        setLittleProxy();
    }

    public void setHandlerTest(Handler handler){
        mHandler = handler;
    }

}
