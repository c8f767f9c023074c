package com.huawei.svn.sdk.mailbodyguard.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mail that a policy hit: the mail's fields with the policy's serial number, operation and
 * mark, as handed to and back from the mail app (JSON under the field names).
 */
public class MailPolicyBean {
    public String mail_id;
    public String sender_emailAddr;
    public String email_title;
    public String receive_time;
    public String policy_id;
    public String serial_num;
    public String w3Account;
    public String recipient_emailAddr;
    public String operation;
    public String mark_name;
    public String mark_color;
    public String readFlag = "0";
    public boolean isRollback;

    public MailPolicyBean(JSONObject json) throws IllegalAccessException {
        BeanFields.fromJson(this, json);
    }

    public MailPolicyBean(PolicyBean policy, MailBean mail) {
        mail_id = mail.mail_id;
        sender_emailAddr = mail.sender_emailAddr;
        email_title = mail.email_title;
        receive_time = mail.receive_time;
        isRollback = Boolean.TRUE.equals(mail.isRollback);
        policy_id = policy.getPolicyId();
        serial_num = policy.getSerialNum();
        w3Account = policy.getW3Account();
        recipient_emailAddr = policy.getRecipientEmailAddr();
        operation = policy.getOperation();
        mark_name = policy.getMarkName();
        mark_color = policy.getMarkColor();
    }

    public JSONObject toJsonObject() throws JSONException, IllegalAccessException {
        return BeanFields.toJson(this);
    }
}
