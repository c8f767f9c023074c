package com.huawei.appatomiccbb.db.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field as a table column.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseField {
    /**
     * Column name; empty means the field name.
     */
    String columnName() default "";

    boolean canBeNull() default true;

    /**
     * Default column text; this literal means none was given.
     */
    String defaultValue() default "no default value string was specified";

    /**
     * Fixed column text, taken before defaultValue.
     */
    String columnValue() default "";

    boolean generatedId() default false;

    boolean unique() default false;

    boolean id() default false;

    /**
     * Storage of the column; UNKNOWN lets the field's Java type decide, ENUM_INTEGER stores an
     * enum's position instead of its name.
     */
    DataType dataType() default DataType.UNKNOWN;
}
