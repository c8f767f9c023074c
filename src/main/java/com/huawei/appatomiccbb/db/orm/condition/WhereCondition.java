package com.huawei.appatomiccbb.db.orm.condition;

/**
 * WhereCondition 基类
 */
public interface WhereCondition {
    /**
     * 拼接sql
     *
     * @return string
     */
    String appendSql();
}
