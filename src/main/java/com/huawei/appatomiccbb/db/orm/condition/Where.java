/*
 * Collects a query's conditions as an ordered list of WhereBean entries and passes that list to
 * the owning builder to query, update or delete. Each chained call such as eq, in or like appends
 * one bean holding the operator, column, bound values and the SQL fragment that follows the
 * column, so entries keep call order. Connectors appear only where and() or or() is called. The
 * list stays filled until initParameters clears it, so the same conditions can run several times.
 */
package com.huawei.appatomiccbb.db.orm.condition;

import com.huawei.appatomiccbb.db.orm.dbhelp.BaseDbBuilder;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * WHERE 构造器
 *
 * @param <T> the class に対して
 * @param <U> BaseDbBuilder
 */
public class Where<T, U extends BaseDbBuilder<T, U>> {
    /**
     * getWheres and every terminal call hand out this list itself, not a copy.
     */
    protected final List<WhereBean> wheres = new ArrayList<>();
    private final BaseDbBuilder dbBuilder;

    public Where(U dbBuilder) {
        this.wheres.clear();
        this.dbBuilder = dbBuilder;
    }

    /**
     * inputParameter records whether values are bound arguments. Connectors and null checks pass
     * false with an empty array.
     */
    private void addWhere(String queryCriteria, String columnName, Object[] values, String sqlPhase,
                          boolean inputParameter) {
        WhereBean whereBean = new WhereBean();
        whereBean.setQueryCriteria(queryCriteria);
        whereBean.setColumnName(columnName);
        whereBean.setValue(values);
        whereBean.setSqlPhase(sqlPhase);
        whereBean.setInputParameter(inputParameter);
        wheres.add(whereBean);
    }

    /**
     * Specifies and operate
     *
     * @return Where
     */
    public Where<T, U> and() {
        addWhere("AND", "", new Object[] {}, "AND", false);
        return this;
    }

    /**
     * Binds the two values in order, so between("age", 18, 30) stores {18, 30} with "BETWEEN ? AND
     * ?". Unlike eq, it does not skip an empty column.
     */
    public Where<T, U> between(String columnName, Object valueA, Object valueB) {
        addWhere("BETWEEN", columnName, new Object[] {valueA, valueB}, "BETWEEN" + " ? " + "AND" + " " + "?",
                true);
        return this;
    }

    /**
     * 删除
     *
     * @return 删除操作 true：成功 false：失败
     */
    public boolean delete() {
        return dbBuilder.delete(wheres);
    }

    /**
     * 等于
     *
     * @param columnName 字段名
     * @param value      字段值
     * @return Where
     */
    public Where<T, U> eq(String columnName, Object value) {
        // An empty column name drops the condition and returns the same Where, so the chain
        // continues.
        if (EmptyUtils.isEmpty(columnName)) {
            return this;
        }
        addWhere("=", columnName, new Object[] {value}, "=" + " ?", true);
        return this;
    }

    /**
     * 大于等于
     *
     * @param columnName 列名
     * @param value      值
     * @return Where
     */
    public Where<T, U> ge(String columnName, Object value) {
        if (EmptyUtils.isEmpty(columnName)) {
            return this;
        }
        addWhere(">=", columnName, new Object[] {value}, ">=" + " ?", true);
        return this;
    }

    public List<WhereBean> getWheres() {
        return this.wheres;
    }

    /**
     * 大于
     *
     * @param columnName 列名
     * @param value      值
     * @return Where
     */
    public Where<T, U> gt(String columnName, Object value) {
        if (EmptyUtils.isEmpty(columnName)) {
            return this;
        }
        addWhere(">", columnName, new Object[] {value}, ">" + " ?", true);
        return this;
    }

    public Where<T, U> in(String columnName, List<Object> columnValue) {
        if (EmptyUtils.isEmpty(columnName)) {
            return this;
        }
        // The String array only sets the placeholder count, and its null entries are never read.
        // An empty list still yields "IN ( ? )" while storing no values.
        String sqlPhase = new DbWhereIn(columnName, new String[columnValue.size()]).getSqlPhase();
        addWhere("IN", columnName, columnValue.toArray(new Object[]{}), sqlPhase, true);
        return this;
    }

    public Where<T, U> in(String columnName, Object... columnValue) {
        if (EmptyUtils.isEmpty(columnName)) {
            return this;
        }
        // Same placeholder rule as the List overload, and the caller's vararg array is stored as
        // given.
        String sqlPhase = new DbWhereIn(columnName, new String[columnValue.length]).getSqlPhase();
        addWhere("IN", columnName, columnValue, sqlPhase, true);
        return this;
    }

    /**
     * 初始化参数
     */
    public void initParameters() {
        // Needed before reusing this Where for other conditions, because every call appends to the
        // same list.
        this.wheres.clear();
    }

    /**
     * like
     *
     * @param objects 参数
     * @return Where
     */
    public Where<T, U> like(String columnName, List<Object> objects) {
        // Placeholder count follows objects.size(). Two values on name give "LIKE ? AND name LIKE
        // ?", so every value must match. There is no empty-column check here.
        DbWhereLikeIn like = new DbWhereLikeIn(columnName, new String[objects.size()]);
        addWhere("LIKE", columnName, objects.toArray(new Object[]{}), like.getSqlPhase(), true);
        return this;
    }

    public Where<T, U> like(Object objects) {
        // Stores an empty column name, one bound value and the fragment "LIKE ?".
        addWhere("LIKE", "", new Object[]{objects}, "LIKE" + " ?", true);
        return this;
    }

    /**
     * like
     *
     * @param columnName 列名
     * @param objects    参数
     * @return Where
     */
    public Where<T, U> like(String columnName, Object... objects) {
        DbWhereLikeIn like = new DbWhereLikeIn(columnName, new String[objects.length]);
        addWhere("LIKE", columnName, objects, like.getSqlPhase(), true);
        return this;
    }

    /**
     * 不等于
     *
     * @param columnName   列名
     * @param columnValues 值
     * @return Where
     */
    public Where<T, U> ne(String columnName, Object columnValues) {
        if (EmptyUtils.isEmpty(columnName)) {
            return this;
        }
        addWhere("!=", columnName, new Object[] {columnValues}, "!=" + " ?", true);
        return this;
    }

    /**
     * 设置非空条件
     *
     * @return Where
     */
    public Where<T, U> notNullCondition() {
        // Adds IS NOT NULL with an empty column name and no values. Unlike nullCondition, it takes
        // no column.
        addWhere("IS NOT NULL", "", new Object[] {}, "IS NOT NULL", false);
        return this;
    }

    /**
     * Specifies not in operate
     *
     * @param columnName 参数
     * @param columnValue 参数
     * @return Where
     */
    public Where<T, U> notIn(String columnName, List<Object> columnValue) {
        if (EmptyUtils.isEmpty(columnName)) {
            return this;
        }
        // Works like in, with a NOT IN fragment; an empty list still produces one placeholder.
        String sqlPhase = new DbWhereNotIn(columnName, new String[columnValue.size()]).getSqlPhase();
        addWhere("NOT IN", columnName, columnValue.toArray(new Object[]{}), sqlPhase, true);
        return this;
    }

    /**
     * Specifies not in operate
     *
     * @param columnName 参数
     * @param columnValue 参数
     * @return Where
     */
    public Where<T, U> notIn(String columnName, Object... columnValue) {
        if (EmptyUtils.isEmpty(columnName)) {
            return this;
        }
        String sqlPhase = new DbWhereNotIn(columnName, new String[columnValue.length]).getSqlPhase();
        addWhere("NOT IN", columnName, columnValue, sqlPhase, true);
        return this;
    }

    /**
     * 判空
     *
     * @param columnName 列名
     * @return Where
     */
    public Where<T, U> nullCondition(String columnName) {
        // Has no empty-column check and binds no values.
        addWhere("IS NULL", columnName, new Object[] {}, "IS NULL", false);
        return this;
    }

    public Where<T, U> or() {
        addWhere("OR", "", new Object[] {}, "OR", false);
        return this;
    }

    /**
     * 查询
     *
     * @return 查询结果集
     */
    public List<T> query() {
        // Passes the current conditions with -1 for both range arguments.
        return dbBuilder.query(wheres, -1, -1);
    }

    /**
     * 查询首项
     *
     * @return 首项实体类
     */
    public T queryForFirst() {
        // Requests the range 0 to 1 and returns null when the result is empty.
        List<T> result = dbBuilder.query(wheres, 0, 1);
        return EmptyUtils.isEmpty(result) ? null : result.get(0);
    }

    /**
     * 查询首项
     *
     * @param pageIndex 分页位置索引
     * @param pageSize  分页大小
     * @return 首项实体类
     */
    public T queryForFixed(int pageIndex, int pageSize) {
        // Pages count from 1. pageIndex 3 with pageSize 10 passes 20 and 30, and a pageIndex of 0
        // or below acts as 1, passing 0 and 10. Only the first row of the result is returned, or
        // null.
        List<T> result = dbBuilder.query(wheres, Math.max(pageIndex - 1, 0) * pageSize,
                Math.max(pageIndex, 1) * pageSize);
        return EmptyUtils.isEmpty(result) ? null : result.get(0);
    }

    /**
     * 更新
     *
     * @param entry 实体类
     * @return 更新操作 true：成功 false：失败
     */
    public boolean update(T entry) {
        // Any result other than -1, including 0, gives true.
        return dbBuilder.update(entry, wheres) != -1;
    }

    /**
     * sql元素封装
     */
    public static class WhereBean {
        /** 是否带有输入参数 */
        private boolean inputParameter;

        /** 查询条件 */
        private String queryCriteria;

        /** 字段名称 */
        private String columnName;

        /** 额外拼接Sql语句,字段名称的占位符 */
        private String sqlPhase = "";

        /** 字段值 */
        private Object[] value = new Object[] {};

        public String getColumnName() {
            return columnName;
        }

        public String getQueryCriteria() {
            return queryCriteria;
        }

        public String getSqlPhase() {
            return sqlPhase;
        }

        public Object[] getValue() {
            return value;
        }

        public boolean isInputParameter() {
            return inputParameter;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setInputParameter(boolean inputParameter) {
            this.inputParameter = inputParameter;
        }

        public void setQueryCriteria(String queryCriteria) {
            this.queryCriteria = queryCriteria;
        }

        public void setSqlPhase(String sqlPhase) {
            this.sqlPhase = sqlPhase;
        }

        /**
         * Keeps the array as given, so later changes to the caller's array show through.
         */
        public void setValue(Object[] value) {
            this.value = value;
        }
    }
}
