/*
 * Holds a scan's result text and its scan type as two strings, both null until set.
 */
package com.huawei.it.wmcore.beans;

public class WmScanCodeResult {
    private String scanType;
    private String result;

    public String getResult() {
        return result;
    }

    public String getScanType() {
        return scanType;
    }

    public void setResult( String result ) {
        this.result = result;
    }

    public void setScanType( String scanType ) {
        this.scanType = scanType;
    }
}
