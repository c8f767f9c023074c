// Stand-in for HMS framework's hwhttp headers (older Network Kit API).
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Response headers; names compare without case.
 */
public final class Headers {
    private final Map<String, List<String>> map;

    public Headers(Map<String, List<String>> map) {
        this.map = map == null ? Collections.emptyMap() : map;
    }

    /** The values of a header, in order; empty if it is absent. */
    public List<String> values(String name) {
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : map.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name)) {
                result.addAll(e.getValue());
            }
        }
        return result;
    }

    public Map<String, List<String>> toMultimap() {
        return new LinkedHashMap<>(map);
    }
}
