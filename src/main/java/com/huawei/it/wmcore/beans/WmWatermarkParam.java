package com.huawei.it.wmcore.beans;

/**
 * 水印参数
 */
public class WmWatermarkParam {
    /**
     * 是否开启水印
     */
    public boolean showWaterMark;
    /**
     * 水印内容
     */
    public String waterText;
    /**
     * 水印颜色
     */
    public String waterTextColor;
    /**
     * 水印字体大小
     */
    public int waterTextSize;

    /**
     * 初始化水印基本属性
     * @param showWaterMark 是否开启
     * @param waterText     水印内容
     * @param waterTextSize 文字大小
     * @param waterTextColor    颜色
     */
    public WmWatermarkParam(boolean showWaterMark , String waterText , int waterTextSize , String waterTextColor) {
        // Values are stored exactly as given. A zero size, empty text or null color is not
        // rejected here.
        this.showWaterMark = showWaterMark;
        this.waterText = waterText;
        this.waterTextSize = waterTextSize;
        this.waterTextColor = waterTextColor;
    }
}
