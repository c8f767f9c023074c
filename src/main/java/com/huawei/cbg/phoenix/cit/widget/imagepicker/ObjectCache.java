package com.huawei.cbg.phoenix.cit.widget.imagepicker;

import java.util.HashMap;

/**
 * Process-wide map from string key to object, with one instance created on first use.
 */
public class ObjectCache {
    private static ObjectCache instance;
    private final HashMap<String, Object> map = new HashMap<>();

    /**
     * Singleton public methods.
     *
     * @return ObjectCache instance
     */
    public static synchronized ObjectCache getInstance() {
        if (instance == null) {
            instance = new ObjectCache();
        }
        return instance;
    }

    /**
     * Private constructor.
     */
    private ObjectCache() {
    }

    /**
     * Get an object from the cache.
     *
     * @param key key
     * @return Object
     */
    public Object get(String key) {
        // Returns null for a missing key.
        return map.get(key);
    }
}
