package com.huawei.svn.sdk.mailbodyguard.bean;

import org.json.JSONObject;

/**
 * A mail the mail app asks about: its id, sender, title, receive time and whether it was
 * recalled. Read from JSON under the field names.
 */
public class MailBean {
    public String mail_id;
    public String sender_emailAddr;
    public String email_title;
    public String receive_time;
    public Boolean isRollback = Boolean.FALSE;

    public MailBean(JSONObject json) throws IllegalAccessException {
        BeanFields.fromJson(this, json);
    }
}
