/*
 * Builds the IN fragment used by Where.in. For example, three values give "IN ( ?, ?, ? )", and
 * the column name is not part of the fragment.
 */
package com.huawei.appatomiccbb.db.orm.condition;

/**
 * Where in
 */
public class DbWhereIn extends BaseDbWhereCondition {
    public DbWhereIn(String columnName, String[] objects) {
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
        builder.append("IN").append(" ").append("(").append(" ");
        splicingArr(builder);
        builder.append(" ").append(")");
        return builder.toString();
    }
}
