// Stand-in for the response object of the forked LittleProxy: what the proxy got from the server
// (or a filter answered), passed to the filters and then to the client.
package http;

import app.message.HttpResponseMessage;
import app.message.MessageHeaders;
import app.message.ResponseStatus;
import protocol.MessageMetadata;

/**
 * A response with its body.
 */
public class HttpResponse implements HttpResponseMessage {
    private final ResponseStatus status;
    private final MessageMetadata metadata;
    private final MessageHeaders headers = new MessageHeaders();
    private byte[] body = new byte[0];

    public HttpResponse(String protocolVersion, ResponseStatus status) {
        this.metadata = new MessageMetadata(protocolVersion);
        this.status = status;
    }

    @Override
    public ResponseStatus getStatus() {
        return status;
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
