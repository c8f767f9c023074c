package com.huawei.it.wmcore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.it.wmcore.log.WmLog;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.Optional;

/**
 * Gson-backed JSON helpers shared by the runtime.
 */
public class WmJsonUtil {
    private static final String TAG = "wema:core:WmJsonUtil";

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * @return the parsed object, or null when the text is not JSON of that type
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            WmLog.e(TAG, "fromJson failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * @return the parsed object, or null when the text is not JSON of that type
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            WmLog.e(TAG, "fromJson failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * @return the parsed object; empty when the stream is empty or not JSON of that type
     */
    public static <T> Optional<T> fromJson(Reader reader, Class<T> clazz) {
        try {
            return Optional.ofNullable(GSON.fromJson(reader, clazz));
        } catch (JsonParseException e) {
            WmLog.e(TAG, "fromJson failed: " + e.getMessage());
            return Optional.empty();
        }
    }
}
