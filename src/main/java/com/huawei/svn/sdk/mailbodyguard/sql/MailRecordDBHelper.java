/*
 * Owns one process-wide handle to an encrypted SQLite database holding MailRecordBean rows.
 * getInstance returns the singleton and, after the SDK user name changes, rebuilds the inner
 * DatabaseHelper for a per-user database file. getSQLiteDatabase and closeDB share a reference
 * count: only the first open fetches the writable database and only the last matching close shuts
 * it, so every get must be paired with one close. DatabaseHelper builds the table from
 * MailRecordBean's non-static fields by reflection. On a version increase it either adds missing
 * columns or drops and recreates an empty table.
 */
package com.huawei.svn.sdk.mailbodyguard.sql;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.sql.MDMSqlOpenHelper;
import com.huawei.svn.sdk.mailbodyguard.bean.MailRecordBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.sqlcipher.database.SQLiteDatabase;

public class MailRecordDBHelper {

	/**
	 * A replacement made by createDB is used only at the next open that raises the count from
	 * zero; a handle that is already open stays on its file.
	 */
	private static DatabaseHelper dBHelper;
	private SQLiteDatabase db;
	/**
	 * Starts empty, so the first getInstance call builds the helper for the unsuffixed name
	 * mail_record.
	 */
	private static String userName="";

	/**
	 * Number of database handles opened and not yet closed.
	 */
	private AtomicInteger mOpenCounter = new AtomicInteger();


	private static MailRecordDBHelper instance;

	private MailRecordDBHelper() {
		dBHelper = new DatabaseHelper(SDKContext.getInstance().getContext());
	}
	
	private void createDB()
	{
		dBHelper = new DatabaseHelper(SDKContext.getInstance().getContext(),SDKContext.getUserName());
	}
	
	public static synchronized MailRecordDBHelper getInstance() {
		// Trace: on the first call instance is null, so this branch is skipped and mail_record is
		// used. On a later call whose SDK user name differs from the stored one, the name is
		// recorded and the helper moves to mail_record_<user>.
		if(!userName.equals(SDKContext.getUserName()) && instance != null)
		{
			userName = SDKContext.getUserName();
			instance.createDB();
		}
        if (instance == null){
        	Log.i("DBOpenHelper", "getInstance: DBOpenHelper");        	
        	instance = new MailRecordDBHelper();
        }
        return instance;
    }
	
	private String getTableNameByClass(Class<?> c){
		return "table_" + c.getSimpleName();
	}

	/**
	 * Close database.
	 */
	public synchronized void closeDB() {
		// The count is lowered only while the handle is open, and the file closes when the count
		// reaches zero.
		if (db.isOpen()) {
			if (this.mOpenCounter.decrementAndGet() == 0) {
				db.close();
			}
		}
	}

	/**
	 * Open database
	 * 
	 * @return instance of database handle
	 */
	public synchronized SQLiteDatabase getSQLiteDatabase() {
		// Only the step from zero to one opens the database; nested callers share the handle
		// already in db.
		if (this.mOpenCounter.incrementAndGet() == 1) {
			db = ((MDMSqlOpenHelper) dBHelper).getWritableDatabase();
		}
		return db;
	}

	public class DatabaseHelper extends MDMSqlOpenHelper {
		private static final String TABLE_ID = "fid";

		/**
		 * Raising this runs onUpgrade on existing files, which is how new bean fields become
		 * columns.
		 */
		private static final int DATABASE_VERSION = 4;

		private static final String DB_NAME = "mail_record";
	
		public DatabaseHelper(Context context,String userName) {
			super(context, DB_NAME + "_"+userName, null, DATABASE_VERSION);
		}

		public DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {

			// Non-static declared fields of the bean become the column names, in the order
			// reflection reports them.
			List<Field> list = new ArrayList<Field>();
			for (int i = 0; i < MailRecordBean.class.getDeclaredFields().length; i++) {
				Field file = MailRecordBean.class.getDeclaredFields()[i];
				if (Modifier.isStatic(file.getModifiers())) {
					continue;
				}

				list.add(file);
			}

			Field[] fields = list.toArray(new Field[list.size()]);
			String[] columns = new String[fields.length];
			for (int i = 0; i < fields.length; i++) {
				columns[i] = fields[i].getName();
			}
		    
			List<String> contentValues = new ArrayList<String>();
			for (int i = 0; i < columns.length; i++) {
				if (!columns[i].equals(TABLE_ID)) {
					contentValues.add(columns[i]);
				}
			}
		   
			StringBuffer buf = new StringBuffer(1024);
			buf.append("create table if not exists " + getTableNameByClass(MailRecordBean.class)
					+ " (");
			buf.append(TABLE_ID + " integer primary key autoincrement, ");
			// Example: fields fid, mail_id and insert_time give "create table if not exists
			// table_MailRecordBean (fid integer primary key autoincrement, mail_id text,
			// insert_time text);". The last entry closes the statement and every earlier one ends
			// with a comma.
			for (int i = 0; i < contentValues.size(); i++) {
				if (TABLE_ID.equals(contentValues.get(i))) {
					continue;
				}
				if (i != contentValues.size() - 1) {
					buf.append(contentValues.get(i) + " text, ");
				} else {
					buf.append(contentValues.get(i) + " text);");
				}
			}        
		 
			 db.execSQL(buf.toString());
		}

		@Override
		public void onUpgrade(
				SQLiteDatabase db, int oldVersion, int newVersion) {

		    com.huawei.anyoffice.sdk.log.Log.i("MailBodyguardLog", "DB oldVersion is:  " + oldVersion + " , newVersion is : " + newVersion );
			// A downgrade, or an equal version, leaves the table unchanged.
			if(newVersion > oldVersion)
				upgrade(db);
		}
		private void upgrade(SQLiteDatabase db){
		    
		    com.huawei.anyoffice.sdk.log.Log.i("MailBodyguardLog","DB upgrade.");
		
			Cursor c = null;
		    String tableName = getTableNameByClass(MailRecordBean.class);
		    
			try{
				// The cursor is used only for its column names and row count; the row contents are
				// never read.
				c = db.query(true, tableName, null, null, null, null, null, null, null);
			}catch(Exception e){

			    com.huawei.anyoffice.sdk.log.Log.i("MailBodyguardLog","DB upgrade db.query Exception: " + e.getMessage());						
				e.printStackTrace();
				
				c = null;
			}
			// A table that cannot be queried, or one with no rows, is dropped and rebuilt from the
			// current bean. A table with rows keeps its data and only gains columns.
			if(c != null && c.getCount()!=0){
				updateTable(db, tableName, c);
			}
			else{
				
				db.execSQL("DROP TABLE IF EXISTS " + tableName);

				com.huawei.anyoffice.sdk.log.Log.i("MailBodyguardLog","DB DROP " );						
				
				this.onCreate(db);
			}
		   
			if(c!=null){
				c.close();
				
			}
		}

		/**
		 * Adds a text column for each non-static declared MailRecordBean field that is absent from
		 * the cursor's columns. Existing columns are never removed or retyped.
		 */
		private void updateTable(SQLiteDatabase db,String currentTable,Cursor c){
			List<String> attrs = new ArrayList<String>();
			for(int i=0;i<c.getColumnCount();i++){
				attrs.add(c.getColumnName(i));
			}
			
			List<String> needUpdate = new ArrayList<String>();
			Field[] fields = MailRecordBean.class.getDeclaredFields();

			for(int i = 0; i < fields.length;i++){
				Field f = fields[i];
				if (Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				String name = f.getName();
				// isExist stays true when no existing column carries the field's name, which marks
				// the field for an ALTER TABLE.
				boolean isExist = true;
				for(int k=0;k<attrs.size();k++){
					if(attrs.get(k).equals(name)){
						isExist = false;
						break;
					}
				}
				if(isExist){
					needUpdate.add(name);
				}
			}
			
			for(int i =0;i < needUpdate.size();i++){
				db.execSQL("ALTER TABLE " + currentTable + " ADD COLUMN " + needUpdate.get(i) +" text;");
			}
		}
	}


}
