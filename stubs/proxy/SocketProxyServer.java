// Part of the stand-in for the forked LittleProxy (see ProxyBootstrap): an HTTP/1.1 proxy on
// 127.0.0.1 that runs each request through the filters of the filters source. Plain HTTP requests
// are forwarded one per connection (Connection: close); CONNECT is tunnelled unopened.
package proxy;

import app.message.HttpResponseMessage;
import app.message.MessageHeaders;
import app.message.MetadataMessage;
import app.message.RequestMethod;
import app.message.ResponseStatus;
import http.HttpRequest;
import http.HttpResponse;

import org.littleshoot.proxy.HostResolver;
import org.littleshoot.proxy.HttpProxyServer;
import org.littleshoot.proxy.HttpFilters;
import org.littleshoot.proxy.HttpFiltersSourceAdapter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An acceptor daemon thread hands each client connection to a fixed daemon pool, sized as the sum
 * of the two configured worker counts but at least two. Each worker then blocks on one request at
 * a time, unlike LittleProxy, which serves connections on Netty event loops. A worker reads the
 * whole request, gets filters from the filters source, and calls their hooks from the client
 * request through resolution and connection to the filtered response it writes back. Any hook that
 * returns a response ends the exchange early.
 */
class SocketProxyServer implements HttpProxyServer {
    private final ServerSocket serverSocket;
    private final HostResolver resolver;
    private final HttpFiltersSourceAdapter filtersSource;
    private final ExecutorService workers;

    SocketProxyServer(int port, HostResolver resolver, HttpFiltersSourceAdapter filtersSource, ThreadPoolConfiguration threads)
            throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.resolver = resolver;
        this.filtersSource = filtersSource;
        this.workers = Executors.newFixedThreadPool(
                Math.max(2, threads.clientToProxyWorkerThreads + threads.proxyToServerWorkerThreads), r -> {
                    Thread t = new Thread(r, "proxy-worker");
                    t.setDaemon(true);
                    return t;
                });
        Thread acceptor = new Thread(this::acceptLoop, "proxy-acceptor");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    @Override
    public InetSocketAddress getListenAddress() {
        return (InetSocketAddress) serverSocket.getLocalSocketAddress();
    }

    @Override
    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // already closed
        }
        workers.shutdownNow();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 3) {
                return;
            }
            RequestMethod method;
            try {
                method = RequestMethod.valueOf(parts[0].toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                writeResponse(out, simple(parts[2], 405, "Method Not Allowed"));
                return;
            }
            HttpRequest request = new HttpRequest(method, parts[1], parts[2]);
            readHeaders(in, request.getHeaders());
            request.setBody(readBody(in, request.getHeaders(), false));
            HttpFilters filters = filtersSource.filterRequest(request);
            // Filters get the full request with its body in one object. LittleProxy instead hands
            // them the head and the content chunks one by one unless request buffering is turned
            // on.
            HttpResponseMessage early = filters.clientToProxyRequest(request);
            if (early != null) {
                writeResponse(out, (HttpResponse) early);
                return;
            }
            String hostAndPort = hostAndPort(request);
            Socket server = connect(filters, hostAndPort, request);
            if (server == null) {
                writeResponse(out, simple(parts[2], 502, "Bad Gateway"));
                return;
            }
            try (Socket s = server) {
                // CONNECT is always tunnelled raw, and proxyToServerConnectionSSLHandshakeStarted
                // never fires. LittleProxy can open HTTPS with a MitmManager and calls that hook
                // when it does.
                if (method == RequestMethod.CONNECT) {
                    out.write((parts[2] + " 200 Connection established\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    tunnel(in, out, s);
                } else {
                    forward(filters, request, in, out, s);
                }
            }
        } catch (IOException e) {
            // the client or the server went away
        }
    }

    private Socket connect(HttpFilters filters, String hostAndPort, HttpRequest request) {
        InetSocketAddress address = filters.proxyToServerResolutionStarted(hostAndPort);
        int colon = hostAndPort.lastIndexOf(':');
        String host = colon > 0 ? hostAndPort.substring(0, colon) : hostAndPort;
        int port = colon > 0 ? Integer.parseInt(hostAndPort.substring(colon + 1))
                : (request.method() == RequestMethod.CONNECT ? 443 : 80);
        try {
            if (address == null) {
                address = resolver.resolve(host, port);
            }
            filters.proxyToServerResolutionSucceeded(hostAndPort, address);
        } catch (IOException e) {
            filters.proxyToServerResolutionFailed(hostAndPort);
            return null;
        }
        filters.proxyToServerConnectionQueued();
        filters.proxyToServerConnectionStarted();
        try {
            Socket server = new Socket();
            server.connect(address, 30000);
            server.setSoTimeout(60000);
            // Passes null where LittleProxy passes the channel context of the new server
            // connection.
            filters.proxyToServerConnectionSucceeded(null);
            return server;
        } catch (IOException e) {
            filters.proxyToServerConnectionFailed();
            return null;
        }
    }

    private void forward(HttpFilters filters, HttpRequest request, InputStream clientIn, OutputStream clientOut, Socket server)
            throws IOException {
        HttpResponseMessage early = filters.proxyToServerRequest(request);
        if (early != null) {
            writeResponse(clientOut, (HttpResponse) early);
            return;
        }
        URI uri = URI.create(request.getUrl());
        String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            path += "?" + uri.getRawQuery();
        }
        MessageHeaders headers = request.getHeaders();
        headers.remove("Proxy-Connection").remove("Transfer-Encoding").set("Connection", "close");
        headers.set("Content-Length", String.valueOf(request.getBody().length));
        if (request.getBody().length == 0 && request.method() != RequestMethod.POST && request.method() != RequestMethod.PUT) {
            headers.remove("Content-Length");
        }
        filters.proxyToServerRequestSending();
        OutputStream serverOut = server.getOutputStream();
        StringBuilder head = new StringBuilder(request.method() + " " + path + " "
                + request.getMetadata().getProtocolVersion() + "\r\n");
        appendHeaders(head, headers);
        serverOut.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        serverOut.write(request.getBody());
        serverOut.flush();
        filters.proxyToServerRequestSent();

        InputStream serverIn = new BufferedInputStream(server.getInputStream());
        String statusLine;
        try {
            statusLine = readLine(serverIn);
        } catch (java.net.SocketTimeoutException e) {
            filters.serverToProxyResponseTimedOut();
            writeResponse(clientOut, simple("HTTP/1.1", 504, "Gateway Timeout"));
            return;
        }
        if (statusLine == null) {
            writeResponse(clientOut, simple("HTTP/1.1", 502, "Bad Gateway"));
            return;
        }
        filters.serverToProxyResponseReceiving();
        String[] status = statusLine.split(" ", 3);
        HttpResponse response = new HttpResponse(status[0],
                new ResponseStatus(Integer.parseInt(status[1]), status.length > 2 ? status[2] : ""));
        readHeaders(serverIn, response.getHeaders());
        int code = response.getStatus().code();
        boolean noBody = request.method() == RequestMethod.HEAD || code == 204 || code == 304 || code / 100 == 1;
        response.setBody(noBody ? new byte[0] : readBody(serverIn, response.getHeaders(), true));
        filters.serverToProxyResponseReceived();
        // The response likewise reaches the filters whole, with its body, rather than as separate
        // Netty chunks.
        MetadataMessage filtered = filters.serverToProxyResponse(response);
        filtered = filters.proxyToClientResponse(filtered);
        writeResponse(clientOut, (HttpResponse) filtered);
    }

    private static void tunnel(InputStream clientIn, OutputStream clientOut, Socket server) throws IOException {
        server.setSoTimeout(0);
        InputStream serverIn = server.getInputStream();
        OutputStream serverOut = server.getOutputStream();
        Thread up = new Thread(() -> {
            try {
                clientIn.transferTo(serverOut);
                server.shutdownOutput();
            } catch (IOException ignored) {
                // one side closed
            }
        }, "proxy-tunnel");
        up.setDaemon(true);
        up.start();
        serverIn.transferTo(clientOut);
        clientOut.flush();
    }

    private static String hostAndPort(HttpRequest request) {
        if (request.method() == RequestMethod.CONNECT) {
            return request.getUrl();
        }
        String host = request.getHeaders().get("Host");
        if (host == null) {
            URI uri = URI.create(request.getUrl());
            host = uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
        }
        return host;
    }

    private static HttpResponse simple(String version, int code, String reason) {
        HttpResponse response = new HttpResponse(version, new ResponseStatus(code, reason));
        response.setBody(reason.getBytes(StandardCharsets.UTF_8));
        response.getHeaders().set("Content-Type", "text/plain");
        return response;
    }

    private static void writeResponse(OutputStream out, HttpResponse response) throws IOException {
        MessageHeaders headers = response.getHeaders();
        headers.remove("Transfer-Encoding").set("Content-Length", String.valueOf(response.getBody().length))
                .set("Connection", "close");
        StringBuilder head = new StringBuilder(response.getMetadata().getProtocolVersion() + " "
                + response.getStatus().code() + " " + response.getStatus().reasonPhrase() + "\r\n");
        appendHeaders(head, headers);
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(response.getBody());
        out.flush();
    }

    private static void appendHeaders(StringBuilder head, MessageHeaders headers) {
        for (Map.Entry<String, String> entry : headers.entries()) {
            head.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");
        }
        head.append("\r\n");
    }

    private static void readHeaders(InputStream in, MessageHeaders headers) throws IOException {
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.add(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
    }

    private static byte[] readBody(InputStream in, MessageHeaders headers, boolean untilClose) throws IOException {
        String encoding = headers.get("Transfer-Encoding");
        if (encoding != null && encoding.toLowerCase(Locale.ROOT).contains("chunked")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (String size = readLine(in); size != null; size = readLine(in)) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    readHeaders(in, new MessageHeaders());
                    break;
                }
                body.write(in.readNBytes(n));
                readLine(in);
            }
            return body.toByteArray();
        }
        String length = headers.get("Content-Length");
        if (length != null) {
            return in.readNBytes(Integer.parseInt(length.trim()));
        }
        return untilClose ? in.readAllBytes() : new byte[0];
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
