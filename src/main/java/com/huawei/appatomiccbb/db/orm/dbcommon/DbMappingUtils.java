/*
 * Adds two helpers on top of the reflected mapping. One turns a Java value into the text form used
 * in SQL; the other maps each DaoBean to its cursor column position before rows are read.
 */
package com.huawei.appatomiccbb.db.orm.dbcommon;

import android.database.Cursor;

import com.huawei.appatomiccbb.db.ObjectArrayListUtils;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * DbMappingUtils 继承BaseMappingUtils
 *
 */
public class DbMappingUtils<T> extends BaseMappingUtils<T> {
    public DbMappingUtils(Class<T> dbBeanClass) {
        super(dbBeanClass);
    }


    /**
     * 转义字符的值
     *
     * @param column 列名
     * @param value  值
     */
    public String getEscapementValue(String column, Object value) {
        if (value instanceof Boolean) {
            // Booleans become 1 or 0, matching how the put builder stores them.
            return String.valueOf(((Boolean) value) ? 1 : 0);
        } else if (value instanceof Enum) {
            Enum enumObj = (Enum) value;
            Field field = this.getField(column);
            if (field == null) {
                SysLogger.get().error("db getEscapementValue field is null");
                return null;
            }
            // For an ENUM_INTEGER column, the constant at position 2 gives "2"; otherwise the
            // result is its name.
            return OtherTypeMappingUtils.getSaveEnumObject(field, enumObj.name());
        }
        // A null value also reaches this line and becomes the text "null".
        return String.valueOf(value);
    }

    /**
     * 配置DaoBean的index
     *
     * @param cursor  游标
     * @param daoBean daoBean数组
     */
    public boolean isInitDaoBeanIndexFail(Cursor cursor, DaoBean[] daoBean) {
        // Also moves the cursor to its first row; an empty result counts as failure.
        if (!cursor.moveToFirst()) {
            return true;
        }
        List columns = ObjectArrayListUtils.toUnmodifiableList(cursor.getColumnNames());
        if (EmptyUtils.isEmpty(columns)) {
            SysLogger.get().error("db isInitDaoBeanIndexFail cursor columnNames isEmpty ");
            return true;
        }
        for (DaoBean bean : daoBean) {
            // E.g. columns [_id, name] give the name bean index 1; a missing column gets -1.
            bean.setIndex(columns.indexOf(bean.getColumnName()));
        }
        return false;
    }
}
