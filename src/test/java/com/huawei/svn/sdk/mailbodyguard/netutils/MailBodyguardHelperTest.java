/*
 * Checks the mail guard end to end through MailBodyguardHelper. After the SDK context starts for a
 * user, an IM command carrying a policy goes to parseImCommandAndInsertData, and a latch waits for
 * the new-policy listener. hasMailPolicy and queryMailPolicy then read the stored result. The
 * second test first plants version 3 databases whose policy table has only two columns, so storing
 * a policy must still work over that older schema.
 */
package com.huawei.svn.sdk.mailbodyguard.netutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.SDKContextOption;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The mail guard: a policy pushed over IM is stored in the user's encrypted database, and the mail
 * app's mails are checked against it.
 */
@RunWith(RobolectricTestRunner.class)
public class MailBodyguardHelperTest {
    @Test
    public void pushedPolicyIsStoredAndMatchesMails() throws Exception {
        // The native library is loaded first and init must return true, because every later helper
        // call runs against this initialized context.
        System.loadLibrary("svnapi");
        SDKContextOption option = new SDKContextOption();
        option.setContext(RuntimeEnvironment.getApplication());
        option.setUserName("dave");
        option.setHuaweiIT(true);
        assertTrue(SDKContext.getInstance().init(option));
        // Checking for no policy first makes the later true result come from this test's insert
        // alone.
        assertFalse(MailBodyguardHelper.hasMailPolicy());

        CountDownLatch stored = new CountDownLatch(1);
        // The listener is registered before the command is parsed, so a store that finishes
        // quickly cannot fire before anyone counts the latch down.
        MailBodyguardHelper.setPostNewPolicyListener(isDebug -> stored.countDown());
        // The policy's title is Base64 encoded, while the mails below carry plain titles; the test
        // expects m1, titled "Re: Q3 figures", to match and m2, "Lunch", not to.
        JSONObject policy = new JSONObject().put("policy_id", "P7").put("serial_num", "S7").put("operation", "64")
                .put("email_title", Base64.encodeToString("Q3 figures".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP))
                .put("start_time", "2024-01-01 00:00:00").put("end_time", "2024-12-31 23:59:59");
        // The command is nested JSON in a string: the outer object's MDMCommand value is itself a
        // serialized object, whose mailpoliocy key holds the policy array.
        String command = new JSONObject().put("mailpoliocy", new JSONArray().put(policy)).toString();
        MailBodyguardHelper.parseImCommandAndInsertData(new JSONObject().put("MDMCommand", command).toString());
        // The ten-second bound makes the test fail, rather than hang, if the listener is never
        // called.
        assertTrue(stored.await(10, TimeUnit.SECONDS));
        assertTrue(MailBodyguardHelper.hasMailPolicy());

        JSONArray mails = new JSONArray()
                .put(new JSONObject().put("mail_id", "m1").put("sender_emailAddr", "a@corp")
                        .put("email_title", "Re: Q3 figures").put("receive_time", "2024-05-01 10:00:00"))
                .put(new JSONObject().put("mail_id", "m2").put("sender_emailAddr", "a@corp")
                        .put("email_title", "Lunch").put("receive_time", "2024-05-01 10:00:00"));
        JSONArray hits = MailBodyguardHelper.queryMailPolicy(mails);
        assertEquals(1, hits.length());
        assertEquals("m1", hits.getJSONObject(0).getString("mail_id"));
        // The hit carries the policy's serial_num next to the mail's id, so one result ties a mail
        // to the policy it met.
        assertEquals("S7", hits.getJSONObject(0).getString("serial_num"));
    }

    @Test
    public void policyIsStoredAfterUpgradeOfAnEmptyPolicyTable() throws Exception {
        System.loadLibrary("svnapi");
        SDKContextOption option = new SDKContextOption();
        option.setContext(RuntimeEnvironment.getApplication());
        // A user name different from the first test's gives this test its own per-user database
        // file.
        option.setUserName("fay");
        option.setHuaweiIT(true);
        assertTrue(SDKContext.getInstance().init(option));
        // Version 3 databases with an empty policy table (the plain name serves the first open).
        for (String name : new String[]{"mailpolicy_bases", "mailpolicy_bases_fay"}) {
            File file = RuntimeEnvironment.getApplication().getDatabasePath(name);
            file.getParentFile().mkdirs();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            // The table has only fid and policy_id, so the policy below, with serial_num,
            // operation and times, can be stored only if the helper brings the schema past version
            // 3 when it opens the file.
            db.execSQL("create table table_PolicyBean (fid integer primary key autoincrement, policy_id text)");
            db.setVersion(3);
            db.close();
        }

        CountDownLatch stored = new CountDownLatch(1);
        MailBodyguardHelper.setPostNewPolicyListener(isDebug -> stored.countDown());
        // Unlike the first test's policy, this one has no email_title, and storing is still
        // expected to succeed.
        JSONObject policy = new JSONObject().put("policy_id", "P8").put("serial_num", "S8").put("operation", "64")
                .put("start_time", "2024-01-01 00:00:00").put("end_time", "2024-12-31 23:59:59");
        String command = new JSONObject().put("mailpoliocy", new JSONArray().put(policy)).toString();
        MailBodyguardHelper.parseImCommandAndInsertData(new JSONObject().put("MDMCommand", command).toString());
        assertTrue(stored.await(10, TimeUnit.SECONDS));
        assertTrue(MailBodyguardHelper.hasMailPolicy());
    }
}
