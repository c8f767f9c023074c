/*
 * Loads a properties file once at construction and exposes typed reads and writes over that
 * in-memory copy. Keys that hold lists store JSON text, which WmJsonUtil converts to and from
 * String arrays or lists. The constructor guarantees that mProperties is non-null, so no getter or
 * setter needs a null check.
 */
package com.huawei.it.wmcore.config;

import com.google.gson.reflect.TypeToken;
import com.huawei.it.wmcore.constant.WmConstant;
import com.huawei.it.wmcore.log.WmLog;
import com.huawei.it.wmcore.utils.WmJsonUtil;
import com.huawei.it.wmcore.utils.WmUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public abstract class WmPropertyLoader {
    public static final String TAG = WmConstant.LOG_TAG + "WmPropertyLoader";

    private Properties mProperties;

    /**
     * read config
     *
     * @param path config file path
     */
    public WmPropertyLoader(String path) {
        Properties properties = WmUtil.readProperty(path);
        if (properties == null) {
            WmLog.e(TAG, "read config fail: " + path);
        }
        // An unreadable path leaves an empty Properties. Every key then reads as missing: "" from
        // getValue, or an empty array or list from getArray and getList.
        this.mProperties = properties != null ? properties : new Properties();
    }

    public String[] getArray(String key) {
        String value = mProperties.getProperty(key);
        if (value == null) {
            return new String[]{};
        }
        // The anonymous TypeToken subclass keeps the generic element type at runtime, which a
        // plain class literal cannot express.
        Type type = new TypeToken<String[]>(){}.getType();
        return WmJsonUtil.fromJson(value, type);
    }

    public List<String> getList(String key) {
        String value = mProperties.getProperty(key);
        if (value == null) {
            return new ArrayList<>();
        }
        Type type = new TypeToken<List<String>>(){}.getType();
        return WmJsonUtil.fromJson(value, type);
    }

    public String getValue(String key) {
        String value = mProperties.getProperty(key);
        return value != null ? value : "";
    }

    public void setArray(String key, String[] valueList) {
        mProperties.setProperty(key, WmJsonUtil.toJson(valueList));
    }

    public void setList(String key, List<String> valueList) {
        mProperties.setProperty(key, WmJsonUtil.toJson(valueList));
    }

    /**
     * Properties rejects a null value with a NullPointerException, so callers must pass a non-null
     * value. To store lists, use setArray or setList so that getArray and getList can parse the
     * value back.
     */
    public void setValue(String key, String value) {
        mProperties.setProperty(key, value);
    }
}
