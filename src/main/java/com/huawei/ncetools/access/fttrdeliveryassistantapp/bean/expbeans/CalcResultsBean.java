/*
 * Carries the results of one calculation: a device result fixed at construction, a PON result,
 * uplink and downlink bandwidths, and a FileNumRangeBean. toString prints all five values, with
 * the nested bean printed through its own toString.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans;

public class CalcResultsBean {
    /**
     * 设备配比结果 T1
     */
    private final int deviceResult;
    /**
     * pon数结果 T2
     */
    private int ponResult;
    /**
     * 上行链路 T5
     */
    private int uplinkBandWidth;
    /**
     * 下行链路 T6
     */
    private int downlinkBandWidth;
    /**
     * 文件范围
     */
    private FileNumRangeBean fileNumRangeBean = new FileNumRangeBean();

    /**
     * Both results are passed together; the two bandwidths stay 0 until their setters run.
     */
    public CalcResultsBean(int deviceResult, int ponResult) {
        this.deviceResult = deviceResult;
        this.ponResult = ponResult;
    }

    public int getDeviceResult() {
        return deviceResult;
    }

    public int getDownlinkBandWidth() {
        return downlinkBandWidth;
    }

    public FileNumRangeBean getFileNumRangeBean() {
        return fileNumRangeBean;
    }

    public int getPonResult() {
        return ponResult;
    }

    public int getUplinkBandWidth() {
        return uplinkBandWidth;
    }

    public void setDownlinkBandWidth(int downlinkBandWidth) {
        this.downlinkBandWidth = downlinkBandWidth;
    }

    /**
     * Replaces the reference, so later changes through the old bean are no longer seen here.
     */
    public void setFileNumRangeBean(FileNumRangeBean fileNumRangeBean) {
        this.fileNumRangeBean = fileNumRangeBean;
    }

    public void setPonResult(int ponResult) {
        this.ponResult = ponResult;
    }

    public void setUplinkBandWidth(int uplinkBandWidth) {
        this.uplinkBandWidth = uplinkBandWidth;
    }

    /**
     * A null fileNumRangeBean prints as "null" rather than throwing, because string concatenation
     * handles null.
     */
    @Override
    public String toString() {
        return "CalcResultsBean{" +
                "deviceResult=" + deviceResult +
                ", ponResult=" + ponResult +
                ", uplinkBandWidth=" + uplinkBandWidth +
                ", downlinkBandWidth=" + downlinkBandWidth +
                ", fileNumRangeBean=" + fileNumRangeBean +
                '}';
    }
}
