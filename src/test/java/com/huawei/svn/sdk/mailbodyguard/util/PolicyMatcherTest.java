/*
 * Checks PolicyMatcher.matchPolicy on two policies and five mails, each mail built to pass or fail
 * one condition: title, sender, receive window or rollback flag. The expected hits come back in
 * mail order, each naming the mail and the policy that caught it.
 */
package com.huawei.svn.sdk.mailbodyguard.util;

import static org.junit.Assert.assertEquals;

import com.huawei.svn.sdk.mailbodyguard.bean.MailBean;
import com.huawei.svn.sdk.mailbodyguard.bean.MailPolicyBean;
import com.huawei.svn.sdk.mailbodyguard.bean.PolicyBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The mail guard: the policies from the platform are matched against the mail app's mails.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyMatcherTest {
    /**
     * Every policy built here shares one window, so only each mail's receive time decides whether
     * it falls inside.
     */
    private static PolicyBean policy(String serial, String operation, String sender, String title) {
        PolicyBean p = new PolicyBean();
        p.setSerialNum(serial);
        p.setOperation(operation);
        p.setSenderEmailAddr(sender);
        p.setEmailTitle(title);
        p.setStartTime("2024-01-01 00:00:00");
        p.setEndTime("2024-12-31 23:59:59");
        return p;
    }

    private static MailBean mail(String id, String sender, String title, String time, boolean rollback) throws Exception {
        return new MailBean(new JSONObject().put("mail_id", id).put("sender_emailAddr", sender)
                .put("email_title", title).put("receive_time", time).put("isRollback", rollback));
    }

    @Test
    public void mailsAreMatchedByTitleSenderWindowAndRollback() throws Exception {
        // S2's operation is 0x1000 | 0x80, which is the decimal string "4224".
        List<PolicyBean> policies = Arrays.asList(
                policy("S1", "80", "", "Q3 figures"),
                policy("S2", String.valueOf(0x1000 | 0x80), "boss@corp", ""));
        List<MailBean> mails = Arrays.asList(
                mail("1", "x@corp", "Q3 figures", "2024-05-01 10:00:00", false),
                mail("2", "x@corp", "Q3 figures draft", "2024-05-01 10:00:00", false),
                mail("3", "boss@corp", "hello", "2024-05-01 10:00:00", true),
                mail("4", "boss@corp", "hello", "2024-05-01 10:00:00", false),
                mail("5", "x@corp", "Q3 figures", "2025-02-01 10:00:00", false));

        // Expected results: mail 1 meets S1 with the same title, and mail 3 meets S2 and keeps
        // isRollback true. Mail 2's longer title, mail 4 (same sender as mail 3 but not rolled
        // back) and mail 5 (received after the window ends) give no hit.
        List<MailPolicyBean> hits = PolicyMatcher.matchPolicy(policies, mails);

        assertEquals(2, hits.size());
        assertEquals("1", hits.get(0).mail_id);
        assertEquals("S1", hits.get(0).serial_num);
        assertEquals("3", hits.get(1).mail_id);
        assertEquals(true, hits.get(1).isRollback);
    }
}
