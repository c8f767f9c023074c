// Stand-in for the status type of the forked LittleProxy's HTTP responses
// (HttpResponseMessage.getStatus()).
package app.message;

/**
 * An HTTP status: code and reason phrase.
 */
public class ResponseStatus {
    private final int code;
    private final String reason;

    public ResponseStatus(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public int code() {
        return code;
    }

    public String reasonPhrase() {
        return reason;
    }
}
