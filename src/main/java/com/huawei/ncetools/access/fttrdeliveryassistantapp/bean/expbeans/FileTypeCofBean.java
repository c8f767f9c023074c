/*
 * Settings for one file type: up and down concurrency as floats, up and down required widths as
 * ints, and a topology icon id and type as strings, all read through getters only.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans;

/**
 * With no setters or constructor parameters, a new instance reports 0 for the numbers and null for
 * the strings.
 */
public class FileTypeCofBean {
    /**
     * 文件类型
     */
    private String type;
    /**
     * 上联并发
     */
    private float upConcurrency;
    /**
     * 下行并发
     */
    private float downConcurrency;
    /**
     * 上行需宽
     */
    private int upWidthNeed;
    /**
     * 下行需宽
     */
    private int downWidthNeed;
    /**
     * 拓扑图对应ICON ID
     */
    private String topologyIconId;
    /**
     * 拓扑图对应ICON name
     */
    private String topologyIconType;

    public float getDownConcurrency() {
        return downConcurrency;
    }

    public int getDownWidthNeed() {
        return downWidthNeed;
    }

    public String getTopologyIconId() {
        return topologyIconId;
    }

    public String getTopologyIconType() {
        return topologyIconType;
    }

    public String getType() {
        return type;
    }

    /**
     * In Java, multiplying this float by an int width need gives a float, so an integer result
     * needs an explicit cast or rounding.
     */
    public float getUpConcurrency() {
        return upConcurrency;
    }

    public int getUpWidthNeed() {
        return upWidthNeed;
    }
}
