// Stand-in for proxy.ProxyBootstrap of the forked, name-scrambled LittleProxy: configures and
// starts a local HTTP proxy (see SocketProxyServer) on 127.0.0.1.
package proxy;

import org.littleshoot.proxy.HostResolver;
import org.littleshoot.proxy.HttpProxyServer;
import org.littleshoot.proxy.MitmManager;
import org.littleshoot.proxy.HttpFiltersSourceAdapter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Chained setters each return this. start builds a SocketProxyServer from the port, resolver,
 * filters source and thread counts, and resolves hosts through InetAddress.getByName unless a
 * resolver is set.
 */
public class ProxyBootstrap {
    private int port;
    private HostResolver resolver = (host, p) -> new InetSocketAddress(InetAddress.getByName(host), p);
    private MitmManager mitmManager;
    private HttpFiltersSourceAdapter filtersSource = new HttpFiltersSourceAdapter();
    private ThreadPoolConfiguration threads = new ThreadPoolConfiguration();

    public static ProxyBootstrap bootstrap() {
        return new ProxyBootstrap();
    }

    /**
     * The port to listen on; 0 picks a free one.
     */
    public ProxyBootstrap withPort(int port) {
        this.port = port;
        return this;
    }

    public ProxyBootstrap withServerResolver(HostResolver resolver) {
        this.resolver = resolver;
        return this;
    }

    public ProxyBootstrap withManInTheMiddle(MitmManager mitmManager) {
        this.mitmManager = mitmManager;
        return this;
    }

    public ProxyBootstrap withFiltersSource(HttpFiltersSourceAdapter filtersSource) {
        this.filtersSource = filtersSource;
        return this;
    }

    public ProxyBootstrap withThreadPoolConfiguration(ThreadPoolConfiguration threads) {
        this.threads = threads;
        return this;
    }

    public HttpProxyServer start() throws IOException {
        return new SocketProxyServer(port, resolver, filtersSource, threads);
    }
}
