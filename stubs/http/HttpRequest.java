// Stand-in for http.HttpRequest of the forked LittleProxy: the request object the proxy hands to
// its filters source.
package http;

import app.message.HttpRequestMessage;
import app.message.MessageHeaders;
import app.message.RequestMethod;
import protocol.MessageMetadata;

/**
 * A request read from a proxy client, with its body.
 */
public class HttpRequest implements HttpRequestMessage {
    private final RequestMethod method;
    private final String url;
    private final MessageMetadata metadata;
    private final MessageHeaders headers = new MessageHeaders();
    private byte[] body = new byte[0];

    public HttpRequest(RequestMethod method, String url, String protocolVersion) {
        this.method = method;
        this.url = url;
        this.metadata = new MessageMetadata(protocolVersion);
    }

    @Override
    public RequestMethod method() {
        return method;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public MessageHeaders getHeaders() {
        return headers;
    }

    @Override
    public MessageMetadata getMetadata() {
        return metadata;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
