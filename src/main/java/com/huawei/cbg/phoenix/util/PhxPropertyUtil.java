/*
 * Loads a properties asset through the application context into a plain String map. Open or read
 * errors are logged under TAG with the file name and give back an empty map instead of throwing,
 * so callers cannot tell a missing file from an empty one.
 */
package com.huawei.cbg.phoenix.util;

import com.huawei.cbg.phoenix.PhX;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads .properties files from the app's assets.
 */
public final class PhxPropertyUtil {
    private static final String TAG = "phx:core:PhxPropertyUtil";

    private PhxPropertyUtil() {
    }

    /**
     * The key-value pairs of the asset; empty if it cannot be read.
     */
    public static Map<String, String> readPropertyFromAsset(String fileName) {
        Map<String, String> map = new HashMap<>();
        Properties properties = new Properties();
        try (InputStream in = PhX.getApplicationContext().getAssets().open(fileName)) {
            // A UTF-8 reader is used because loading from the raw stream would read the bytes as
            // ISO-8859-1 and garble non-Latin values.
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            PhX.log().e(TAG, "read " + fileName + " failed: " + e.getMessage());
            return map;
        }
        // The entries are copied one by one so callers get a Map<String, String> rather than the
        // Object-typed Properties.
        for (String name : properties.stringPropertyNames()) {
            map.put(name, properties.getProperty(name));
        }
        return map;
    }
}
