/*
 * Carries one mapped column: the reflected field, its column name, data type and annotation, and
 * the column's position in the current cursor. BaseMappingUtils fills all of these except the
 * position, which DbMappingUtils sets per query. The put and set builders then read them to move
 * values between objects and rows.
 */
package com.huawei.appatomiccbb.db.orm.dbcommon;

import com.huawei.appatomiccbb.db.orm.DataType;
import com.huawei.appatomiccbb.db.orm.DatabaseField;

import java.lang.reflect.Field;

/**
 *  多个标签中整理好的数据放到DaoBean中
 *
 */

public class DaoBean {
    private java.lang.reflect.Field field;
    /**
     * 创建数据库表时生成的列名
     */
    private String columnName;
    private DataType dataType;
    private DatabaseField databaseField;
    /**
     * 列在游标中的索引，用于直接通过索引获取对应的值
     * <br>
     * 如：cursor.getString(daoBean.getIndex());
     */
    private int index;

    public String getColumnName() {
        return columnName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public DatabaseField getDatabaseField() {
        return databaseField;
    }

    public Field getField() {
        return field;
    }

    public int getIndex() {
        return index;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public void setDatabaseField(DatabaseField databaseField) {
        this.databaseField = databaseField;
    }

    public void setField(Field field) {
        this.field = field;
    }

    /**
     * DbMappingUtils sets -1 here when the cursor lacks this column; until set, the index stays 0.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
