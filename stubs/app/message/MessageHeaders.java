// Stand-in for the header map of the forked LittleProxy's HTTP messages (the type of
// HttpRequestMessage.getHeaders()): names are case-insensitive, a name may repeat.
package app.message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * HTTP headers in arrival order.
 */
public class MessageHeaders {
    private final List<Map.Entry<String, String>> entries = new ArrayList<>();

    /**
     * The first value of the header, or null.
     */
    public String get(String name) {
        for (Map.Entry<String, String> entry : entries) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public List<String> getAll(String name) {
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, String> entry : entries) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                values.add(entry.getValue());
            }
        }
        return values;
    }

    public MessageHeaders add(String name, String value) {
        entries.add(new java.util.AbstractMap.SimpleEntry<>(name, value));
        return this;
    }

    public MessageHeaders set(String name, String value) {
        remove(name);
        return add(name, value);
    }

    public MessageHeaders remove(String name) {
        entries.removeIf(entry -> entry.getKey().equalsIgnoreCase(name));
        return this;
    }

    public List<Map.Entry<String, String>> entries() {
        return entries;
    }
}
