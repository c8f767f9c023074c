/*
 * Keeps browsing history rows in the history table of the database opened by HistoryDatabaseHelper
 * and reads them back as HistoryEntity objects. The constructor opens one writable database that
 * every later call on this object reuses. addData inserts one row, delData deletes by a
 * caller-given where clause, and inquireData returns every row.
 */
package com.huawei.safebrowser.Dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.huawei.safebrowser.entity.HistoryEntity;
import com.huawei.safebrowser.log.Log;

import java.util.ArrayList;
import java.util.List;

public class HistoryDao {
    private static final String TAG = "HistoryDao";
    private static final String TABLE_NAME = "history";
    private static final String DATABASE_NAME = "history.db";
    private SQLiteDatabase db;
    private HistoryDatabaseHelper helper;
    private static final String WEB_NAME = "webName";
    private static final String WEB_URL = "webUrl";
    private static final String IMAGE_NAEM = "imgName";
    private static final String IMAGE_PATH = "imgPath";
    private static final String TIME = "time";

    public HistoryDao(Context context){
        helper = new HistoryDatabaseHelper(context);
        db = helper.getWritableDatabase();
    }

    //新增
    public void addData(HistoryEntity historyEntity){
        ContentValues values = new ContentValues();
        values.put("webName", historyEntity.getName());
        values.put("webUrl", historyEntity.getUrl());
        values.put("imgName", historyEntity.getImageName());
        values.put("imgPath", historyEntity.getImagePath());
        values.put("time", historyEntity.getTime());
        // The row id that insert returns is not checked, so the log line follows every call.
        db.insert("history", null, values);
        com.huawei.safebrowser.log.Log.w("HistoryDao","dao insert success");
        values.clear();
    }

    public int delData(String where, String[] whereArgs){

        // A null or empty where clause deletes every row. The count is the number of rows removed,
        // and zero is only logged.
        int count = db.delete("history", where, whereArgs);
        if(count == 0){
            com.huawei.safebrowser.log.Log.i("HistoryDao","dao delete fail");
        }
        return count;
    }

    public List<HistoryEntity> inquireData(String uuid){
        // Only a null or empty uuid is served; any other value returns null, not an empty list, so
        // callers must check for null.
        if(!TextUtils.isEmpty(uuid)){
            com.huawei.safebrowser.log.Log.i("HistoryDao","Scheduling not supported");
            return null;
        }

        List<HistoryEntity> bookMarkList = new ArrayList<HistoryEntity>();

        // A query with no columns, selection or order returns all rows in the order SQLite yields
        // them. Column indexes are looked up by name for each row.
        Cursor cursor = db.query("history", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            HistoryEntity entity = new HistoryEntity();
            String webName = cursor.getString(cursor.getColumnIndex(WEB_NAME));
            String webUrl = cursor.getString(cursor.getColumnIndex(WEB_URL));
            String imgName = cursor.getString(cursor.getColumnIndex(IMAGE_NAEM));
            String imgPath = cursor.getString(cursor.getColumnIndex(IMAGE_PATH));
            long time = cursor.getLong(cursor.getColumnIndex(TIME));
            entity.setName(webName);
            entity.setUrl(webUrl);
            entity.setImageName(imgName);
            entity.setImagePath(imgPath);
            entity.setTime(time);
            bookMarkList.add(entity);
        }
        cursor.close();
        return bookMarkList;
    }

}
