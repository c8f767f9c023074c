/*
 * Static helpers that read the DatabaseField annotation to name columns, choose a value to write,
 * and convert enum fields to and from their stored text. An enum is stored by name, or, when the
 * annotation's dataType is ENUM_INTEGER, by its position in getEnumConstants, which is declaration
 * order. getSaveEnumObject and getQueryEnumObject reverse each other for valid input. Each logs
 * and returns null when the field is null, is not an enum type, or lacks the annotation.
 */
package com.huawei.appatomiccbb.db.orm.dbcommon;

import com.huawei.appatomiccbb.db.ObjectArrayListUtils;
import com.huawei.appatomiccbb.db.orm.DataType;
import com.huawei.appatomiccbb.db.orm.DatabaseField;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * 其他辅助DatabaseField映射的解析工具
 *
 */
public final class OtherTypeMappingUtils {
    /**
     * 获取字段列名
     *
     * @param field 字段信息
     */
    public static String getColumnName(Field field) {
        DatabaseField databaseField = field.getAnnotation(DatabaseField.class);
        if (databaseField == null) {
            SysLogger.get().error("db getColumnName databaseField is null");
            // An unannotated field yields an empty name instead of an exception.
            return "";
        }
        String columnName = databaseField.columnName();
        // E.g. a field userName with no columnName maps to column userName.
        return EmptyUtils.isEmpty(columnName) ? field.getName() : columnName;
    }

    /**
     * 获取字段默认值
     *
     * @param databaseField 数据库字段
     * @param dbBeanObj     类对象
     */
    public static String getDefaultValue(DatabaseField databaseField, Object dbBeanObj) {
        // Precedence: the object's text, then the annotation's columnValue, then its defaultValue;
        // null when none applies.
        if (dbBeanObj != null) {
            return String.valueOf(dbBeanObj);
        }
        if (!EmptyUtils.isEmpty(databaseField.columnValue())) {
            return databaseField.columnValue();
        }
        // This text marks an unset defaultValue, so it is never returned as a real default.
        if (!databaseField.defaultValue().equals("no default value string was specified")) {
            return databaseField.defaultValue();
        }
        return null;
    }


    /**
     * 判断枚举名是否与给定名字相同
     *
     * @param name     枚举的名字
     * @param enumObj  查询枚举对象
     * @return boolean
     */
    private static boolean matchesQueryName(String name, Enum enumObj) {
        return enumObj.name().equals(name);
    }

    /**
     * 根据数据库查询时的数据转换回枚举对象
     *
     * @param field 字段
     * @param value 字段值
     */
    public static Enum<?> getQueryEnumObject(Field field, String value) {
        // Empty text is rejected before any lookup, so a stored empty string reads back as null.
        if (EmptyUtils.isEmpty(value) || field == null) {
            SysLogger.get().error("db getQueryEnumObject Field or value is null");
            return null;
        }
        Class<?> dbBeanClass = field.getType();
        if (!dbBeanClass.isEnum()) {
            SysLogger.get().error("db getQueryEnumObject type is not Enum");
            return null;
        }
        Enum<?>[] enumConstants = (Enum<?>[]) dbBeanClass.getEnumConstants();
        if (enumConstants == null) {
            SysLogger.get().error("db getQueryEnumObject enumConstants is null");
            return null;
        }
        DatabaseField databaseField = field.getAnnotation(DatabaseField.class);
        if (databaseField == null) {
            SysLogger.get().error("db getQueryEnumObject annotation is null");
            return null;
        }
        if (databaseField.dataType() == DataType.ENUM_INTEGER) {
            int index;
            try {
                index = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                SysLogger.get().error("db getQueryEnumObject NumberFormatException");
                // Unparsable text falls back to position 0, so "abc" yields the first constant
                // rather than null.
                index = 0;
            }
            // With constants [LOW, HIGH], "1" gives HIGH, while "5" or "-1" log and give null.
            if (index >= 0 && index < enumConstants.length) {
                return enumConstants[index];
            }
            SysLogger.get().error("db getQueryEnumObject index exception");
            return null;
        }
        // Non-integer enums match by exact, case-sensitive name: "high" does not match HIGH and
        // gives null.
        return Arrays.stream(enumConstants)
                .filter(anEnum -> matchesQueryName(value, anEnum))
                .findFirst()
                .orElse(null);
    }


    /**
     * 判断枚举名是否与给定名字相同
     *
     * @return boolean
     */
    private static boolean matchesSaveName(String name, Enum enums) {
        return enums.name().equals(name);
    }

    /**
     * getSaveEnumObject 要存入数据库的枚举对象名 可以是数据库自定义的枚举
     *
     * @param field 字段
     * @param name  枚举的名字
     */
    public static String getSaveEnumObject(Field field, String name) {
        if (field == null) {
            SysLogger.get().error("db getSaveEnumObject databaseField is null");
            return null;
        }
        Class<?> dbBeanClass = field.getType();
        if (!dbBeanClass.isEnum()) {
            SysLogger.get().error("db getSaveEnumObject type is not Enum");
            return null;
        }
        Enum<?>[] enumConstants = (Enum<?>[]) dbBeanClass.getEnumConstants();
        if (enumConstants == null) {
            SysLogger.get().error("db getSaveEnumObject enumConstants is null");
            return null;
        }
        // A null or unknown name matches no constant, and the method then returns null.
        Enum<?> anEnum = Arrays.stream(enumConstants)
                .filter(enums -> matchesSaveName(name, enums))
                .findFirst()
                .orElse(null);
        if (anEnum == null) {
            SysLogger.get().error("db getSaveEnumObject anEnum is null");
            return null;
        }
        DatabaseField databaseField = field.getAnnotation(DatabaseField.class);
        if (databaseField == null) {
            SysLogger.get().error("db getSaveEnumObject annotation is null");
            return null;
        }
        if (databaseField.dataType() == DataType.ENUM_INTEGER) {
            // E.g. HIGH in [LOW, HIGH] is stored as "1", which getQueryEnumObject reads back as
            // HIGH.
            int index = ObjectArrayListUtils.toUnmodifiableList(enumConstants).indexOf(anEnum);
            return String.valueOf(index != -1 ? index : null);
        }
        // Name-based storage, read back through the name match in getQueryEnumObject.
        return anEnum.name();
    }
}
