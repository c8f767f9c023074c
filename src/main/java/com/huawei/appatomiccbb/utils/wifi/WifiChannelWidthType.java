/*
 * Maps numeric channel-width codes to a width in MHz and a unit label; getChannelWidthEnum scans
 * every constant for the code and falls back to OTHER_WIFI_WIDTH_TYPE, whose width is 0 and label
 * empty.
 */
package com.huawei.appatomiccbb.utils.wifi;

/**
 * Wifi频率宽带枚举类
 */
public enum WifiChannelWidthType {

    /**
     * Fallback for codes with no constant; e.g. getChannelWidthEnum(7) returns this, so the
     * reported width is 0.
     */
    OTHER_WIFI_WIDTH_TYPE(-1, 0, ""),

    WIFI_20MHZ(0, 20, WifiUtils.WIDTH_UNIT),

    WIFI_40MHZ(1, 40, WifiUtils.WIDTH_UNIT),

    WIFI_80MHZ(2, 80, WifiUtils.WIDTH_UNIT),

    WIFI_160MHZ(3, 160, WifiUtils.WIDTH_UNIT),

    /**
     * Code 4 reports 80 with the label MHZ_PLUS_MHZ, built from WifiUtils.WIDTH_UNIT.
     */
    WIFI_PLUS_80MHZ(4, 80, WifiUtils.WIDTH_UNIT + "_PLUS_" + WifiUtils.WIDTH_UNIT);

    private final int widthIntType;

    private final int channelWidth;

    private final String widthUnit;

    WifiChannelWidthType(int widthIntType, int channelWidth, String widthUnit) {
        this.widthIntType = widthIntType;

        this.channelWidth = channelWidth;

        this.widthUnit = widthUnit;
    }

    /**
     * 通过宽带长数字获取枚举
     *
     * @param value 宽带长数字
     * @return WifiChannelWidthType 枚举
     */
    public static WifiChannelWidthType getChannelWidthEnum(int value) {
        // Linear search; the codes are distinct, so the first match is the only one.
        WifiChannelWidthType[] widthTypes = WifiChannelWidthType.values();
        for (WifiChannelWidthType widthType : widthTypes) {
            if (widthType.getWidthIntType() == value) {
                return widthType;
            }
        }
        return OTHER_WIFI_WIDTH_TYPE;

    }

    public int getChannelWidth() {
        return channelWidth;
    }

    public String getChannelWidthUnit() {
        return widthUnit;
    }

    public int getWidthIntType() {
        return widthIntType;
    }
}
