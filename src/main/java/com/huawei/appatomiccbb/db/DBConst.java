/*
 * SQL fragments that callers join directly with table names. SQL_CREATE_TABLE has no trailing
 * space, so its callers must add one.
 */
package com.huawei.appatomiccbb.db;

public class DBConst {
    /**
     * 删除语句
     */
    protected static final String SQL_DROP_TABLE="DROP TABLE IF EXISTS ";
    /**
     * 创建表的前部
     */
    protected static final String SQL_CREATE_TABLE="CREATE TABLE IF NOT EXISTS";

    /**
     * 用来修改表名的字段
     */
    protected static final String ALERT_TABLE="ALTER TABLE ";
}
