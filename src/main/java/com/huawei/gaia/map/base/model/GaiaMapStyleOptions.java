/*
 * Holds a custom map style string and a switch for it. The switch starts true, so a new instance
 * is enabled with a null style until setStyle is called, and both setters return this for
 * chaining.
 */
package com.huawei.gaia.map.base.model;

/**
 * 地图样式配置
 */
public class GaiaMapStyleOptions {

    /**
     * 是否开启自定义地图样式
     */
    private boolean isEnable = true;

    /**
     * 样式
     */
    private String style;

    public GaiaMapStyleOptions() {
    }

    public String getStyle() {
        return style;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public GaiaMapStyleOptions setEnable(boolean enable) {
        isEnable = enable;
        return this;
    }

    public GaiaMapStyleOptions setStyle(String style) {
        this.style = style;
        return this;
    }

    @Override
    public String toString() {
        return "GaiaMapStyleOptions{" +
                "isEnable=" + isEnable +
                ", style='" + style + '\'' +
                '}';
    }
}
