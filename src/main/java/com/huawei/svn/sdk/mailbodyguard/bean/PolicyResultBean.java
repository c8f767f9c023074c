package com.huawei.svn.sdk.mailbodyguard.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What is reported to the policy platform for one policy: how many mails it handled and how many
 * of those were unread.
 */
public class PolicyResultBean {
    public String policy_id;
    public String serial_num;
    public String w3Account;
    public String recipient_emailAddr;
    public Integer operation_result = 1;
    public String operation_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    public Integer operation_num;
    public Integer unread_num;
    public String client_type = "android";

    /**
     * The result of a policy that handled this mail.
     */
    public PolicyResultBean(MailPolicyBean bean) {
        policy_id = bean.policy_id;
        serial_num = bean.serial_num;
        w3Account = bean.w3Account;
        recipient_emailAddr = bean.recipient_emailAddr;
        operation_num = 1;
        unread_num = "1".equals(bean.readFlag) ? 0 : 1;
    }

    /**
     * The result of a stored policy that has handled no mail.
     */
    public PolicyResultBean(PolicyBean bean) {
        policy_id = bean.getPolicyId();
        serial_num = bean.getSerialNum();
        w3Account = bean.getW3Account();
        recipient_emailAddr = bean.getRecipientEmailAddr();
        operation_num = 0;
        unread_num = 0;
    }
}
