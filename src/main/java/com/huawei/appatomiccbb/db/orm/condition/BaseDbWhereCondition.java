/*
 * Holds one column name and a private copy of a value array for a single SQL condition, and writes
 * the comma-separated placeholder list that the IN and NOT IN subclasses wrap. getSqlPhase returns
 * whatever the subclass's appendSql builds.
 */
package com.huawei.appatomiccbb.db.orm.condition;

import android.database.SQLException;

import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.util.Arrays;

/**
 * WhereCondition基类
 */
public class BaseDbWhereCondition implements WhereCondition {
    protected final String[] objects;

    protected final String columnName;

    public BaseDbWhereCondition(String columnName, String[] objects) {
        // A null column or array throws android.database.SQLException before any field is set.
        if (columnName == null || objects == null) {
            throw new SQLException("db columnName or params is null");
        }
        this.columnName = columnName;
        this.objects = Arrays.copyOf(objects, objects.length);
    }

    /**
     * 拼接sql
     *
     * @return sql
     */
    @Override
    public String appendSql() {
        return null;
    }

    /**
     * getSqlPhase
     *
     * @return sqlPhase
     */
    public String getSqlPhase() {
        return appendSql();
    }

    /**
     * 拼接参数
     *
     * @param builder StringBuilder
     */
    public void splicingArr(StringBuilder builder) {
        // Only the array length is used. A null or empty array still writes one placeholder, and
        // three entries give "?, ?, ?".
        if (EmptyUtils.isEmpty(objects)) {
            builder.append('?');
        } else {
            for (int i = 0; i < objects.length; i++) {
                if (objects.length - 1 == i) {
                    builder.append('?');
                } else {
                    builder.append("?, ");
                }
            }
        }
    }
}
