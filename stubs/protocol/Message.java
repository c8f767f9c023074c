// Stand-in for protocol.Message of the forked, name-scrambled LittleProxy that the WeAccess proxy
// calls: the base type of the proxy's HTTP messages.
package protocol;

/**
 * A message the proxy passes on (a request or a response).
 */
public interface Message {
}
