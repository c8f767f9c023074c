// Stand-in for app.message.HttpResponseMessage of the forked LittleProxy: an HTTP response as the
// proxy's filters see it.
package app.message;

/**
 * An HTTP response: status and headers.
 */
public interface HttpResponseMessage extends MetadataMessage {
    ResponseStatus getStatus();

    MessageHeaders getHeaders();
}
