/*
 * Maps a bean's own non-static fields, found by reflection, to JSON keys, content-value keys or
 * cursor columns of the same name. JSON goes both ways with typed reads, content values store
 * every value as a string or null, and cursor rows fill only String fields. fields() makes each
 * field accessible, so private fields are read and written the same way as public ones. Inherited
 * fields are left out because only declared fields are listed.
 */
package com.huawei.svn.sdk.mailbodyguard.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies a bean's instance fields to and from JSON, content values and cursor rows, under the
 * field names (the tables are made from the same fields).
 */
final class BeanFields {
    private BeanFields() {
    }

    static JSONObject toJson(Object bean) throws JSONException, IllegalAccessException {
        JSONObject json = new JSONObject();
        for (Field field : fields(bean)) {
            Object value = field.get(bean);
            // A null field becomes JSONObject.NULL, so the key is still written: a null mail_id
            // gives "mail_id": null.
            json.put(field.getName(), value == null ? JSONObject.NULL : value);
        }
        return json;
    }

    static void fromJson(Object bean, JSONObject json) throws IllegalAccessException {
        for (Field field : fields(bean)) {
            // An absent key leaves the field's initial value, so MailBean's isRollback stays
            // FALSE.
            if (!json.has(field.getName())) {
                continue;
            }
            Class<?> type = field.getType();
            // The opt readers fall back to false, 0 or 0L when a value has the wrong type. For
            // example, "yes" for a boolean field reads as false.
            if (type == Boolean.class || type == boolean.class) {
                field.set(bean, json.optBoolean(field.getName()));
            } else if (type == Integer.class || type == int.class) {
                field.set(bean, json.optInt(field.getName()));
            } else if (type == Long.class || type == long.class) {
                field.set(bean, json.optLong(field.getName()));
            } else {
                // Any other field type is set from a string, and an explicit JSON null sets null
                // instead of the text optString would give.
                field.set(bean, json.isNull(field.getName()) ? null : json.optString(field.getName()));
            }
        }
    }

    static ContentValues toContentValues(Object bean) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(bean)) {
                Object value = field.get(bean);
                // Every value, booleans and numbers included, is stored in its string form, so
                // true is stored as "true".
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static void fromCursor(Object bean, Cursor cursor) {
        try {
            for (Field field : fields(bean)) {
                int index = cursor.getColumnIndex(field.getName());
                // A column missing from the cursor gives index -1 and leaves the field as it was.
                // Fields that are not String are never set here.
                if (index >= 0 && field.getType() == String.class) {
                    field.set(bean, cursor.getString(index));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.util.List<Field> fields(Object bean) {
        java.util.List<Field> list = new java.util.ArrayList<>();
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                // Needed so that private fields can be read and set from this class.
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }
}
