/*
 * Holds the watermark settings applied when taking a photo: text, color, size, rotation, an on/off
 * flag and the phone orientation at capture. It has only plain getters and setters and is
 * Serializable, so it can be passed in serialized form.
 */
package com.huawei.it.wmcore.beans.db;

import java.io.Serializable;

/**
 * 拍照时添加的描述该照片密级的水印参数
 */
public class WmSecurityPhotoParams implements Serializable {
    /**
     * Kept fixed so that serialized instances stay readable while the field set is unchanged.
     */
    private static final long serialVersionUID = -1182326863140394832L;
    /**
     * 水印文字内容
     */
    private String textContent;
    /**
     * 水印旋转角度
     */
    private double rotation;
    /**
     * Whether a watermark is drawn; it stays false unless set.
     */
    private boolean needWaterMark;
    /**
     * 设置水印字体颜色
     */
    private String textColor;
    /**
     * 设置水印字体大小
     */
    private double textSize;
    /**
     * 拍照时的手机方向
     */
    private int orientation;

    public int getOrientation() {
        return orientation;
    }

    public double getRotation() {
        return rotation;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextContent() {
        return textContent;
    }

    public double getTextSize() {
        return textSize;
    }

    public boolean isNeedWaterMark() {
        return needWaterMark;
    }

    public void setNeedWaterMark( boolean needWaterMark ) {
        this.needWaterMark = needWaterMark;
    }

    public void setOrientation( int orientation ) {
        this.orientation = orientation;
    }

    /**
     * Stored as given, with no range or unit enforced here.
     */
    public void setRotation( double rotation ) {
        this.rotation = rotation;
    }

    public void setTextColor( String textColor ) {
        this.textColor = textColor;
    }

    public void setTextContent( String textContent ) {
        this.textContent = textContent;
    }

    public void setTextSize( double textSize ) {
        this.textSize = textSize;
    }
}
