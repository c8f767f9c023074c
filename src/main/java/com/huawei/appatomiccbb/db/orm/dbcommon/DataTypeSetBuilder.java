/*
 * Copies the current cursor row into an object by reflection, one mapped field per setValue call.
 * setValue stores the DaoBean's field and cursor index, then passes the data type and this builder
 * to DataType.setDataTypeCallBack. The type methods read the cursor at that index and assign the
 * field on the target. SQL NULL becomes 0, 0.0 or false for numeric and boolean fields, while
 * strings, blobs and enums can end up null. Closing the builder closes the cursor it was given.
 */
package com.huawei.appatomiccbb.db.orm.dbcommon;

import android.database.Cursor;

import com.huawei.appatomiccbb.db.orm.DataType;
import com.huawei.appatomiccbb.db.orm.DataTypeCallback;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;

/**
 * 反射实现
 *
 */
public class DataTypeSetBuilder<T> implements DataTypeCallback, AutoCloseable {
    /**
     * Owned by this builder once passed in: close() closes it for every other holder as well.
     */
    private final Cursor cursor;
    private final Object target;

    public DataTypeSetBuilder(T target, Cursor cursor) {
        this.target = target;
        this.cursor = cursor;
    }

    private Field field;
    private Integer index;

    @Override
    public void bigDecimalType(DataType dataType) throws IllegalAccessException {
        String blobValue = cursor.getString(index);
        if (EmptyUtils.isEmpty(blobValue)) {
            blobValue = "0.0";
        }
        // Both empty text and SQL NULL give zero; any other non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException.
        if (cursor.isNull(index)) {
            blobValue = "0.0";
        }

        field.set(target, new BigDecimal(blobValue));
    }

    @Override
    public void blobType(DataType dataType) throws IllegalAccessException {
        // getBlob returns a byte array, which is assigned as is.
        Object blobValue = cursor.getBlob(index);
        field.set(target, blobValue);
    }

    @Override
    public void booleanType(DataType dataType) throws IllegalAccessException {
        if (cursor.isNull(index)) {
            field.set(target, false);
        } else {
            // Only 1 maps to true; 0, 2 or -1 all give false.
            field.set(target, cursor.getInt(index) == 1);
        }
    }

    @Override
    public void byteType(DataType dataType) throws IllegalAccessException {
        // Values beyond the byte range wrap: 300 is stored as 44.
        field.set(target,
                cursor.isNull(index) ? (byte) 0 : (byte) cursor.getInt(index));
    }

    @Override
    public void close() throws Exception {
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void doubleType(DataType dataType) throws IllegalAccessException {
        field.set(target, cursor.isNull(index) ? 0.0D : cursor.getDouble(index));
    }

    @Override
    public void enumType(DataType dataType) throws IllegalAccessException {
        // Text is matched to a constant by name or, for ENUM_INTEGER fields, by position; empty
        // text or an unknown name gives null.
        field.set(target, OtherTypeMappingUtils.getQueryEnumObject(field, cursor.getString(index)));
    }

    @SuppressWarnings("cast")
    @Override
    public void floatType(DataType dataType) throws IllegalAccessException {
        // Read as a double and then narrowed to float, so precision beyond float is lost.
        field.set(target,
                cursor.isNull(index) ? 0.0f : (float)cursor.getDouble(index));
    }

    @Override
    public void intType(DataType dataType) throws IllegalAccessException {
        int intValue = cursor.isNull(index) ? 0 :
                cursor.getInt(index);
        field.set(target, intValue);
    }

    @Override
    public void integerType(DataType dataType) throws IllegalAccessException {
        Integer intValue = cursor.isNull(index) ? 0 :
                cursor.getInt(index);
        field.set(target, intValue);
    }

    @Override
    public void longType(DataType dataType) throws IllegalAccessException {
        field.set(target,
                cursor.isNull(index) ? 0L : cursor.getLong(index));
    }

    public void setValue(DaoBean daoBean) throws IllegalAccessException {
        field = daoBean.getField();
        // A missing field is logged and the column skipped, leaving the target's value untouched.
        if (field == null) {
            SysLogger.get().error("db setValue declaredField is null");
            return;
        }
        // Set by isInitDaoBeanIndexFail in DbMappingUtils, which stores -1 for a column the cursor
        // lacks.
        this.index = daoBean.getIndex();
        DataType.setDataTypeCallBack(daoBean.getDataType(), this);
    }

    @SuppressWarnings("cast")
    @Override
    public void shortType(DataType dataType) throws IllegalAccessException {
        field.set(target,
                cursor.isNull(index) ? (short) 0 : (short) cursor.getInt(index));
    }

    @Override
    public void stringType(DataType dataType) throws IllegalAccessException {
        // No NULL default here: a NULL cell assigns null.
        field.set(target, cursor.getString(index));
    }

    @Override
    public void unknownType(DataType dataType) {
        // Logs only; the field keeps its current value.
        SysLogger.get().error("db unknownType UNKNOWN-------" + dataType);
    }
}
