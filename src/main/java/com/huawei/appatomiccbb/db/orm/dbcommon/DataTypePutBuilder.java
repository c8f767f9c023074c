/*
 * Turns string values into typed ContentValues entries, one mapped column per putValue call.
 * putValue records the column, value and field in instance fields, then passes the bean's DataType
 * and this builder to DataType.setDataTypeCallBack. The type methods read those fields, so each
 * put uses the state left by the latest putValue call.
 */
package com.huawei.appatomiccbb.db.orm.dbcommon;

import android.content.ContentValues;

import com.huawei.appatomiccbb.db.orm.DataType;
import com.huawei.appatomiccbb.db.orm.DataTypeCallback;
import com.huawei.appatomiccbb.db.orm.DatabaseField;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.NumberFormatUtil;

import java.lang.reflect.Field;

public class DataTypePutBuilder implements DataTypeCallback {
    private final ContentValues values;

    public DataTypePutBuilder(ContentValues values) {
        this.values = values;
    }

    private Field field;
    private String value;
    private String columnName;

    private void putStringValue() {
        values.put(columnName, value);
    }

    private void putIntValue() {
        values.put(columnName, NumberFormatUtil.stringConvertInt(value, 0));
    }

    @Override
    public void bigDecimalType(DataType dataType) {
        putStringValue();
    }

    @Override
    public void blobType(DataType dataType) {
        // The value is non-null on this path, so getDefaultValue returns it unchanged as text.
        values.put(columnName, OtherTypeMappingUtils.getDefaultValue(field.getAnnotation(DatabaseField.class), value));
    }

    @Override
    public void booleanType(DataType dataType) {
        // Only the text true, in any case, gives 1: "TRUE" stores 1, while "1" or "yes" store 0.
        values.put(columnName, "true".equalsIgnoreCase(value) ? 1 : 0);
    }

    @Override
    public void byteType(DataType dataType) {
        putIntValue();
    }

    @Override
    public void doubleType(DataType dataType) {
        // Double.valueOf throws NumberFormatException on text that is not a number.
        values.put(columnName, Double.valueOf(value));
    }

    @Override
    public void enumType(DataType dataType) {
        // Stores the enum name or, for ENUM_INTEGER fields, its position as text; null when no
        // constant has that name.
        values.put(columnName, OtherTypeMappingUtils.getSaveEnumObject(field, value));
    }

    @Override
    public void floatType(DataType dataType) {
        // Float columns are stored as a Double value.
        values.put(columnName, Double.valueOf(value));
    }

    @Override
    public void intType(DataType dataType) {
        putIntValue();
    }

    @Override
    public void integerType(DataType dataType) {
        putIntValue();
    }

    @Override
    public void longType(DataType dataType) {
        // Long.valueOf throws NumberFormatException on non-numeric text, e.g. "1.5".
        values.put(columnName, Long.valueOf(value));
    }

    public void putValue(DaoBean daoBean, String value) throws IllegalAccessException {
        columnName = daoBean.getColumnName();

        // A null value becomes SQL NULL and skips dispatch, so value and field keep the previous
        // call's contents.
        if (value == null) {
            values.putNull(columnName);
            return;
        }
        this.value = value;
        this.field = daoBean.getField();
        DataType.setDataTypeCallBack(daoBean.getDataType(), this);
    }

    @Override
    public void shortType(DataType dataType) {
        putIntValue();
    }

    @Override
    public void stringType(DataType dataType) {
        putStringValue();
    }

    @Override
    public void unknownType(DataType dataType) {
        // The column is left out of the ContentValues for an unknown type.
        SysLogger.get().error("----unknownType----");
    }
}
