/*
 * Holds a table's column descriptors and primary-key facts: whether the key is an explicit id or a
 * generated one, and which field holds it.
 */
package com.huawei.appatomiccbb.db.orm.dbcommon;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 表结构信息类
 *
 */

public class TableBean {
    private boolean id;
    private boolean primaryKey;

    private Field primaryKeyField;

    private String tableName;
    /**
     * setDaoBeans stores the given list itself rather than a copy, so the caller's later changes
     * show through.
     */
    private List daoBeans = new ArrayList();

    public List<DaoBean> getDaoBeans() {
        return daoBeans;
    }

    public Field getPrimaryKeyField() {
        return primaryKeyField;
    }

    public String getTableName() {
        return tableName;
    }

    public boolean isId() {
        return id;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setDaoBeans(List<DaoBean> daoBeans) {
        this.daoBeans = daoBeans;
    }

    public void setId(boolean id) {
        this.id = id;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setPrimaryKeyField(Field primaryKeyField) {
        this.primaryKeyField = primaryKeyField;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
