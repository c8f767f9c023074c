/*
 * Maps a reflected field to a storage kind and its SQLite column type, then lets callers branch on
 * that kind through a callback instead of writing their own switch. getDataType decides the kind,
 * getSqlDataType gives its column declaration, and setDataTypeCallBack routes the kind to one
 * DataTypeCallback method.
 */
package com.huawei.appatomiccbb.db.orm;

import java.lang.reflect.Field;
import java.math.BigDecimal;

/**
 * Column storage kinds, found from a field's Java type, with their SQLite column types.
 */
public enum DataType {
    /**
     * Each constant's argument is its SQLite column type; which Java types lead to a constant is
     * decided in getDataType, not here.
     */
    STRING("TEXT"),
    BOOLEAN("INTEGER"),
    BYTE("INTEGER"),
    SHORT("INTEGER"),
    INT("INTEGER"),
    INTEGER("INTEGER"),
    LONG("INTEGER"),
    FLOAT("REAL"),
    DOUBLE("REAL"),
    BIG_DECIMAL("TEXT"),
    BYTE_ARRAY("BLOB"),
    ENUM_STRING("TEXT"),
    ENUM_INTEGER("INTEGER"),
    UNKNOWN("TEXT");

    private final String sqlDataType;

    DataType(String sqlDataType) {
        this.sqlDataType = sqlDataType;
    }

    public String getSqlDataType() {
        return sqlDataType;
    }

    /**
     * The kind of the field: its annotation's dataType when set, else by its Java type.
     */
    public static DataType getDataType(Field field) {
        DatabaseField databaseField = field.getAnnotation(DatabaseField.class);
        Class<?> type = field.getType();
        // Enums are settled first, so an annotation can only pick ENUM_INTEGER for them; any other
        // annotated kind, UNKNOWN included, falls back to ENUM_STRING.
        if (type.isEnum()) {
            return databaseField != null && databaseField.dataType() == ENUM_INTEGER ? ENUM_INTEGER : ENUM_STRING;
        }
        // For every other field, a non-UNKNOWN annotation wins without checking the Java type, so
        // a String field annotated LONG is reported as LONG.
        if (databaseField != null && databaseField.dataType() != UNKNOWN) {
            return databaseField.dataType();
        }
        if (type == String.class) {
            return STRING;
        } else if (type == boolean.class || type == Boolean.class) {
            return BOOLEAN;
        } else if (type == byte.class || type == Byte.class) {
            return BYTE;
        } else if (type == short.class || type == Short.class) {
            return SHORT;
        } else if (type == int.class) {
            // Only int keeps primitive and boxed apart: int gives INT and Integer gives INTEGER,
            // while the other primitives share a kind with their wrapper.
            return INT;
        } else if (type == Integer.class) {
            return INTEGER;
        } else if (type == long.class || type == Long.class) {
            return LONG;
        } else if (type == float.class || type == Float.class) {
            return FLOAT;
        } else if (type == double.class || type == Double.class) {
            return DOUBLE;
        } else if (type == BigDecimal.class) {
            return BIG_DECIMAL;
        } else if (type == byte[].class) {
            return BYTE_ARRAY;
        }
        // Any other type, such as char or Date, ends here, and its column type is TEXT.
        return UNKNOWN;
    }

    /**
     * Calls the callback's method for the kind.
     */
    public static void setDataTypeCallBack(DataType dataType, DataTypeCallback callback)
            throws IllegalAccessException {
        // A null kind is switched as UNKNOWN so it reaches unknownType instead of throwing, but
        // the callback is still handed the original argument, which is then null.
        switch (dataType == null ? UNKNOWN : dataType) {
            case STRING:
                callback.stringType(dataType);
                break;
            case BOOLEAN:
                callback.booleanType(dataType);
                break;
            case BYTE:
                callback.byteType(dataType);
                break;
            case SHORT:
                callback.shortType(dataType);
                break;
            case INT:
                callback.intType(dataType);
                break;
            case INTEGER:
                callback.integerType(dataType);
                break;
            case LONG:
                callback.longType(dataType);
                break;
            case FLOAT:
                callback.floatType(dataType);
                break;
            case DOUBLE:
                callback.doubleType(dataType);
                break;
            case BIG_DECIMAL:
                callback.bigDecimalType(dataType);
                break;
            case BYTE_ARRAY:
                callback.blobType(dataType);
                break;
            // Both enum storages share enumType; the callback tells them apart by the DataType it
            // receives.
            case ENUM_STRING:
            case ENUM_INTEGER:
                callback.enumType(dataType);
                break;
            default:
                callback.unknownType(dataType);
                break;
        }
    }
}
