// Stand-in for app.message.HttpRequestMessage of the forked LittleProxy: an HTTP request as the
// proxy's filters see it.
package app.message;

/**
 * An HTTP request: method, URL (absolute for proxied HTTP, host:port for CONNECT) and headers.
 */
public interface HttpRequestMessage extends MetadataMessage {
    RequestMethod method();

    String getUrl();

    MessageHeaders getHeaders();
}
