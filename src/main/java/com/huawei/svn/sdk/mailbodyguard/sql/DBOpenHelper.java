/*
 * Owns the encrypted SQLite database that stores mail policies. A process-wide singleton hands out
 * one shared connection with a reference count. The first getSQLiteDatabase opens it, and the
 * closeDB that brings the count back to zero closes it, so every open must be paired with one
 * close. When the SDK user name changes, the inner helper is rebuilt so later opens use a per-user
 * file. The helper derives the policy table's columns by reflection on PolicyBean, creating the
 * table fresh or adding missing columns on a version increase.
 */
package com.huawei.svn.sdk.mailbodyguard.sql;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.sql.MDMSqlOpenHelper;
import com.huawei.svn.sdk.mailbodyguard.bean.PolicyBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.sqlcipher.database.SQLiteDatabase;

public class DBOpenHelper {
    private static DBOpenHelper instance;

    private static DatabaseHelper dBHelper;

    /**
     * Starts empty, so the instance built on the first call uses the unsuffixed file. A later call
     * that sees a different user name switches to the per-user file.
     */
    private static String userName = "";

    /**
     * Counts the callers holding db. Only the transitions to 1 and to 0 touch the real connection,
     * and every other caller gets the same shared object.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();

    private SQLiteDatabase db;

    private DBOpenHelper() {
        dBHelper = new DatabaseHelper(SDKContext.getInstance().getContext());
    }

    private void createDB() {
        dBHelper = new DatabaseHelper(SDKContext.getInstance().getContext(), SDKContext.getUserName());
    }

    public static synchronized DBOpenHelper getInstance() {
        // The user check runs before creation, so a brand-new instance is not rebuilt on the same
        // call. It is rebuilt on the next call if the name then differs from the cached one.
        if (!userName.equals(SDKContext.getUserName()) && instance != null) {
            userName = SDKContext.getUserName();
            instance.createDB();
        }

        if (instance == null) {
            Log.i("DBOpenHelper", "getInstance: DBOpenHelper");

            instance = new DBOpenHelper();
        }

        return instance;
    }

    /**
     * Gives "table_PolicyBean" for PolicyBean. MailPolicyBiz builds the name the same way, and the
     * two must agree.
     */
    private String getTableNameByClass(Class<?> cls) {
        return "table_" + cls.getSimpleName();
    }

    public synchronized void closeDB() {
        if (db.isOpen() && mOpenCounter.decrementAndGet() == 0) {
            db.close();
        }
    }

    public synchronized SQLiteDatabase getSQLiteDatabase() {
        if (mOpenCounter.incrementAndGet() == 1) {
            db = dBHelper.getWritableDatabase();
        }

        return db;
    }

    public class DatabaseHelper extends MDMSqlOpenHelper {
        private static final String DB_NAME = "mailpolicy_bases";

        private static final int DATABASE_VERSION = 4;

        private static final String TABLE_ID = "fid";

        public DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DATABASE_VERSION);
        }

        public DatabaseHelper(Context context, String userName) {
            // Example: user name "u1" gives the file "mailpolicy_bases_u1".
            super(context, DB_NAME + "_" + userName, null, DATABASE_VERSION);
        }

        /**
         * Adds a text column for each PolicyBean declared field whose name is not yet a column in
         * the cursor. Existing columns and their data are kept, and none are removed. Example:
         * columns fid and serial_num with fields serial_num and status lead to one ALTER TABLE
         * that adds status.
         */
        private void updateTable(SQLiteDatabase db, String tbName, Cursor cursor) {
            List<String> existFieldNames = new ArrayList<>();
            for (int index = 0; index < cursor.getColumnCount(); index++) {
                existFieldNames.add(cursor.getColumnName(index));
            }

            List<String> newFieldNames = new ArrayList<>();
            Field[] fields = PolicyBean.class.getDeclaredFields();
            for (int index = 0; index < fields.length; index++) {
                String fieldName = fields[index].getName();
                boolean isNew = true;
                for (int existFieldIndex = 0; existFieldIndex < existFieldNames.size(); existFieldIndex++) {
                    if (existFieldNames.get(existFieldIndex).equals(fieldName)) {
                        isNew = false;

                        break;
                    }
                }
                if (isNew) {
                    newFieldNames.add(fieldName);
                }
            }
            for (int i = 0; i < newFieldNames.size(); i++) {
                String fileName = newFieldNames.get(i);
                String sql = "ALTER TABLE " + tbName + " ADD COLUMN " + fileName + " text;";
                db.execSQL(sql);
            }
        }

        private void upgrade(SQLiteDatabase db) {
            com.huawei.anyoffice.sdk.log.Log.i("MailBodyguardLog", "DB upgrade.");
            Cursor cursor = null;
            String tableName = getTableNameByClass(PolicyBean.class);

            try {
                // Reads every distinct row only to learn the column names and whether the table
                // holds data. A failing query leaves cursor null.
                cursor = db.query(true, tableName, null, null, null, null, null, null, null);
            } catch (Exception ex) {
                com.huawei.anyoffice.sdk.log.Log.e("MailBodyguardLog",
                        "DB upgrade db.query Exception: " + ex.getMessage());
            }
            // With no readable table or no rows there is nothing to keep, so the table is dropped
            // and rebuilt from the current fields. Otherwise columns are added in place so stored
            // policies survive.
            if (cursor == null || cursor.getCount() == 0) {
                String sql = "DROP TABLE IF EXISTS " + tableName;
                db.execSQL(sql);
                com.huawei.anyoffice.sdk.log.Log.i("MailBodyguardLog", "DB DROP ");
                onCreate(db);
            } else {
                updateTable(db, tableName, cursor);
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Static fields are left out so PolicyBean constants do not become columns. fid is
            // left out because it is added separately as the autoincrement key.
            List<Field> newAllDeclaredFields = new ArrayList<>();
            Field[] fields = PolicyBean.class.getDeclaredFields();
            for (int index = 0; index < fields.length; index++) {
                Field field = PolicyBean.class.getDeclaredFields()[index];
                boolean isStatic = Modifier.isStatic(field.getModifiers());
                if (!isStatic) {
                    newAllDeclaredFields.add(field);
                }
            }

            Field[] allDeclaredFields = newAllDeclaredFields.toArray(new Field[newAllDeclaredFields.size()]);
            String[] allDeclaredFieldNames = new String[allDeclaredFields.length];

            for (int i = 0; i < allDeclaredFields.length; i++) {
                allDeclaredFieldNames[i] = allDeclaredFields[i].getName();
            }

            List<String> newAllDeclaredFieldNames = new ArrayList<>();
            for (int i = 0; i < allDeclaredFieldNames.length; i++) {
                if (!allDeclaredFieldNames[i].equals(TABLE_ID)) {
                    newAllDeclaredFieldNames.add(allDeclaredFieldNames[i]);
                }
            }

            StringBuffer sql = new StringBuffer(1024);
            sql.append("create table if not exists " + getTableNameByClass(PolicyBean.class) + " (");
            sql.append(TABLE_ID + " integer primary key autoincrement, ");
            // The last name closes the statement. Example: remaining fields serial_num and status
            // produce "create table if not exists table_PolicyBean (fid integer primary key
            // autoincrement, serial_num text, status text);".
            for (int j = 0; j < newAllDeclaredFieldNames.size(); j++) {
                if (TABLE_ID.equals(newAllDeclaredFieldNames.get(j))) {
                    continue;
                }

                if (j != newAllDeclaredFieldNames.size() - 1) {
                    sql.append(newAllDeclaredFieldNames.get(j) + " text, ");
                } else {
                    sql.append(newAllDeclaredFieldNames.get(j) + " text);");
                }
            }

            db.execSQL(sql.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            com.huawei.anyoffice.sdk.log.Log.i("MailBodyguardLog",
                    "DB oldVersion is:  " + oldVersion + " , newVersion is : " + newVersion);
            // Only a version increase migrates, and the helper declares version 4. The same or a
            // lower version leaves the schema alone.
            if (newVersion > oldVersion) {
                upgrade(db);
            }
        }
    }
}
