// Stand-in for protocol.MessageMetadata of the forked LittleProxy: what is known of a message
// besides its content; here its protocol version.
package protocol;

/**
 * The protocol version a message was sent with, e.g. "HTTP/1.1".
 */
public class MessageMetadata {
    private final String protocolVersion;

    public MessageMetadata(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }
}
