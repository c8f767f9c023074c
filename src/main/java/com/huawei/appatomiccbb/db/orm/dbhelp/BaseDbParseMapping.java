/*
 * Maps a bean class to its table and opens the database through the subclass's getDataBase while
 * it is being constructed. The constructor reads the table name, the mapped fields (DaoBean) and
 * the primary key from DbMappingUtils, and builds the shared column list used in SELECT
 * statements. getContentValues turns a bean into ContentValues for writes, and getConvertBean
 * turns the current cursor row back into a new bean. close closes both database handles.
 */
package com.huawei.appatomiccbb.db.orm.dbhelp;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.appatomiccbb.db.DataBaseCreate;
import com.huawei.appatomiccbb.db.orm.DatabaseField;
import com.huawei.appatomiccbb.db.orm.dbcommon.DaoBean;
import com.huawei.appatomiccbb.db.orm.dbcommon.DataTypePutBuilder;
import com.huawei.appatomiccbb.db.orm.dbcommon.DataTypeSetBuilder;
import com.huawei.appatomiccbb.db.orm.dbcommon.DbError;
import com.huawei.appatomiccbb.db.orm.dbcommon.DbMappingUtils;
import com.huawei.appatomiccbb.db.orm.dbcommon.OtherTypeMappingUtils;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 数据库解析映射关系
 *
 */
public abstract class BaseDbParseMapping<T> implements AutoCloseable, DbError {

    /**
     * 错误码返回值
     */
    protected static final int ERROR_CODE = -1;

    /**
     * 数据库可读对象
     */
    protected final SQLiteDatabase readableDatabase;

    /**
     * 数据库可写对象
     */
    protected final SQLiteDatabase writableDatabase;

    /**
     * 表名
     */
    protected transient String tableName;

    /**
     * 数据库解析映射bean类
     */
    protected final transient Class<T> dbBeanClass;

    /**
     * 数据库解析公共类
     */
    protected final DbMappingUtils<T> dbCommonUtils;

    /**
     * 数据库元素类
     */
    private final DaoBean[] daoBeans;

    /**
     * 查询的列集合，已","隔开
     */
    private final String selectColumnNames;

    /**
     * 主键字段
     */
    protected final Field keyField;

    /**
     * 主键数据库字段
     */
    protected final DatabaseField keyDatabaseField;

    /**
     * 构造函数
     *
     * @param clazz 数据库解析映射bean类
     */
    public BaseDbParseMapping(Class clazz) {

        // getDataBase is abstract and is called from this constructor, before any subclass
        // constructor body has run.
        SQLiteOpenHelper dataBaseCreate = openDataBase();

        if (dataBaseCreate == null) {
            throw new SQLException("db Failed to open the database.");
        }

        this.writableDatabase = dataBaseCreate.getWritableDatabase();

        this.readableDatabase = dataBaseCreate.getReadableDatabase();

        // The throwSqlexception helpers come from DbError.
        if (this.writableDatabase == null || this.readableDatabase == null) {
            throwSqlexception("Failed to open the database.");
        }

        dbCommonUtils = new DbMappingUtils<>(clazz);

        dbBeanClass = clazz;

        tableName = dbCommonUtils.getTableName();

        List<DaoBean> daoBeanList = dbCommonUtils.getDaoBeans();

        // A class with no mapped fields stops construction here, before any key or column work.
        if (EmptyUtils.isEmpty(daoBeanList)) {
            throwSqlexception("No database fields");
        }

        keyField = dbCommonUtils.getPrimaryKeyField();

        keyDatabaseField = dbCommonUtils.getPrimaryKeyField().getAnnotation(DatabaseField.class);

        daoBeans = daoBeanList.toArray(new DaoBean[0]);

        // Joins the column names with ", ", for example "id, name, age", in DaoBean order, which
        // getConvertBean also follows.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < daoBeans.length; i++) {
            sb.append(daoBeans[i].getColumnName());
            if (i != daoBeans.length - 1) {
                sb.append(", ");
            }
        }
        selectColumnNames = sb.toString();
    }

    /**
     * 获取数据库对象
     * @return 数据库对象
     */
    public abstract DataBaseCreate getDataBase();

    private DataBaseCreate openDataBase() {
        return getDataBase();
    }

    /**
     * 关闭数据库
     */
    @Override
    public void close() {

        if (writableDatabase != null) {
            writableDatabase.close();
        }

        if (readableDatabase != null) {
            readableDatabase.close();
        }

    }

    /**
     * 获取数据库字段的数据对象
     * @param convertBean 数据库解析映射bean类的对象
     * @return contentValues 数据库字段的数据对象
     */
    public ContentValues getContentValues(T convertBean) {

        ContentValues contentValues = new ContentValues();

        DataTypePutBuilder dataTypePutBuilder = new DataTypePutBuilder(contentValues);

        try {

            // A field with generatedId is left out when its value is empty or prints as "0", so
            // SQLite can assign the id; for example id 0 is left out and id 7 is written.
            for (DaoBean daoBean : daoBeans) {

                Object value = daoBean.getField().get(convertBean);

                // 自动生成的id字段不需要
                if (!daoBean.getDatabaseField().generatedId() || !(EmptyUtils.isEmpty(value) || "0".equals(value.toString()))) {
                    // putValue takes a String, so the result of getDefaultValue is cast to String.
                    value = OtherTypeMappingUtils.getDefaultValue(daoBean.getDatabaseField(), value);
                    dataTypePutBuilder.putValue(daoBean, (String) value);
                }

            }

        } catch (IllegalAccessException e) {
            throwSqlexception("getContentValues Data storage exception");
        }

        return contentValues;
    }

    /**
     * 从数据库的Cursor对象获取数据对象
     * @param cursor 数据库的Cursor对象
     * @return 数据对象
     * @throws IllegalAccessException 异常
     * @throws InstantiationException 异常
     */
    public T getConvertBean(Cursor cursor) throws IllegalAccessException, InstantiationException {
        // Needs a constructor without arguments on the bean class; otherwise newInstance throws,
        // and query callers catch that.
        T convertBean = dbBeanClass.newInstance();
        DataTypeSetBuilder<T> dataTypeSetBuilder = new DataTypeSetBuilder<>(convertBean, cursor);
        for (DaoBean daoBean : daoBeans) {
            // Null columns are skipped, so those fields keep the values the new instance started
            // with; each DaoBean's index must already point at its cursor column.
            if (!cursor.isNull(daoBean.getIndex())) {
                dataTypeSetBuilder.setValue(daoBean);
            }
        }
        return convertBean;
    }

    /**
     * 获取数据库集合
     * @return 数据库集合
     */
    public DaoBean[] getDaoBeans() {
        return daoBeans;
    }

    public DbMappingUtils<T> getDbCommonUtils() {
        return dbCommonUtils;
    }

    public String getSelectColumnNames() {
        return selectColumnNames;
    }

}
