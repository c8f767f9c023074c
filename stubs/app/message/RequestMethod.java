// Stand-in for app.message.RequestMethod of the forked LittleProxy: the HTTP request methods.
package app.message;

/**
 * An HTTP request method.
 */
public enum RequestMethod {
    GET, HEAD, POST, PUT, DELETE, OPTIONS, PATCH, TRACE, CONNECT
}
