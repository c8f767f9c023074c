/*
 * Holds one mail policy as sixteen string fields. Rows are read back through the cursor
 * constructor, which copies each column present in the current row. toContentValues and
 * toJsonObject write every field, nulls included, so the table, the JSON and this class must keep
 * the same names. The getters and setters use camel-case names over the snake-case fields.
 * MailPolicyBean and PolicyResultBean copy the policy's id, serial number, account and recipient
 * from it.
 */
package com.huawei.svn.sdk.mailbodyguard.bean;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mail policy from the policy platform: which mails (sender, recipient, title, time window)
 * get which operation (bit flags; 0x1000 rollback, 0x2000 expiring). Its fields are the columns
 * of the policy table.
 */
public class PolicyBean {
    /**
     * Each field's name is its column and key name, so renaming a field also changes the column
     * and JSON key it maps to.
     */
    private String policy_id;
    private String serial_num;
    private String w3Account;
    private String sender_emailAddr;
    private String recipient_emailAddr;
    private String email_title;
    private String start_time;
    private String end_time;
    /**
     * Kept as text even though it carries bit flags, so a reader must parse it before testing a
     * flag.
     */
    private String operation;
    private String mark_name;
    private String mark_color;
    /**
     * Like every field here, isrollback and read_flag are strings, so they go to JSON as strings
     * rather than booleans or numbers.
     */
    private String isrollback;
    private String read_flag;
    private String status;
    private String inserttime;
    private String updatetime;

    /**
     * An empty policy to be filled through the setters; every field starts as null.
     */
    public PolicyBean() {
    }

    /**
     * The policy of the cursor's current row.
     */
    public PolicyBean(Cursor cursor) {
        // Reads the cursor's current row, so the caller must move the cursor to a row first.
        // Columns absent from the query leave their fields null.
        BeanFields.fromCursor(this, cursor);
    }

    public ContentValues toContentValues() {
        // Every field is included, unset ones as null values, so an update with these values
        // writes null over any column whose field was never set.
        return BeanFields.toContentValues(this);
    }

    public JSONObject toJsonObject() throws JSONException, IllegalAccessException {
        // Null fields are written as JSON null rather than left out.
        return BeanFields.toJson(this);
    }

    public String getPolicyId() {
        return policy_id;
    }

    public void setPolicyId(String policyId) {
        this.policy_id = policyId;
    }

    public String getSerialNum() {
        return serial_num;
    }

    public void setSerialNum(String serialNum) {
        this.serial_num = serialNum;
    }

    public String getW3Account() {
        return w3Account;
    }

    public void setW3Account(String w3Account) {
        this.w3Account = w3Account;
    }

    public String getSenderEmailAddr() {
        return sender_emailAddr;
    }

    public void setSenderEmailAddr(String senderEmailAddr) {
        this.sender_emailAddr = senderEmailAddr;
    }

    public String getRecipientEmailAddr() {
        return recipient_emailAddr;
    }

    public void setRecipientEmailAddr(String recipientEmailAddr) {
        this.recipient_emailAddr = recipientEmailAddr;
    }

    public String getEmailTitle() {
        return email_title;
    }

    public void setEmailTitle(String emailTitle) {
        this.email_title = emailTitle;
    }

    public String getStartTime() {
        return start_time;
    }

    public void setStartTime(String startTime) {
        this.start_time = startTime;
    }

    public String getEndTime() {
        return end_time;
    }

    public void setEndTime(String endTime) {
        this.end_time = endTime;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getMarkName() {
        return mark_name;
    }

    public void setMarkName(String markName) {
        this.mark_name = markName;
    }

    public String getMarkColor() {
        return mark_color;
    }

    public void setMarkColor(String markColor) {
        this.mark_color = markColor;
    }

    public String getIsrollback() {
        return isrollback;
    }

    public void setIsrollback(String isrollback) {
        this.isrollback = isrollback;
    }

    public String getReadFlag() {
        return read_flag;
    }

    public void setReadFlag(String readFlag) {
        this.read_flag = readFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInserttime() {
        return inserttime;
    }

    public void setInserttime(String inserttime) {
        this.inserttime = inserttime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public String toString() {
        // Only the serial number, id and operation are printed; the account, addresses and title
        // are left out.
        return "PolicyBean{serial_num=" + serial_num + ", policy_id=" + policy_id + ", operation=" + operation + "}";
    }
}
