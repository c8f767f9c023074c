// Stand-in for proxy.ThreadPoolConfiguration of the forked LittleProxy: thread counts of the proxy.
// d = acceptor threads, e = proxy-to-server workers, f = client-to-proxy workers.
package proxy;

public class ThreadPoolConfiguration {
    int acceptorThreads = 1;
    int proxyToServerWorkerThreads = 4;
    int clientToProxyWorkerThreads = 4;

    public ThreadPoolConfiguration d(int threads) {
        acceptorThreads = threads;
        return this;
    }

    public ThreadPoolConfiguration e(int threads) {
        proxyToServerWorkerThreads = threads;
        return this;
    }

    public ThreadPoolConfiguration f(int threads) {
        clientToProxyWorkerThreads = threads;
        return this;
    }
}
