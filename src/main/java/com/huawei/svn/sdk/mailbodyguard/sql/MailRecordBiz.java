/*
 * Keeps a local table of mail-to-policy match records in the encrypted database reached through
 * MailRecordDBHelper. Each method takes the shared database handle from the helper and, once it is
 * non-null, returns it through closeDB in a finally block. This keeps the helper's open count
 * balanced even when a query or insert throws. Writes first prune old rows and then append the new
 * ones, while reads test whether a record for one mail is already stored.
 */
package com.huawei.svn.sdk.mailbodyguard.sql;

import android.database.Cursor;

import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.svn.sdk.mailbodyguard.bean.MailPolicyBean;
import com.huawei.svn.sdk.mailbodyguard.bean.MailRecordBean;
import com.huawei.svn.sdk.mailbodyguard.util.MailBodyGuardUtils;

import java.util.Calendar;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class MailRecordBiz {
    private static final String TAG = "";
    /**
     * Derived the same way as in the helper's onCreate, so both name the table
     * table_MailRecordBean.
     */
    private static final String TABLE_MAILRECORD = getTableNameByClass(MailRecordBean.class);

    private static String getTableNameByClass(Class<?> c) {
        return "table_" + c.getSimpleName();
    }
  
    public void deleteAndInsertMailRecord(List<MailPolicyBean> l) {
        SQLiteDatabase sqLiteDatabase = MailRecordDBHelper.getInstance().getSQLiteDatabase();
        if(sqLiteDatabase == null){
            return;
        }
        try {
            // getDelayMinute is called with Calendar.DATE, so 15 means fifteen days back. Rows
            // whose insert_time text sorts before that timestamp are removed, and text order
            // matches time order for the zero-padded pattern.
            int dSize = sqLiteDatabase.delete(TABLE_MAILRECORD, "insert_time<?", new String[]{MailBodyGuardUtils.getDelayMinute(15, Calendar.DATE)});
            if(dSize > 0){
                Log.i(TAG, "delete " + TABLE_MAILRECORD + " size:" + dSize);
            }
            for(MailPolicyBean bean : l){
                // insert returns -1 when the row cannot be written; that bean is logged and the
                // loop goes on with the rest of the list.
                if(-1 == sqLiteDatabase.insert(TABLE_MAILRECORD, null, MailRecordBean.toMailRecordContentValues(bean))){
                    Log.e(TAG, "insert " + TABLE_MAILRECORD + " error, mail_id:" + bean.mail_id);
                }
            }
        } finally {
            MailRecordDBHelper.getInstance().closeDB();
        }
    }

    public boolean hasRecordExists(MailPolicyBean p) {
        SQLiteDatabase db = MailRecordDBHelper.getInstance().getSQLiteDatabase();
        if(db == null){
            return false;
        }
        try {
            // mail_id is compared as text because onCreate gives every column except fid the text
            // type.
            Cursor c = db.query(TABLE_MAILRECORD, null, "sender_emailAddr=? and email_title=? and mail_id=?", new String[]{p.sender_emailAddr, p.email_title, String.valueOf(p.mail_id)}, null, null, null);
            try {
                return c.getCount() > 0;
            } finally {
                c.close();
            }
        } finally {
            MailRecordDBHelper.getInstance().closeDB();
        }
    }
}
