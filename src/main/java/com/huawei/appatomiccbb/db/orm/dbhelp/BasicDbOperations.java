/*
 * Adds whole-row operations to the mapping base: deleting by a given clause, insert-or-replace,
 * update by primary key, an IN clause over primary keys, and a query driven by a QueryBuilder.
 * Writes go through writableDatabase and reads through readableDatabase, both opened by
 * BaseDbParseMapping. Rows read back are turned into beans with getConvertBean after the cursor
 * column indexes are set up.
 */
package com.huawei.appatomiccbb.db.orm.dbhelp;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.db.orm.condition.DbWhereIn;
import com.huawei.appatomiccbb.db.orm.dbbuilder.QueryBuilder;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 数据库的基础增删改查操作
 *
 */
public abstract class BasicDbOperations<T> extends BaseDbParseMapping<T> {

    /**
     * 构造函数
     *
     * @param clazz 数据库解析映射bean类
     */
    public BasicDbOperations(@NonNull Class<T> clazz) {
        super(clazz);
    }

    /**
     * 删除数据库数据
     * @param whereClause 条件子句
     * @param whereArgs 条件子句参数集合
     * @return 是否删除成功
     */
    public synchronized boolean dbDelete(String whereClause, String[] whereArgs) {

        // The delete runs inside a transaction that is marked successful only when delete returns
        // normally; an exception skips that mark and rolls it back.
        writableDatabase.beginTransaction();

        int count;
        try {
            count = writableDatabase.delete(tableName, whereClause, whereArgs);

            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }

        // Success means the count is not -1, so deleting zero rows still gives true.
        return count != -1;

    }

    /**
     * 新增或者更新数据库数据
     * @param data 数据库解析映射bean类的对象
     * @return 是否成功
     */
    public boolean dbInsertOrUpdate(T data) {

        ContentValues contentValues = getContentValues(data);

        if (EmptyUtils.isEmpty(contentValues)) {
            return false;
        }

        // CONFLICT_REPLACE makes an insert that clashes on a key replace the existing row, which
        // is what gives the insert-or-update behaviour.
        return writableDatabase.insertWithOnConflict(
                tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE) != -1;

    }

    /**
     * 更新数据库数据
     * @param data 数据库解析映射bean类的对象
     * @return 是否成功
     * @throws IllegalAccessException 异常信息
     */
    public boolean dbUpdate(T data) throws IllegalAccessException {

        ContentValues contentValues = getContentValues(data);

        // Matches only on the primary key; for example a key value of 42 gives "id=?" with
        // argument "42" when the key column is id.
        String whereColumnClause = keyDatabaseField.columnName() + "=?";

        //更新条件的参数
        String[] whereArgs = new String[]{String.valueOf(keyField.get(data))};

        // updateWithOnConflict reports the number of rows changed, so no matching row still gives
        // true.
        return writableDatabase.updateWithOnConflict(tableName, contentValues, whereColumnClause,
                whereArgs, SQLiteDatabase.CONFLICT_REPLACE) != -1;

    }

    /**
     * Joins each key as "key= ? " with "AND " in between; for example {name, age} gives "name= ?
     * AND age= ? ", and an empty set gives null, meaning no filter.
     */
    private String whereColumnsClause(Set<String> whereArgs) {

        if (EmptyUtils.isEmpty(whereArgs)) {

            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        String[] whereArgsStr = whereArgs.toArray(new String[]{});
        for (int i = 0; i < whereArgsStr.length; i++) {

            if (i == whereArgsStr.length - 1) {

                stringBuilder.append(whereArgsStr[i]);
                stringBuilder.append("= ? ");
            } else {

                stringBuilder.append(whereArgsStr[i]);
                stringBuilder.append("= ? ");
                stringBuilder.append("AND");
                stringBuilder.append(' ');
            }
        }

        return stringBuilder.toString();
    }

    /**
     * String.valueOf turns a null element into "null"; an empty collection gives null.
     */
    private String[] valuesToStrings(Collection<?> list) {
        if (EmptyUtils.isEmpty(list)) {
            return null;
        }

        Object[] objectList = list.toArray();
        String[] stringList = new String[objectList.length];
        for (int i = 0; i < objectList.length; i++) {
            stringList[i] = String.valueOf(objectList[i]);
        }

        return stringList;
    }

    /**
     * 获取查询的内容信息
     * @param clist 内容信息集合
     * @param strings 新增的字段字符串书数组
     * @return 字符串内容
     */
    public String getListClause(List<T> clist, final String[] strings) {

        // strings is filled in place with the primary key of each item, so it must be at least as
        // long as clist.
        if (EmptyUtils.isEmpty(clist) || EmptyUtils.isEmpty(strings)) {
            throwSqlexception("getListClause list or strings isEmpty ");
        }

        try {
            for (int i = 0; i < clist.size(); i++) {
                strings[i] = String.valueOf(keyField.get(clist.get(i)));
            }
        } catch (IllegalAccessException e) {
            sqlexception(e.getMessage());
        }

        DbWhereIn dbWhereIn = new DbWhereIn(keyDatabaseField.columnName(), strings);
        return keyDatabaseField.columnName() + " " + dbWhereIn.getSqlPhase();

    }

    /**
     * 获取sql查询数据
     * @param queryBuilder 查询内容
     * @return sql查询的数据内容
     */
    public synchronized List<T> query(@Nullable QueryBuilder<T> queryBuilder) {

        String[] columns = null;

        String selection = null;

        String[] selectionArgs = null;

        String groupBy = null;

        String having = null;

        String orderByCondition = null;
        if (queryBuilder != null) {

            columns = queryBuilder.getColumns();

            groupBy = queryBuilder.getGroupBy();

            having = queryBuilder.getHaving();

            orderByCondition = queryBuilder.getOrderByCondition();

            if (!EmptyUtils.isEmpty(queryBuilder.getArgs())) {
                // Placeholders and arguments are paired by position, so the map's keySet and
                // values must iterate in the same order, as the standard maps do.
                selection = whereColumnsClause(queryBuilder.getArgs().keySet());
                selectionArgs = valuesToStrings(queryBuilder.getArgs().values());
            }

        }

        List<T> dataList = new ArrayList<>();

        // A null builder means null columns, selection and order, so every column and every row
        // come back in the table's own order; the cursor is closed when the block ends.
        try (Cursor cursor = readableDatabase.query(tableName, columns,
                selection, selectionArgs, groupBy, having, orderByCondition)
        ) {

            if (dbCommonUtils.isInitDaoBeanIndexFail(cursor, getDaoBeans())) {
                return Collections.emptyList();
            }

            do {
                dataList.add(getConvertBean(cursor));
            } while (cursor.moveToNext());

        } catch (IllegalAccessException | InstantiationException e) {
            // Reflection errors from getConvertBean are passed to throwSqlexception; an
            // SQLException from the query itself is not caught here.
            throwSqlexception(e.getMessage());
        }

        return dataList;

    }

}
