/*
 * Converts between JSON strings and objects using one Gson instance created in the static
 * initializer. Lists are written element by element into "[a,b]" form, and read either by walking
 * a parsed JsonArray or through a TypeToken.
 */
package com.huawei.partner360library.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.partner360library.bean.PortalItemBean;
import com.huawei.partner360library.bean.UserInfoBean;
import com.huawei.partner360library.mvvmbean.CertificateInfoData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GsonUtil {
    /**
     * Set in the static block, so the null checks in the methods below always pass.
     */
    private static Gson gson = null;
    private static final String TAG =GsonUtil.class.getCanonicalName();

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    private GsonUtil() {
    }

    /**
     * The input must parse to a JSON array, otherwise getAsJsonArray throws; each element is
     * converted to cls separately.
     */
    public static <T> ArrayList<T> stringToList(String jsonString, Class<T> cls) {
        ArrayList<T> list = new ArrayList();
        if (gson != null) {
            JsonParser parser = new JsonParser();
            for (JsonElement elem : parser.parse(jsonString).getAsJsonArray()) {
                list.add(gson.fromJson(elem, cls));
            }
        }
        return list;
    }
    /**
     * Gson returns null for a null or empty input string instead of throwing.
     */
    public static <T> ArrayList<T> stringToList(String jsonString) {
        ArrayList<T> ts = null;
        if (gson != null){
            ts = gson.fromJson(jsonString, new TypeToken<ArrayList<T>>(){}.getType());
        }
        return ts;
    }

    public static String beanToString(Object t) {
        String json = null;
        if (gson != null) {
            json = gson.toJson(t);
        }
        return json;
    }

    /**
     * A null list gives "" rather than "[]"; an empty list gives "[]"; two items give "[a,b]",
     * since no comma follows the last index.
     */
    public static <T> String ListToString(ArrayList<T> t) {
        StringBuilder jsonStr = new StringBuilder("");
        if (t != null) {
            jsonStr.append("[");
            for (int i = 0;i<t.size();i++) {
                jsonStr.append(beanToString(t.get(i)));
                if (i != t.size()-1) {
                    jsonStr.append(",");
                }
            }
            jsonStr.append("]");
        }

        return jsonStr.toString();
    }

    /**
     * Same element-by-element join as ListToString, typed to user entries.
     */
    public static String userListToString(ArrayList<UserInfoBean> t) {
        StringBuilder jsonStr = new StringBuilder("");
        if (t != null) {
            jsonStr.append("[");
            for (int i = 0;i<t.size();i++) {
                jsonStr.append(beanToString(t.get(i)));
                if (i != t.size()-1) {
                    jsonStr.append(",");
                }
            }
            jsonStr.append("]");
        }

        return jsonStr.toString();
    }

    /**
     * The value is parsed as given. Only JsonSyntaxException is caught; null is
     * returned then.
     */
    public static <T> T stringToBean(String value, Class<T> type) {
        T item = null;
        try {
            item = gson.fromJson(value, type);
        } catch (JsonSyntaxException e) {
            PhX.log().d(TAG, e.getMessage());
        }
        return item;
    }

    /**
     * The element type comes from the TypeToken, so each entry is a CertificateInfoData.
     */
    public static ArrayList<CertificateInfoData> stringToCertificateInfoDataList(String jsonStr){
        ArrayList<CertificateInfoData> certificates = null;
        if (gson != null){
            certificates = gson.fromJson(jsonStr,new TypeToken<ArrayList<CertificateInfoData>>(){}.getType());
        }
        return certificates;
    }

    /**
     * Each value of the JSON object is converted to the given type.
     */
    public static <T> Map<String,T> stringToMaps(String jsonStr,Class<T> type){
        Map<String,T> object = null;
        if (gson !=null){
            // Returns null when the input is empty or not a JSON object; LinkedHashMap keeps
            // source key order, e.g. {"b":2,"a":1} with Integer yields {b=2, a=1}.
            JsonElement tree = gson.fromJson(jsonStr, JsonElement.class);
            if (tree != null && tree.isJsonObject()) {
                object = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
                    object.put(entry.getKey(), gson.fromJson(entry.getValue(), type));
                }
            }
        }
        return object;
    }

    /**
     * Same join as ListToString, typed to portal items; null input gives an empty string.
     */
    public static String listToString(ArrayList<PortalItemBean> myCpBeanList) {
        StringBuilder jsonStr = new StringBuilder("");
        if (myCpBeanList != null) {
            jsonStr.append("[");
            for (int i = 0;i<myCpBeanList.size();i++) {
                jsonStr.append(beanToString(myCpBeanList.get(i)));
                if (i != myCpBeanList.size()-1) {
                    jsonStr.append(",");
                }
            }
            jsonStr.append("]");
        }
        return jsonStr.toString();
    }
}
