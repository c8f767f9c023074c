/*
 * Converts between JSON text, org.json arrays and objects, and typed Java beans through Gson.
 * Every conversion builds a fresh Gson from getgsonBuilder, so all of them share the yyyy-MM-dd
 * HH:mm:ss date format. The array helpers walk a JSONArray one element at a time, turn each
 * element back into text and parse it again, either into a bean through fromJson or into a
 * JSONObject. Several helpers report progress in steps of ten through OnParsesDataCallback while
 * they parse. The asset variant fills and returns a list that the caller passes in.
 */
package com.huawei.appatomiccbb.utils;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.file.FileReadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GsonUtil
 *
 */
public final class GsonUtil {
    /**
     * assets json to bean list
     *
     */
    public static <T> List<T> fromArrToBean(Context context, Class<T> tclass, String jsonName, List<T> beanList) {
        // The caller's list doubles as a cache. When it already holds entries it is returned
        // unchanged and the asset is not read again, so the list must not be null.
        if (!beanList.isEmpty()) {
            return beanList;
        }
        // Try-with-resources closes the asset stream whether parsing succeeds or fails.
        try (InputStream inputStream = context.getAssets().open(jsonName)) {
            String json = FileReadUtils.readFile(inputStream);
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                beanList.add(fromJson(jsonArray.get(i).toString(), tclass));
            }
        } catch (JSONException | IOException jsonException) {
            SysLogger.get().error("ExpandPresenter fileTypeCofBean jsonException");
            // Clearing removes any beans added before a read or JSON failure, so the caller gets
            // an empty list rather than a partly filled one.
            beanList.clear();
        }
        return beanList;
    }

    /**
     * json to bean
     *
     */
    public static <T> T fromJson(String gsonStr, Class<T> tclass) {
        return getgsonBuilder().create().fromJson(gsonStr, tclass);
    }

    /**
     * json to bean
     *
     */
    public static <T> T fromJson(String gsonStr, Type tclass) {
        return getgsonBuilder().create().fromJson(gsonStr, tclass);
    }

    /**
     * Same element-by-element conversion as the asset variant, but into a new list and with no
     * progress reports or error handling, so any failure reaches the caller.
     */
    public static <T> List<T> fromArrToBean(JSONArray jsonArray, Class<T> tclass)
            throws JSONException {
        List<T> beanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            beanList.add(fromJson(jsonArray.get(i).toString(), tclass));
        }
        return beanList;
    }

    /**
     * json array to bean list
     *
     */
    public static <T> List<T> fromArrToBean(JSONArray jsonArray, Class<T> tclass,
                                            OnParsesDataCallback parsesCallBack)
            throws JSONException {
        // An empty array returns Collections.emptyList(), which cannot be added to; non-empty
        // input returns a new ArrayList.
        if (jsonArray.length() == 0) {
            return Collections.emptyList();
        }
        int minMax = 10;
        // length is the step between progress reports: a tenth of the array size, rounded down.
        // Below 10 elements it is 0, and no progress is reported at all.
        int length = jsonArray.length() / minMax;
        List<T> beanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            beanList.add(fromJson(jsonArray.get(i).toString(), tclass));
            // Progress is reported at every multiple of length except the indexes 0 and length.
            // For 100 elements length is 10, so calls happen at i = 20, 30, ..., 90 with progress
            // i / length * 10 = 20, 30, ..., 90.
            if (i == 0 || length == 0 || i == length || i % length != 0) {
                continue;
            }
            parsesCallBack.parsesProgress(i / length * minMax);
        }
        return beanList;
    }

    /**
     * Same as the Class overload, but takes a Type, so generic targets such as a parameterized
     * list can be built.
     */
    public static <T> List<T> fromArrToBean(JSONArray jsonArray, Type tclass,
                                            OnParsesDataCallback parsesCallBack)
            throws JSONException {
        if (jsonArray.length() == 0) {
            return Collections.emptyList();
        }
        int minMax = 10;
        int length = jsonArray.length() / minMax;
        List<T> beanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            beanList.add(fromJson(jsonArray.get(i).toString(), tclass));
            if (i == 0 || length == 0 || i == length || i % length != 0) {
                continue;
            }
            parsesCallBack.parsesProgress(i / length * minMax);
        }
        return beanList;
    }

    /**
     * json array to json object list, keeping entries whose 2G or 5G value is not below the given value
     *
     */
    public static List<JSONObject> fromArrEmulationToJson(JSONArray jsonArray, double value,
                                                          OnParsesDataCallback parsesCallBack)
            throws JSONException {
        if (jsonArray.length() == 0) {
            return Collections.emptyList();
        }
        int minMax = 10;
        int length = jsonArray.length() / minMax;
        List<JSONObject> beanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
            // getDouble throws JSONException when the 2G or 5G key is missing or not numeric,
            // which ends the whole call. 5G is read only when 2G is below value. An entry is kept
            // when either value is at least value: with value 3.0, an entry with 2G 2.5 and 5G 3.0
            // is kept, and one with 2.5 and 2.9 is dropped.
            final double array2g = jsonObject.getDouble("2G");
            if (array2g < value && jsonObject.getDouble("5G") < value) {
                // A dropped entry also skips the progress check, so an index whose entry is
                // filtered out reports nothing.
                continue;
            }

            beanList.add(jsonObject);
            if (i == 0 || length == 0 || i == length || i % length != 0) {
                continue;
            }
            parsesCallBack.parsesProgress(i / length * minMax);
        }
        return beanList;
    }

    /**
     * json array to json object list
     *
     */
    public static List<JSONObject> fromArrToJson(JSONArray jsonArray,
                                                 OnParsesDataCallback parsesCallBack)
            throws JSONException {
        if (jsonArray.length() == 0) {
            return Collections.emptyList();
        }
        int minMax = 10;
        int length = jsonArray.length() / minMax;
        List<JSONObject> beanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element is turned into text and parsed into a new JSONObject, so the result
            // holds its own objects rather than those of the array.
            beanList.add(new JSONObject(jsonArray.get(i).toString()));
            if (i == 0 || length == 0 || i == length || i % length != 0) {
                continue;
            }
            parsesCallBack.parsesProgress(i / length * minMax);
        }
        return beanList;
    }

    /**
     * set format date
     *
     */
    public static GsonBuilder getgsonBuilder() {
        // A new builder is returned each time, so callers may add settings without affecting other
        // conversions.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return gsonBuilder;
    }

    /**
     * Generics  json to bean to list
     *
     */
    public static <T> List<T> jsonToList(String gsonStr, Class<T> tclass) {
        // TypeToken.getParameterized builds the List-of-tclass type at runtime, so Gson creates
        // elements of tclass instead of generic maps.
        return getgsonBuilder().create().fromJson(gsonStr,
                TypeToken.getParameterized(List.class, tclass).getType());
    }

    /**
     * Generics  bean to json string
     *
     */
    public static <T> String toJson(T data) {
        // null becomes an empty string rather than the text null.
        if (data == null) {
            return "";
        }
        return getgsonBuilder().create().toJson(data);
    }

    /**
     * map to json string
     *
     */
    public static String toJsonMap(Map<String, Object> map) {
        // A null or empty map yields an empty string, not {}.
        if (map == null || map.isEmpty()) {
            return "";
        }
        return getgsonBuilder().create().toJson(map);
    }

    /**
     * map bean to  json object
     *
     */
    public static <T> JSONObject toJsonObj(T data) {
        // Data that EmptyUtils counts as empty gives a new empty object. Otherwise the Gson output
        // is parsed again. If that output is not a JSON object, for example a string or an array,
        // the JSONException is caught and an empty object is returned.
        if (EmptyUtils.isEmpty(data)) {
            return new JSONObject();
        }
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(getgsonBuilder().create().toJson(data));
        } catch (JSONException jsonException) {
            jsonObj = new JSONObject();
        }
        return jsonObj;
    }

    /**
     * parses callback
     *
     */
    public interface OnParsesDataCallback {
        /**
         * parses progress
         *
         */
        void parsesProgress(int progress);

        /**
         * parses error
         *
         */
        void parsesError();
    }
}
