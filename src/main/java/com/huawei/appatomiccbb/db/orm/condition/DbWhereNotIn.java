/*
 * Builds the NOT IN fragment used by Where.notIn. For example, two values give "NOT IN ( ?, ? )",
 * and the column name is not part of the fragment.
 */
package com.huawei.appatomiccbb.db.orm.condition;

/**
 * Where not in
 */
public class DbWhereNotIn extends BaseDbWhereCondition {
    public DbWhereNotIn(String columnName, String[] objects) {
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
        StringBuilder builder = new StringBuilder();
        builder.append("NOT IN").append(" ").append("(").append(" ");
        splicingArr(builder);
        builder.append(" ").append(")");
        return builder.toString();
    }
}
