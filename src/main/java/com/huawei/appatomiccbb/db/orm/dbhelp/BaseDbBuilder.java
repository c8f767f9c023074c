/*
 * Builds SQL for delete, update and select on the table held by a BasicDbOperations, turning a
 * list of Where.WhereBean into a WHERE string and a matching array of escaped arguments. Calls to
 * orderBy collect sort terms in orderByClauses, and query joins them into its ORDER BY, so they
 * must come before query. Columns, args, group-by, having and order condition are only stored
 * here, behind getters and setters. delete, query and update give false, an empty list or -1 when
 * no operations object was passed in, and close hands off to that object's close.
 */
package com.huawei.appatomiccbb.db.orm.dbhelp;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.appatomiccbb.db.orm.condition.Where;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 增删改查操作的基础类
 *
 */
public class BaseDbBuilder<T, D extends BaseDbBuilder<T,D>> implements AutoCloseable {
    private final BasicDbOperations dbOperations;

    /**
     * Each entry has the form "field ASC" or "field DESC"; entries build up for the builder's
     * whole life and are never removed here.
     */
    private final List<String> orderByClauses = new ArrayList<>();

    private String[] columns;

    private Map<String, Object> args;

    private String groupBy;

    private String having;

    private String orderByCondition;

    /**
     * 构造方法
     *
     * @param dbOperations 数据库操作对象
     */
    public BaseDbBuilder(BasicDbOperations<T> dbOperations) {
        this.dbOperations = dbOperations;
        this.orderByClauses.clear();
    }

    /**
     * Negative inputs become 0, and both 0 gives no LIMIT at all; for example limit -3, offset 10
     * gives " LIMIT 0, 10". In SQLite's comma form the first number is the rows skipped and the
     * second is the row count.
     */
    private String limitClause(int limit, int offset) {
        if (limit < 0) {
            limit = 0;
        }
        if (offset < 0) {
            offset = 0;
        }
        if (limit == 0 && offset == 0) {
            return "";
        }
        return " LIMIT " + limit + ", " + offset;
    }

    private String whereClause(List<Where.WhereBean> whereBeans) {

        if (EmptyUtils.isEmpty(whereBeans)) {
            return "";
        }

        return " WHERE " + whereSql(whereBeans);

    }

    /**
     * Builds one argument per placeholder value: each input-parameter bean adds one escaped string
     * per value, or a single "" when it has no values. Beans that are not input parameters add
     * nothing, so the order of the array follows the order of the beans.
     */
    private String[] whereArgs(List<Where.WhereBean> whereBeans) {

        if (EmptyUtils.isEmpty(whereBeans)) {
            return new String[]{};
        }

        List<String> strings = new ArrayList<>();
        for (Where.WhereBean whereBean : whereBeans) {
            if (whereBean.isInputParameter() && !EmptyUtils.isEmpty(whereBean)) {
                if (EmptyUtils.isEmpty(whereBean.getValue())) {
                    strings.add("");
                } else {
                    for (Object o : whereBean.getValue()) {
                        strings.add(dbOperations.dbCommonUtils.getEscapementValue(whereBean.getColumnName(), o));
                    }
                }
            }
        }
        return strings.toArray(new String[]{});

    }

    /**
     * Joins each bean as "column phrase " (the column is left out when empty), with the leading "
     * WHERE " left to whereClause; delete and update pass this text without that keyword.
     */
    private String whereSql(List<Where.WhereBean> whereBeans) {

        if (EmptyUtils.isEmpty(whereBeans)) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (Where.WhereBean whereBean : whereBeans) {
            if (!EmptyUtils.isEmpty(whereBean.getColumnName())) {
                stringBuilder.append(whereBean.getColumnName());
                stringBuilder.append(' ');
            }
            stringBuilder.append(whereBean.getSqlPhase());
            stringBuilder.append(' ');
        }

        return stringBuilder.toString();
    }

    @Override
    public void close() throws Exception {
        if (dbOperations == null) {
            return;
        }
        dbOperations.close();
    }

    /**
     * 删除数据库数据
     * @param whereBeans 条件集合
     * @return 是否删除成功
     */
    public boolean delete(List<Where.WhereBean> whereBeans) {

        if (dbOperations == null) {
            SysLogger.get().error("db delete sqOperateHelp is null");
            return false;
        }

        // An empty bean list gives an empty clause and an empty argument array.
        return dbOperations.dbDelete(whereSql(whereBeans), whereArgs(whereBeans));

    }

    /**
     * 获取参数集合
     * @return 参数集合
     */
    public Map<String, Object> getArgs() {
        return args;
    }

    public String[] getColumns() {
        return columns;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public String getHaving() {
        return having;
    }

    public String getOrderByCondition() {
        return orderByCondition;
    }

    /**
     * 获取数据库操作类
     * @return 数据库操作类
     */
    public BasicDbOperations<T> getSqOperateHelp() {
        return dbOperations;
    }

    /**
     * 设置查询排序
     * @param fieldName 查询的元素字段
     * @param isSort 是否升序
     * @return 升序或者降序排列好的查询类
     */
    public D orderBy(final String fieldName, final boolean isSort) {
        String sort = isSort ? "ASC" : "DESC";

        orderByClauses.add(fieldName + " " + sort);

        return (D)this;
    }

    /**
     * 查询数据库数据
     * @param whereBeans 查询条件集合
     * @param limit LIMIT 子句的第一个值（跳过的行数）
     * @param offset LIMIT 子句的第二个值（最多返回的行数）
     * @return 查询数据集合
     */
    public synchronized List<T> query(List<Where.WhereBean> whereBeans, int limit, int offset) {

        if (dbOperations == null) {
            SysLogger.get().error("db rawQuery sqOperateHelp is null");
            return Collections.emptyList();
        }

        List<T> dataList = new ArrayList<>();

        // The statement is SELECT of every mapped column FROM the table, followed by the optional
        // WHERE, ORDER BY and LIMIT parts, in that order.
        try (Cursor cursor = dbOperations.readableDatabase.rawQuery(
                    "SELECT " + dbOperations.getSelectColumnNames() + " FROM " + dbOperations.tableName +
                            whereClause(whereBeans) + orderByClause() + limitClause(limit, offset),
                    whereArgs(whereBeans)
            )) {

            // A true result here, such as for an empty result set, gives an empty list.
            if (dbOperations.getDbCommonUtils().isInitDaoBeanIndexFail(cursor, dbOperations.getDaoBeans())) {
                return Collections.emptyList();
            }

            // do-while reads the row the cursor is on before the first moveToNext, so at least one
            // row is converted once the index check has passed.
            do {
                dataList.add((T) dbOperations.getConvertBean(cursor));
            } while (cursor.moveToNext());

        } catch (SQLException | IllegalAccessException | InstantiationException e) {
            SysLogger.get().error("db rawQuery exception");
            return Collections.emptyList();
        }

        return dataList;

    }

    /**
     * Keeps only entries matching one word followed by ASC or DESC, so names with dots, quotes or
     * spaces are left out without any error. For example "age DESC" then "name ASC" gives " ORDER
     * BY age DESC,name ASC"; with no valid entry the result is "".
     */
    private String orderByClause() {

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < orderByClauses.size(); i++) {
            final String orderByClause = orderByClauses.get(i);
            if (!EmptyUtils.isEmpty(orderByClause) && Pattern.matches("^\\w+ (ASC|DESC)$", orderByClause)) {
                stringBuilder.append(stringBuilder.length() == 0 ? "" : ",");
                stringBuilder.append(orderByClause);
            }
        }

        if (stringBuilder.length() == 0) {
            return "";
        }

        stringBuilder.insert(0, " ORDER BY ");

        return stringBuilder.toString();
    }

    /**
     * 设置查询参数
     * @param args 查询参数设置
     */
    public void setArgs(Map<String, Object> args) {
        this.args = args;
    }

    public void setColumns(String[] columns) {
        this.columns = columns;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    public void setHaving(String having) {
        this.having = having;
    }

    public void setOrderByCondition(String orderByCondition) {
        this.orderByCondition = orderByCondition;
    }

    /**
     * 更新数据库数据
     * @param data 数据bean对象
     * @param whereBeans 条件集合
     * @return 是否更新成功，大于0成功，小于或等于0失败
     */
    public synchronized int update(final T data, List<Where.WhereBean> whereBeans) {

        if (dbOperations == null) {
            SysLogger.get().error("db update sqOperateHelp is null");
            return -1;
        }

        // Both the early return for empty values and any exception reach endTransaction without
        // setTransactionSuccessful, so the transaction is rolled back.
        dbOperations.writableDatabase.beginTransaction();

        try {

            ContentValues contentValues = dbOperations.getContentValues(data);
            if (contentValues.size() == 0){
                SysLogger.get().error("db update contentValues is null");
                return -1;
            }

            // CONFLICT_REPLACE lets an update that hits a unique constraint replace the
            // conflicting row; the result is the number of rows changed.
            int result = dbOperations.writableDatabase.updateWithOnConflict(dbOperations.tableName, contentValues,
                    whereSql(whereBeans), whereArgs(whereBeans),
                    SQLiteDatabase.CONFLICT_REPLACE);
            dbOperations.writableDatabase.setTransactionSuccessful();
            return result;

        } finally {
            dbOperations.writableDatabase.endTransaction();
        }

    }

}
