/*
 * Gives data access to the policy table. Every method borrows the shared connection from
 * DBOpenHelper and returns it with closeDB, which keeps the reference count balanced. Policies are
 * replaced by serial number and by sender, recipient and title, matched rollbacks are removed, and
 * stale rows are purged by insert or update time. The operation column is text read as an integer,
 * and its high bits mark debug policies.
 */
package com.huawei.svn.sdk.mailbodyguard.sql;

import android.database.Cursor;

import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.svn.sdk.mailbodyguard.bean.MailPolicyBean;
import com.huawei.svn.sdk.mailbodyguard.bean.PolicyBean;
import com.huawei.svn.sdk.mailbodyguard.util.MailBodyGuardUtils;

import java.util.LinkedList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class MailPolicyBiz {
    private static final String TAG = "MailPolicyBiz";

    /**
     * Must equal the name DBOpenHelper creates, table_PolicyBean, since both derive it from the
     * simple class name.
     */
    private static final String TABLE_MAILPOLICY = getTableNameByClass(PolicyBean.class);

    public List<PolicyBean> getDebugPolicy() {
        Log.d(TAG, "getDebugPolicy");
        SQLiteDatabase db = DBOpenHelper.getInstance().getSQLiteDatabase();
        if (db == null) {
            return new LinkedList<>();
        }

        // The text column is cast to an integer before comparing with 4096 (0x1000), so "4096" and
        // "8192" both qualify.
        String sql = "SELECT * FROM " + TABLE_MAILPOLICY + " where CAST(operation AS INT) >= 4096;";
        Cursor cursor = db.rawQuery(sql, null);

        List<PolicyBean> mailPolicyBeans = wrapMailPolicy(cursor);

        if (cursor != null) {
            cursor.close();
        }
        DBOpenHelper.getInstance().closeDB();

        return mailPolicyBeans;
    }

    public int policyCount() {
        Log.d(TAG, "policyCount");
        SQLiteDatabase db = DBOpenHelper.getInstance().getSQLiteDatabase();
        if (db == null) {
            return 0;
        }

        // limit 1 makes the count 0 or 1, which is enough for a presence test.
        String sql = "select * from " + TABLE_MAILPOLICY + " limit 1;";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();

        int count = cursor.getCount();
        cursor.close();
        DBOpenHelper.getInstance().closeDB();

        return count;
    }

    public boolean hasDebugPolicy() {
        Log.d(TAG, "hasDebugPolicy");
        List<PolicyBean> mailPolicyBeans = getQueryList();
        for (PolicyBean mailPolicyBean : mailPolicyBeans) {
            // Tests bit 0x2000. Example: "8193" is 0x2001, so the result is true, while "4096"
            // gives false. A non-numeric operation throws NumberFormatException.
            if ((Integer.parseInt(mailPolicyBean.getOperation()) & 0x2000) == 0x2000) {
                return true;
            }
        }

        return false;
    }

    public int deleteDelayDebugPolicy() {
        Log.i(TAG, "deleteDelayDebugPolicy");

        SQLiteDatabase db = DBOpenHelper.getInstance().getSQLiteDatabase();
        if (db == null) {
            return 0;
        }

        String time = MailBodyGuardUtils.getDelayMinute(10, 12);
        // inserttime is compared as text against the cutoff string from getDelayMinute. The method
        // returns 0 whatever was deleted.
        db.execSQL("delete from " + TABLE_MAILPOLICY + " where CAST(operation AS INT) >= 8192" + " and inserttime < '" + time + "'");
        DBOpenHelper.getInstance().closeDB();

        return 0;
    }

    public void deleteRepeatInsertMailPolicy(List<PolicyBean> mailPolicyBeans) {
        Log.i(TAG, "deleteInsertMailPolicy");

        SQLiteDatabase db = DBOpenHelper.getInstance().getSQLiteDatabase();
        if (db == null) {
            return;
        }

        // getSerialNums builds one placeholder per bean, so serial numbers are bound rather than
        // spliced into the SQL.
        String[] serialNumArgs = new String[mailPolicyBeans.size()];
        for (int i = 0; i < mailPolicyBeans.size(); i++) {
            serialNumArgs[i] = mailPolicyBeans.get(i).getSerialNum();
        }
        // Removes every stored row sharing a serial number with the batch, so a resent policy
        // replaces its old rows instead of duplicating them.
        db.execSQL(getDelSerialNumsSql(mailPolicyBeans), serialNumArgs);

        int successSize = 0;
        for (PolicyBean bean : mailPolicyBeans) {
            // A second key applies: an earlier row with the same sender, recipient and title is
            // dropped before insert. So within one batch, a later bean with that triple replaces
            // an earlier one.
            int deleteSize = db.delete(TABLE_MAILPOLICY,
                    "sender_emailAddr=? and recipient_emailAddr=? and email_title=?",
                    new String[]{bean.getSenderEmailAddr(), bean.getRecipientEmailAddr(), bean.getEmailTitle()});
            Log.i(TAG, "delete same mail title :" + deleteSize);
            long result = db.insert(TABLE_MAILPOLICY, null, bean.toContentValues());
            // insert returns -1 on failure, and such beans are logged and counted as errors.
            // Example: 3 beans with one failure log success 2 and error 1.
            if (-1 == result) {
                Log.e(TAG, "insert " + bean.toString() + " error:" + bean.toString());
            } else {
                successSize++;
            }
        }
        DBOpenHelper.getInstance().closeDB();

        Log.i(TAG, "deleteInsertMailPolicy success:" + successSize + " error:"
                + (mailPolicyBeans.size() - successSize));
    }

    /**
     * Each rollback hit opens and closes the connection separately through deleteRollbackPolicy.
     * Hits that are not rollbacks stay stored.
     */
    public void handleMatchRollbackPolicy(List<MailPolicyBean> matchPolicies) {
        for (MailPolicyBean mailPolicyBean : matchPolicies) {
            if (mailPolicyBean.isRollback) {
                deleteRollbackPolicy(mailPolicyBean);
            }
        }
    }

    public void deleteDelayPolicy() {
        Log.i(TAG, "deleteDelayPolicy");

        SQLiteDatabase db = DBOpenHelper.getInstance().getSQLiteDatabase();
        if (db == null) {
            return;
        }

        // Rows go when either timestamp is before the cutoff or empty, or when status is "1".
        String time = MailBodyGuardUtils.getDelayMinute(2, 10);
        int delSize = db.delete(TABLE_MAILPOLICY,
                "inserttime<? or inserttime=? or updatetime<? or updatetime=? or status=?",
                new String[]{time, "", time, "", "1"});
        DBOpenHelper.getInstance().closeDB();
        Log.i(TAG, "deleteDelayPolicy size:" + delSize);
    }

    public List<PolicyBean> getQueryList() {
        Log.i(TAG, "getQueryList");

        SQLiteDatabase db = DBOpenHelper.getInstance().getSQLiteDatabase();
        if (db == null) {
            return new LinkedList<>();
        }

        // Rows come back newest first, ordered by the inserttime text.
        String sql = "SELECT * FROM " + TABLE_MAILPOLICY + " order by inserttime desc;";
        Cursor cursor = db.rawQuery(sql, null);

        List<PolicyBean> mailPolicyBeans = wrapMailPolicy(cursor);

        if (cursor != null) {
            cursor.close();
        }
        DBOpenHelper.getInstance().closeDB();
        Log.i(TAG, "getQueryList size:" + mailPolicyBeans.size());

        return mailPolicyBeans;
    }

    private String getDelSerialNumsSql(List<PolicyBean> mailPolicyBeans) {
        String serialNums = getSerialNums(mailPolicyBeans);

        return "delete from " + TABLE_MAILPOLICY + " where serial_num in (" + serialNums + ");";
    }

    // 每个serial_num对应一个绑定参数占位符
    private String getSerialNums(List<PolicyBean> mailPolicyBeans) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mailPolicyBeans.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }

            sb.append("?");
        }

        return sb.toString();
    }

    private void deleteRollbackPolicy(MailPolicyBean policyBean) {
        Log.i(TAG, "deleteRollbackPolicy");
        SQLiteDatabase db = DBOpenHelper.getInstance().getSQLiteDatabase();
        if (db == null) {
            return;
        }

        Log.i(TAG, "delete rollbacl policy:" + policyBean.serial_num + " isrollback:"
                + (policyBean.isRollback ? "true" : "false"));
        int delSize = db.delete(TABLE_MAILPOLICY, "serial_num=?", new String[]{policyBean.serial_num});
        DBOpenHelper.getInstance().closeDB();
        Log.i(TAG, "deleteRollbackPolicy size:" + delSize);
    }

    private List<PolicyBean> wrapMailPolicy(Cursor cursor) {
        List<PolicyBean> mailPolicyBeans = new LinkedList<>();
        // A fresh cursor sits before the first row, so moveToNext visits each row once. An empty
        // result gives an empty list.
        while (cursor.moveToNext()) {
            mailPolicyBeans.add(new PolicyBean(cursor));
        }

        return mailPolicyBeans;
    }

    private static String getTableNameByClass(Class<?> cls) {
        return "table_" + cls.getSimpleName();
    }
}
