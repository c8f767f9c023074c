/*
 * Stores and reads single typed values and whole maps in private SharedPreferences files. The
 * short overloads fill in PhX's application context and the default file name, which is the
 * package name plus DEFAULT_FILENAME, and then forward to the Context-and-file-name variants that
 * do the work. In get, the runtime type of the default value picks the typed getter; in put, the
 * value's own type picks the setter. Maps are stored as a single Gson JSON string, and
 * getHashMapData turns that string back into a String-keyed map.
 */
package com.huawei.cbg.phoenix.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.huawei.cbg.phoenix.PhX;

import java.util.HashMap;
import java.util.Map;

/**
 * 离线缓存文件 SharedPreferences 工具类
 */
@Deprecated
public class PxSharedPreferences
{
    /**
     * Appended to the package name, so for package "a.b" the file is "a.b.share_pre_cache_data".
     */
    public static final String DEFAULT_FILENAME = ".share_pre_cache_data";

    private static final String TAG = "phx:core:PxSharedPreferences";

    private PxSharedPreferences()
    {
        throw new IllegalStateException("Utility class");
    }

    public static Object get(String key, Object defaultObject)
    {
        return get(PhX.getApplicationContext(), PhX.getApplicationContext().getPackageName() + DEFAULT_FILENAME, key, defaultObject);
    }

    public static void put(String key, Object object)
    {
        put(PhX.getApplicationContext(), key, object);
    }

    public static void remove(String key)
    {
        remove(PhX.getApplicationContext(), key, PhX.getApplicationContext().getPackageName() + DEFAULT_FILENAME);
    }

    public static void clear()
    {
        clear(PhX.getApplicationContext(), PhX.getApplicationContext().getPackageName() + DEFAULT_FILENAME);
    }

    public static Object get(Context context, String key, Object defaultObject)
    {
        return get(context, context.getApplicationContext().getPackageName() + DEFAULT_FILENAME, key, defaultObject);
    }

    public static void put(Context context, String key, Object object)
    {
        put(context, context.getApplicationContext().getPackageName() + DEFAULT_FILENAME, key, object);
    }

    public static void remove(Context context, String key)
    {
        remove(context, key, context.getApplicationContext().getPackageName() + DEFAULT_FILENAME);
    }

    public static void clear(Context context)
    {
        clear(context, context.getApplicationContext().getPackageName() + DEFAULT_FILENAME);
    }

    public static Object get(String fileName, String key, Object defaultObject)
    {
        return get(PhX.getApplicationContext(), fileName, key, defaultObject);
    }

    public static void put(String fileName, String key, Object object)
    {
        put(PhX.getApplicationContext(), fileName, key, object);
    }

    /**
     * Takes the key first and the file name second, the reverse of the get and put overloads with
     * a file name.
     */
    public static void remove(String key, String fileName)
    {
        remove(PhX.getApplicationContext(), key, fileName);
    }

    public static void clear(String fileName)
    {
        clear(PhX.getApplicationContext(), fileName);
    }

    /**
     * A null default or one of an unsupported type returns null without reading. A stored value of
     * another type makes the SharedPreferences getter throw ClassCastException.
     */
    public static Object get(Context context, String fileName, String key, Object defaultObject)
    {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultObject instanceof String)
        {
            return sp.getString(key, (String) defaultObject);
        }
        else if (defaultObject instanceof Integer)
        {
            return sp.getInt(key, ((Integer) defaultObject));
        }
        else if (defaultObject instanceof Boolean)
        {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        else if (defaultObject instanceof Float)
        {
            return sp.getFloat(key, (Float) defaultObject);
        }
        else if (defaultObject instanceof Double)
        {
            // Doubles are stored as floats by put, so they are read back with getFloat and
            // returned as a Float, for example 2.5 comes back as 2.5f.
            return sp.getFloat(key, Float.parseFloat(defaultObject.toString()));
        }
        else if (defaultObject instanceof Long)
        {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    public static void put(Context context, String fileName, String key, Object object)
    {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null object or one of an unsupported type writes nothing, but apply still runs on the
        // empty edit.
        if (object instanceof String)
        {
            editor.putString(key, (String) object);
        }
        else if (object instanceof Integer)
        {
            editor.putInt(key, (Integer) object);
        }
        else if (object instanceof Boolean)
        {
            editor.putBoolean(key, (Boolean) object);
        }
        else if (object instanceof Float)
        {
            editor.putFloat(key, (Float) object);
        }
        else if (object instanceof Double)
        {
            // The double goes through its string form into a float, so any precision beyond float
            // is lost.
            editor.putFloat(key, Float.parseFloat(object.toString()));
        }
        else if (object instanceof Long)
        {
            editor.putLong(key, (Long) object);
        }
        // apply updates the in-memory values at once and writes the file asynchronously.
        editor.apply();
    }

    public static void remove(Context context, String key, String fileName)
    {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void clear(Context context, String fileName)
    {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Serializes the whole map into one JSON string under key; if toJson throws, the error is
     * logged and the key keeps its old value.
     */
    public static <K, V> void putHashMapData(String fileName, String key, Map<K, V> map)
    {
        SharedPreferences.Editor editor =
            PhX.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        try
        {
            Gson gson = new Gson();
            String strJson = gson.toJson(map);
            editor.putString(key, strJson);
        }
        catch (Exception e)
        {
            PhX.log().e(TAG, e.getMessage());
        }
        editor.apply();
    }

    public static <V> Map<String, V> getHashMapData(String fileName, String key, Class<V> clazz)
    {
        Map<String, V> map = new HashMap<>();
        SharedPreferences sp = PhX.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String strJson = sp.getString(key, "");
        // Nothing stored yet: an empty string does not parse to a JSON object
        if (TextUtils.isEmpty(strJson))
        {
            return map;
        }
        Gson gson = new Gson();
        JsonParser handler = new JsonParser();
        // A stored string that is not a JSON object makes getAsJsonObject throw, and that
        // exception is not caught here.
        JsonObject jsonObject = handler.parse(strJson).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet())
        {
            String entryKey = entry.getKey();
            JsonElement value = null;
            // Only entries that are JsonPrimitive or JsonObject are converted with clazz; all other entries
            // are skipped.
            if (entry.getValue() instanceof JsonPrimitive)
            {
                value = (JsonPrimitive) entry.getValue();
            }
            else if (entry.getValue() instanceof JsonObject)
            {
                value = entry.getValue();
            }
            else
            {
                continue;
            }
            // Each value is converted to clazz on its own, while the keys stay as the JSON member
            // names.
            map.put(entryKey, gson.fromJson(value, clazz));
        }
        PhX.log().i(TAG, jsonObject.toString());
        return map;
    }

    /**
     * Reads only from the default file for the context's package.
     */
    public static String getString(Context context, String key, String defaultValue)
    {
        SharedPreferences sp = context.getSharedPreferences(
            context.getApplicationContext().getPackageName() + DEFAULT_FILENAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }
}
