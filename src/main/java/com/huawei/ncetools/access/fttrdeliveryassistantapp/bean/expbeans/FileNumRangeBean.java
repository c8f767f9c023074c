/*
 * Read-only range record holding min and max values, uplink and downlink bandwidth, unit, capacity
 * and operator, exposed only through getters.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans;

/**
 * There are no setters and no constructor parameters, so a bean made with new, as CalcResultsBean
 * does, reports 0 for every number and null for unit and operator.
 */
public class FileNumRangeBean {
    /**
     * 最小值
     */
    private int minvalue;
    /**
     * 最大值
     */
    private int maxvalue;
    /**
     * 下行链路带宽
     */
    private int downlinkBandWidth;
    /**
     * 上行链路带宽
     */
    private int uplinkBandWidth;

    /**
     * Both unit and operator default to null.
     */
    private String unit;

    private int capacity;

    private String operator;

    public int getCapacity() {
        return capacity;
    }

    public int getDownlinkBandWidth() {
        return downlinkBandWidth;
    }

    public int getMaxvalue() {
        return maxvalue;
    }

    public int getMinvalue() {
        return minvalue;
    }

    public String getOperator() {
        return operator;
    }

    public String getUnit() {
        return unit;
    }

    public int getUplinkBandWidth() {
        return uplinkBandWidth;
    }

    /**
     * Wraps unit and operator in quotes, so a null unit prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "FileNumRangeBean{" +
                "minvalue=" + minvalue +
                ", maxvalue=" + maxvalue +
                ", downlinkBandWidth=" + downlinkBandWidth +
                ", uplinkBandWidth=" + uplinkBandWidth +
                ", unit='" + unit + '\'' +
                ", capacity=" + capacity +
                ", operator='" + operator + '\'' +
                '}';
    }
}
