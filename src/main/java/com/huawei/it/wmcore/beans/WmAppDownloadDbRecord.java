/*
 * Room entity for one row of the WeCodeAppDownloadRcd table, logging a single app package
 * download: the installed version before it, the version fetched, start and finish times and an
 * outcome flag. Creating an instance stamps the start time, and callers fill in the rest through
 * setters before saving. Each time is kept twice, as epoch milliseconds and as a text form from
 * WmTimeUtil, and the two stay in step only if whoever sets them keeps them so.
 */
package com.huawei.it.wmcore.beans;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.huawei.it.wmcore.utils.WmTimeUtil;

@Entity(tableName = "WeCodeAppDownloadRcd")
public class WmAppDownloadDbRecord {
    /**
     * With autoGenerate, an id of 0 tells Room to assign the next row id on insert; after a read
     * it holds the stored row id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String appId;
    private int curVerCode;
    private String curVerName;
    private String downloadFinishTime;
    private long downloadFinishTimeStamp;
    private String downloadStartTime;
    private long downloadStartTimeStamp;
    private int downloadVerCode;
    private String downloadVerName;
    private int isSuccess;
    private int timezoneOffset;

    /**
     * The start time is taken from System.currentTimeMillis() when the record is built, so build
     * it when the download begins; the formatted string is derived from that same value.
     */
    public WmAppDownloadDbRecord() {
        downloadStartTimeStamp = System.currentTimeMillis();
        downloadStartTime = WmTimeUtil.getTimeFormatted(downloadStartTimeStamp);
    }

    public String getAppId() {
        return appId;
    }

    public int getCurVerCode() {
        return curVerCode;
    }

    public String getCurVerName() {
        return curVerName;
    }

    public String getDownloadFinishTime() {
        return downloadFinishTime;
    }

    public long getDownloadFinishTimeStamp() {
        return downloadFinishTimeStamp;
    }

    public String getDownloadStartTime() {
        return downloadStartTime;
    }

    public long getDownloadStartTimeStamp() {
        return downloadStartTimeStamp;
    }

    public int getDownloadVerCode() {
        return downloadVerCode;
    }

    public String getDownloadVerName() {
        return downloadVerName;
    }

    public int getId() {
        return id;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCurVerCode(int curVerCode) {
        this.curVerCode = curVerCode;
    }

    public void setCurVerName(String curVerName) {
        this.curVerName = curVerName;
    }

    /**
     * The finish time is not set automatically; set both this and setDownloadFinishTimeStamp so
     * the two forms match.
     */
    public void setDownloadFinishTime(String downloadFinishTime) {
        this.downloadFinishTime = downloadFinishTime;
    }

    public void setDownloadFinishTimeStamp(long downloadFinishTimeStamp) {
        this.downloadFinishTimeStamp = downloadFinishTimeStamp;
    }

    public void setDownloadStartTime(String downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }

    public void setDownloadStartTimeStamp(long downloadStartTimeStamp) {
        this.downloadStartTimeStamp = downloadStartTimeStamp;
    }

    public void setDownloadVerCode(int downloadVerCode) {
        this.downloadVerCode = downloadVerCode;
    }

    public void setDownloadVerName(String downloadVerName) {
        this.downloadVerName = downloadVerName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }
}
