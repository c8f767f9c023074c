package com.huawei.appatomiccbb.db.orm.condition;

import com.huawei.appatomiccbb.utils.EmptyUtils;

/**
 * Where like in
 */
public class DbWhereLikeIn extends BaseDbWhereCondition {
    public DbWhereLikeIn(String columnName, String[] objects) {
        super(columnName, objects);
    }

    /**
     * 拼接sql
     *
     * @return sql
     */
    @Override
    public String appendSql() {
        super.appendSql();
        // Every placeholder is matched against the column and joined with AND, e.g. three values
        // for name give "LIKE ? AND name LIKE ? AND name LIKE ?".
        StringBuilder builder = new StringBuilder().append("LIKE").append(" ");
        // An empty array still gives "LIKE ?".
        if (EmptyUtils.isEmpty(objects)) {
            builder.append('?');
        } else {
            for (int i = 0; i < objects.length; i++) {
                if (objects.length - 1 == i) {
                    builder.append('?');
                } else {
                    builder.append("? AND ").append(columnName).append(" LIKE ");
                }
            }
        }
        return builder.toString();
    }
}
