package com.huawei.cbg.phoenix.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed reads from loosely typed maps, such as request arguments and headers.
 */
public final class PxMapUtils {
    private PxMapUtils() {
    }

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<>();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static Object getObject(Map<String, ?> map, String key) {
        return map == null ? null : map.get(key);
    }

    /**
     * The value's text; null if absent.
     */
    public static String getString(Map<String, ?> map, String key) {
        Object value = getObject(map, key);
        return value == null ? null : value.toString();
    }

    public static String getString(Map<String, ?> map, String key, String defaultValue) {
        String value = getString(map, key);
        return value == null ? defaultValue : value;
    }

    /**
     * The value as a number; 0 if absent or no number.
     */
    public static long getLong(Map<String, ?> map, String key) {
        Object value = getObject(map, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Removes the key and gives its value as a number; 0 if absent or no number.
     */
    public static int removeInt(Map<String, ?> map, String key) {
        if (map == null) {
            return 0;
        }
        Object value = map.remove(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The value if it is a map; null otherwise.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> getMap(Map<String, ?> map, String key) {
        Object value = getObject(map, key);
        return value instanceof Map ? (Map<K, V>) value : null;
    }

    /**
     * The value of the first key equal to the given one without case (the first element if it is
     * a list); null if absent.
     */
    public static String getValueIgnoreCase(Map<String, ?> map, String key) {
        if (map == null || key == null) {
            return null;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (key.equalsIgnoreCase(entry.getKey())) {
                Object value = entry.getValue();
                if (value instanceof List) {
                    List<?> list = (List<?>) value;
                    return list.isEmpty() || list.get(0) == null ? null : list.get(0).toString();
                }
                return value == null ? null : value.toString();
            }
        }
        return null;
    }
}
