package com.huawei.anyoffice.sdk.doc.util;

/**
 * One entry of an archive: its path in the archive (folders end in "/"), index, size, date and
 * whether it is encrypted. A year below 0 means the date is unknown; a size of -1 marks a row the
 * archive browser makes itself (a folder or ".."), which it opens as a folder.
 */
public class CompressObject {
    private String fileName;
    private long size = -1;
    private int year = -1;
    private int month;
    private int day;
    private int index;
    private boolean encrypt;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * The entry's position in the archive.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Whether the entry needs a password.
     */
    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }
}
