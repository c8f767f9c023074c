package com.huawei.appatomiccbb.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.appatomiccbb.db.orm.DatabaseTable;
import com.huawei.appatomiccbb.db.orm.dbcommon.ConnectionSource;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.appatomiccbb.utils.EmptyUtils;

import java.util.Arrays;

public final class DBUpgradeUtils {
    /**
     * Uses the annotation's tableName when it is non-empty, otherwise the simple class name; a
     * class Foo with an empty tableName maps to table Foo.
     */
    private static String getTableName(Class tclass){
        DatabaseTable annotation =(DatabaseTable) tclass.getAnnotation(DatabaseTable.class);
        if (annotation!=null&&EmptyUtils.isNotEmpty(annotation.tableName())){
            return annotation.tableName();
        }
        return tclass.getSimpleName();
    }
    private static String[] getColumnNames(SQLiteDatabase db,String tableName){
        String[] columnNames=null;
        Cursor cursor=null;
        String sql = "PRAGMA table_info("+tableName+")";
        cursor=db.rawQuery(sql,null);
        if (cursor!=null){
            int columnIndex=cursor.getColumnIndex("name");
            if (columnIndex<0){
                return null;
            }
            int i=0;
            columnNames=new String[cursor.getCount()];
            for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
                columnNames[i]=cursor.getString(columnIndex);
                i++;
            }
            cursor.close();
        }
        return columnNames;
    }

    /**
     * Precondition: db, clazz and type are non-null and clazz carries DatabaseTable; otherwise an
     * android SQLException is thrown before any transaction starts.
     */
    public static <T>void upgradeTable(SQLiteDatabase db, ConnectionSource source, Class<T> clazz,DBUpdateType type){
        if (db==null||clazz==null||type==null||clazz.getAnnotation(DatabaseTable.class)==null){
            throw new SQLException("db DBUpgradeUtils upgradeTable the parameter of the method is empty");
        }
        String tableName=getTableName(clazz);
        String commonNames;
        String tempTableName;
        String sql="";
        try {
            db.beginTransaction();
            tempTableName=tableName+"_temp";
            sql=DBConst.ALERT_TABLE+tableName+" RENAME TO "+tempTableName;
            db.execSQL(sql);
            sql=TableUtils.createTable(db,clazz);
            // ADD_FIELD copies the old table's columns, because the new ones have no source data;
            // DELETE_FIELD copies the new table's columns, because the dropped ones have no
            // destination. For old (id, a), new (id, a, b) and ADD_FIELD, Arrays.toString gives
            // "[id, a]", stripped to "id, a", so the copy is INSERT INTO T (id, a) SELECT id, a
            // FROM T_temp.
            if (type==DBUpdateType.ADD_FIELD){
                String[] oldColumnNames=getColumnNames(db,tempTableName);
                commonNames=Arrays.toString(oldColumnNames).replace("[","").replace("]","");
            }else if (type==DBUpdateType.DELETE_FIELD){
                String[] columnNames=getColumnNames(db,tableName);
                commonNames=Arrays.toString(columnNames).replace("[","").replace("]","");
            }else {
                throw new IllegalArgumentException("DBUtils upgradeTable OperationType error: not format");
            }
            sql="INSERT INTO "+tableName+" ("+commonNames+") "+" SELECT "+commonNames+" FROM "+tempTableName;
            db.execSQL(sql);
            db.execSQL(DBConst.SQL_DROP_TABLE+tempTableName);
            db.setTransactionSuccessful();

        }catch (IllegalArgumentException e){
            SysLogger.get().error("DBUpgradeUtils upgradeTable exception");
        }finally {
            // Without setTransactionSuccessful this rolls back the rename and the table creation
            // as well, so a failed upgrade leaves the original table in place.
            db.endTransaction();
        }
    }
}
