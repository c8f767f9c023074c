/*
 * Room type converters that store SerOwner arrays as JSON and String arrays as one string joined
 * by a marker, then read them back.
 */
package com.huawei.it.wmcore.beans.db;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.huawei.it.wmcore.beans.SerOwner;
import com.huawei.it.wmcore.utils.WmJsonUtil;

import java.util.StringJoiner;

public class AppInfoConverters {

    /**
     * This is also passed to String.split as a regex. It has no regex metacharacters, so it
     * matches literally.
     */
    private static final String SEPARATOR = "WM_DOMAIN_SEPARATOR";

    @TypeConverter
    public String serOwnerArrayToString(SerOwner[] serOwners) {
        if (null == serOwners) {
            return "";
        }
        return WmJsonUtil.toJson(serOwners);
    }

    @TypeConverter
    public String stringArrayToString(String[] strings) {
        if (null == strings) {
            return "";
        }
        // Example: {"a","b"} becomes "aWM_DOMAIN_SEPARATORb", which stringToStringArray splits
        // back to {"a","b"}.
        StringJoiner stringJoiner = new StringJoiner(SEPARATOR);
        for (String string : strings) {
            stringJoiner.add(string);
        }
        return stringJoiner.toString();
    }

    @TypeConverter
    public SerOwner[] stringToSerOwnerArray(String serOwnerJsonString) {
        // The TypeToken captures SerOwner[] as a runtime Type so the parser builds an array.
        return WmJsonUtil.fromJson(serOwnerJsonString, new TypeToken<SerOwner[]>() {
        }.getType());
    }

    @TypeConverter
    public String[] stringToStringArray(String stringArrayString) {
        return stringArrayString.split(SEPARATOR);
    }
}
