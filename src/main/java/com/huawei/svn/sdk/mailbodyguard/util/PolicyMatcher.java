/*
 * Pairs received mails with mail policies. matchPolicy tries the policies in list order against
 * each mail and keeps only the first one that match accepts. Earlier policies therefore take
 * precedence, and each mail yields at most one MailPolicyBean. match checks the policy's time
 * window first, then the rollback flag, and then tests the title and/or sender according to the
 * bits of the numeric operation string, posting debug messages along the way.
 */
package com.huawei.svn.sdk.mailbodyguard.util;

import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.svn.sdk.mailbodyguard.bean.MailBean;
import com.huawei.svn.sdk.mailbodyguard.bean.MailPolicyBean;
import com.huawei.svn.sdk.mailbodyguard.bean.PolicyBean;
import com.huawei.svn.sdk.mailbodyguard.netutils.MailBodyguardHelper;

import java.util.ArrayList;
import java.util.List;

public class PolicyMatcher {
    
    private static final String TAG = "PolicyMatcher";

    private static boolean isEffectiveDate(PolicyBean p, MailBean m) {
        // Both bounds of the window are inclusive and compared as text, which follows time order
        // when both sides use the same zero-padded timestamp pattern.
        return m.receive_time.compareTo(p.getStartTime()) >= 0
                && p.getEndTime().compareTo(m.receive_time) >= 0;
    }

    private static boolean match(PolicyBean p, MailBean m) {

        if(!isEffectiveDate(p, m)){
            MailBodyguardHelper.postDebugMessage("isEffectiveDate failed");
            return false;
        }

        // A non-numeric operation throws NumberFormatException, which propagates out of
        // matchPolicy.
        int op = Integer.parseInt(p.getOperation());
        boolean isRollback = ((op & 0x1000) == 4096);
        if(m.isRollback.booleanValue() != isRollback){
            return false;
        }

        // fuzzy match or exact match
        boolean matchExactly = ((op & 0x10) == 16);
        // Bits 0x40 and 0x80 choose the fields: 0 tests both, 64 the title and 128 the sender. 192
        // (both bits set) falls to default and matches nothing. Example: op 0x1050 is a rollback,
        // exact-match, title-only policy.
        switch ((op & 0x40) + (op & 0x80)) {
        // mark emailTitle and senderEmailAddr, do AND operation
        case 0: {
            boolean matchTitle = matchTitle(p, m, matchExactly);
            boolean matchSender = matchSender(p, m, matchExactly);
            MailBodyguardHelper.postDebugMessage("matchTitle " + matchTitle + "and matchSender " + matchSender);
            return matchTitle && matchSender;
        }
        // mark emailTitle
        case 64: {
            boolean matchTitle = matchTitle(p, m, matchExactly);
            MailBodyguardHelper.postDebugMessage("matchTitle " + matchTitle);
            return matchTitle;
        }
        // mark senderEmailAddr
        case 128: {
            boolean matchSender = matchSender(p, m, matchExactly);
            MailBodyguardHelper.postDebugMessage("matchSender " + matchSender);
            return matchSender;
        }
        default:
            return false;
        }
    }

    public static List<MailPolicyBean> matchPolicy(List<PolicyBean> policys, List<MailBean> mails){
        Log.i(TAG, "match policy size:" + policys.size() + " mail size:" + mails.size());
        List<MailPolicyBean> result = new ArrayList<MailPolicyBean>();
        for(MailBean m : mails){
            for(PolicyBean p : policys){
                // Mails that no policy matches add nothing to the result.
                if(PolicyMatcher.match(p, m)){
                    result.add(new MailPolicyBean(p, m));
                    break;
                }
            }
        }
        Log.i(TAG, "match mail size:" + result.size());
        return result;
    }

    private static boolean matchSender(PolicyBean p, MailBean m, boolean matchExactly) {
        if(matchExactly){
            return p.getSenderEmailAddr().equals(m.sender_emailAddr);
        } else {
            // Fuzzy matching is a substring test, so an empty policy sender matches every mail;
            // matchTitle behaves the same way for titles.
            return m.sender_emailAddr.contains(p.getSenderEmailAddr());
        }
    }

    private static boolean matchTitle(PolicyBean p, MailBean m, boolean matchExactly) {
        if(matchExactly){
            return p.getEmailTitle().equals(m.email_title);
        } else {
            return m.email_title.contains(p.getEmailTitle());
        }
    }
}
