/*
 * Holds nine integer counters, each stored and returned unchanged through a getter and setter
 * pair, with no derived values and no checks.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans;

/**
 * 公式计算Bean
 *
 */
public class CalcM866Bean {
    public int getCommonProductDeviceNum() {
        return commonProductDeviceNum;
    }

    public int getKeyDeviceNum() {
        return keyDeviceNum;
    }

    public int getLv1OpticalSocketNum() {
        return lv1OpticalSocketNum;
    }

    public int getLv2OpticalSocketNum() {
        return lv2OpticalSocketNum;
    }

    public int getM866WithOltNum() { return m866WithOltNum; }

    public int getOfficeMonitorAllCount() {
        return officeMonitorAllCount;
    }

    public int getOpticalSplitterAllNum() {
        return opticalSplitterAllNum;
    }

    public int getPoeDeviceNum() {
        return poeDeviceNum;
    }

    public int getWifiDeviceNum() {
        return wifiDeviceNum;
    }

    /**
     * Every counter starts at 0 until its setter runs, so a count that was never set reads as zero
     * and cannot be told apart from a real zero.
     */
    private int commonProductDeviceNum;
    private int keyDeviceNum;
    private int lv1OpticalSocketNum;
    private int lv2OpticalSocketNum;
    private int m866WithOltNum;
    private int officeMonitorAllCount;
    private int opticalSplitterAllNum;
    private int poeDeviceNum;
    private int wifiDeviceNum;

    /**
     * Setters overwrite without any range check, so negative values or values above limits such as
     * ExpConstants.KEY_BUSSINESS_MAX are stored as given.
     */
    public void setCommonProductDeviceNum(int commonProductDeviceNum) {
        this.commonProductDeviceNum = commonProductDeviceNum;
    }

    public void setKeyDeviceNum(int keyDeviceNum) {
        this.keyDeviceNum = keyDeviceNum;
    }

    public void setLv1OpticalSocketNum(int lv1OpticalSocketNum) {
        this.lv1OpticalSocketNum = lv1OpticalSocketNum;
    }

    public void setLv2OpticalSocketNum(int lv2OpticalSocketNum) {
        this.lv2OpticalSocketNum = lv2OpticalSocketNum;
    }

    /**
     * Like the other setters this only replaces the field; nothing here relates it to OLT_NUM or
     * any other counter.
     */
    public void setM866WithOltNum(int m866WithOltNum) {
        this.m866WithOltNum = m866WithOltNum;
    }

    public void setOfficeMonitorAllCount(int officeMonitorAllCount) {
        this.officeMonitorAllCount = officeMonitorAllCount;
    }

    public void setOpticalSplitterAllNum(int opticalSplitterAllNum) {
        this.opticalSplitterAllNum = opticalSplitterAllNum;
    }

    public void setPoeDeviceNum(int poeDeviceNum) {
        this.poeDeviceNum = poeDeviceNum;
    }

    public void setWifiDeviceNum(int wifiDeviceNum) {
        this.wifiDeviceNum = wifiDeviceNum;
    }
}
