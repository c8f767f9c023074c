/*
 * Holds one element of the cascadingRelation array in a product's otherConfiguration JSON, built
 * by GsonUtil.fromArrToBean in ParserOtherConfiguration. It pairs a device type with a suggested
 * downlink ratio number and a prompt text.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity;

/**
 * 其他配置
 *
 */
public class OtherConfigBean {
    /**
     * 设备的类型
     */
    private String deviceType;

    /**
     * 建议的下联比例数
     */
    private int downlinkRatioNum;
    /**
     * 提示语
     */
    private String achedText;

    public String getDeviceType() {
        return deviceType;
    }

    public int getDownlinkRatioNum() {
        return downlinkRatioNum;
    }

    public String getAchedText() {
        return achedText;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDownlinkRatioNum(int downlinkRatioNum) {
        this.downlinkRatioNum = downlinkRatioNum;
    }

    public void setAchedText(String achedText) {
        this.achedText = achedText;
    }
}
