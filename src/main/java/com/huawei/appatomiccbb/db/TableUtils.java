/*
 * Creates and drops SQLite tables for classes mapped with the ORM annotations. createTable gets
 * field mappings from DbMappingUtils, turns each annotated field into a column definition (name,
 * SQL type, NOT NULL, key clause, UNIQUE), joins them with commas, runs CREATE TABLE IF NOT EXISTS
 * in a transaction and returns the statement. deleteTable resolves the table name from
 * DatabaseTable or the simple class name and runs DROP TABLE IF EXISTS. Both are static
 * synchronized, so calls to them never overlap.
 */
package com.huawei.appatomiccbb.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.appatomiccbb.db.orm.DataType;
import com.huawei.appatomiccbb.db.orm.DatabaseField;
import com.huawei.appatomiccbb.db.orm.DatabaseTable;
import com.huawei.appatomiccbb.db.orm.dbcommon.DaoBean;
import com.huawei.appatomiccbb.db.orm.dbcommon.DbMappingUtils;
import com.huawei.appatomiccbb.db.orm.dbcommon.OtherTypeMappingUtils;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TableUtils {
    /**
     * Each DaoBean with both a field and a DatabaseField yields "name type[ NOT NULL][ key][
     * UNIQUE ], ", and entries missing either are logged and skipped. A nullable generatedId
     * column id gives "id  INTEGER PRIMARY KEY AUTOINCREMENT", with two spaces because its type is
     * left out.
     */
    private static String buildColumnDefinitions(DbMappingUtils dbMappingUtils, List daoBeans) {
        StringBuilder columnDefinition = new StringBuilder();
        String priKey;
        for (Object daoBean : daoBeans) {
            if (((DaoBean) daoBean).getDatabaseField() != null && ((DaoBean) daoBean).getField() != null) {
                String sqlDataType = DataType.getDataType(((DaoBean) daoBean).getField()).getSqlDataType();
                // In isId mode only id() columns get PRIMARY KEY and keep their type; otherwise
                // only generatedId() columns become an autoincrement INTEGER key. A generatedId
                // column in isId mode gets no key clause but still loses its type.
                if (dbMappingUtils.isId()) {
                    if (((DaoBean) daoBean).getDatabaseField().id()) {
                        priKey = " PRIMARY KEY";
                    } else {
                        priKey = "";
                    }
                } else {
                    if (((DaoBean) daoBean).getDatabaseField().generatedId()) {
                        priKey = " INTEGER PRIMARY KEY AUTOINCREMENT";
                    } else {
                        priKey = "";
                    }
                }
                columnDefinition.append(OtherTypeMappingUtils.getColumnName(((DaoBean) daoBean).getField())).append(' ')
                        .append(((DaoBean) daoBean).getDatabaseField().generatedId() ? "" : sqlDataType)
                        .append(getNullConstraint(((DaoBean) daoBean).getDatabaseField()))
                        .append(priKey)
                        .append(((DaoBean) daoBean).getDatabaseField().unique() ? " UNIQUE " : "").append(", ");
            } else {
                SysLogger.get().warn("db daoBean DatabaseField is null");
            }
        }
        // Trims the last ", ". If no column was emitted the builder is empty and SQLException is
        // thrown, so a class with no annotated fields produces no table.
        if (columnDefinition.length() != 0 && columnDefinition.toString().endsWith(", ")) {
            return columnDefinition.substring(0, columnDefinition.length() - 2);
        } else {
            throw new SQLException("Use Db Base Table to annotate the table name.");
        }
    }

    /**
     * canBeNull false adds NOT NULL; callers pass only entries whose annotation was already
     * checked as non-null.
     */
    private static String getNullConstraint(DatabaseField databaseField) {
        String nullConstraint;
        if (databaseField != null) {
            nullConstraint = databaseField.canBeNull() ? "" : " NOT NULL";
        } else {
            throw new SQLException("Use Db getBeNull getBeNull is null");
        }
        return nullConstraint;
    }

    /**
     * Opens its own transaction; called from DBUpgradeUtils.upgradeTable it nests inside that one,
     * so a later failure there also undoes the creation.
     */
    public static synchronized <T> String createTable(@NotNull SQLiteDatabase sqLiteDatabase,
                                               @NotNull Class<T> tClass) throws SQLException {
        String sqlStatement = "";
        DbMappingUtils dbMappingUtils = new DbMappingUtils(tClass);
        List daoBeans = dbMappingUtils.getDaoBeans();
        // Rejects an empty mapping, or one with neither id nor primary-key marking, before any
        // transaction opens.
        if (EmptyUtils.isEmpty(daoBeans) || (!dbMappingUtils.isId() && !dbMappingUtils.isPrimaryKey())) {
            throw new SQLException("No Primary Key");
        }
        sqLiteDatabase.beginTransaction();
        try {
            String columnDefinitions = buildColumnDefinitions(dbMappingUtils, daoBeans);
            // The format's leading space follows SQL_CREATE_TABLE, which has none; table T with
            // definitions "a x" yields "CREATE TABLE IF NOT EXISTS T (a x)".
            sqlStatement = String.format(DBConst.SQL_CREATE_TABLE + " %s (%s)",
                    dbMappingUtils.getTableName(), columnDefinitions);
            sqLiteDatabase.execSQL(sqlStatement);
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
        return sqlStatement;
    }

    /**
     * Unlike createTable, this requires the DatabaseTable annotation and throws SQLException when
     * it is absent.
     */
    public static synchronized <T> void deleteTable(@NotNull SQLiteDatabase sqLiteDatabase,
                                             @NotNull Class<T> tClass) throws SQLException {
        String sqlStatement;
        DatabaseTable databaseTable = tClass.getAnnotation(DatabaseTable.class);
        if (EmptyUtils.isEmpty(databaseTable)) {
            throw new SQLException("db Base Table to annotate the table name.");
        }
        String tableName = databaseTable.tableName();
        // An empty tableName falls back to the simple name; the next check still fires for classes
        // whose simple name is empty, such as anonymous classes.
        tableName = EmptyUtils.isEmpty(tableName) ? tClass.getSimpleName() : tableName;
        if (EmptyUtils.isEmpty(tableName)) {
            throw new SQLException("db tableName is null");
        }
        sqLiteDatabase.beginTransaction();
        try {
            sqlStatement = DBConst.SQL_DROP_TABLE + tableName;
            sqLiteDatabase.execSQL(sqlStatement);
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }
        return;
    }

}
