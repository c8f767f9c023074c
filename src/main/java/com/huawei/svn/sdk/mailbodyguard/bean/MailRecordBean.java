package com.huawei.svn.sdk.mailbodyguard.bean;

import android.content.ContentValues;

/**
 * A handled mail, kept so it is not handled twice. Its fields are the columns of the record
 * table.
 */
public class MailRecordBean {
    private String mail_id;
    private String sender_emailAddr;
    private String email_title;
    private String serial_num;
    private String operation;

    public static ContentValues toMailRecordContentValues(MailPolicyBean bean) {
        MailRecordBean record = new MailRecordBean();
        record.mail_id = bean.mail_id;
        record.sender_emailAddr = bean.sender_emailAddr;
        record.email_title = bean.email_title;
        record.serial_num = bean.serial_num;
        record.operation = bean.operation;
        return BeanFields.toContentValues(record);
    }
}
