// Stand-in for proxy.ThreadPoolConfiguration of the forked LittleProxy: thread counts of the proxy.
package proxy;

public class ThreadPoolConfiguration {
    int acceptorThreads = 1;
    int proxyToServerWorkerThreads = 4;
    int clientToProxyWorkerThreads = 4;

    public ThreadPoolConfiguration withAcceptorThreads(int threads) {
        acceptorThreads = threads;
        return this;
    }

    public ThreadPoolConfiguration withProxyToServerWorkerThreads(int threads) {
        proxyToServerWorkerThreads = threads;
        return this;
    }

    public ThreadPoolConfiguration withClientToProxyWorkerThreads(int threads) {
        clientToProxyWorkerThreads = threads;
        return this;
    }
}
