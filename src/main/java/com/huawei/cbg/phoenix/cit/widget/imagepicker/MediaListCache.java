package com.huawei.cbg.phoenix.cit.widget.imagepicker;

import com.huawei.cit.widget.imagepicker.bean.PhxGalleryMediaItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide cache of media item lists keyed by string. There is one instance, created on first
 * use.
 */
public class MediaListCache {

    private static MediaListCache instance;

    private final Map<String, List<PhxGalleryMediaItem>> items = new HashMap<>();

    private MediaListCache() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MediaListCache getInstance() {
        if (instance == null) {
            instance = new MediaListCache();
        }
        return instance;
    }

    /**
     * Retrieve data from the cache by key.
     *
     * @param key Data key
     * @return Cached data
     */
    public Object get(String key) {
        if (items == null || instance == null) {
            throw new IllegalStateException("need init instance first");
        }
        // Returns null for a key that was never put.
        return items.get(key);
    }

    /**
     * Put data into cache.
     *
     * @param key Data key
     * @param value Cached data
     */
    public void put(String key, List<PhxGalleryMediaItem> value) {
        if (items != null) {
            // A second put with the same key replaces the earlier list.
            items.put(key, value);
        }
    }
}
