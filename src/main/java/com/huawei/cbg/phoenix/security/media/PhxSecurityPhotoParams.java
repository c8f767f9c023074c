package com.huawei.cbg.phoenix.security.media;

import androidx.annotation.DrawableRes;

import com.huawei.cbg.phoenix.security.watermark.WMText;

/**
 * 安全拍照功能参数类。
 */
public class PhxSecurityPhotoParams extends WMText {
    /**
     * Fixed serial version; change it only when serialized instances can no longer be read.
     */
    private static final long serialVersionUID = 1060300552525967614L;

    /**
     * 依赖的图片资源
     */
    private int markResource;

    /**
     * 是否需要定位
     */
    private boolean needLocation = false;

    /**
     * 是否要加水印
     */
    private boolean needWaterMark = true;

    /**
     * 是否需要人员标记
     */
    private boolean needPersonMark = false;

    /**
     * 结果码
     */
    private int resultCode = -1;

    /**
     * 摄像头id
     */
    private int cameraId = 0;

    /**
     * 获取打开摄像头的ID。
     *
     * @return 摄像头编号
     */
    public int getCameraId() {
        return cameraId;
    }

    /**
     * 获取依赖图片资源的ID。
     *
     * @return 图片资源的ID
     */
    public int getMarkResource() {
        return markResource;
    }

    /**
     * 获取结果码。
     *
     * @return 结果码
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * 获取是否需要定位。
     *
     * @return 是否需要定位
     */
    public boolean isNeedLocation() {
        return needLocation;
    }

    /**
     * 获取是否需要人员标记。
     *
     * @return 是否需要人员标记
     */
    public boolean isNeedPersonMark() {
        return needPersonMark;
    }

    /**
     * 获取是否需要水印。
     *
     * @return 是否需要添加水印
     */
    public boolean isNeedWaterMark() {
        return needWaterMark;
    }

    /**
     * 设置打开摄像头的ID。
     *
     * @param cameraId 摄像头编号
     */
    public void setCameraId(int cameraId) {
        // Defaults to 0 when never set.
        this.cameraId = cameraId;
    }

    /**
     * 设置依赖图片资源的ID。
     *
     * @param markResource 图片资源的ID
     */
    public void setMarkResource(@DrawableRes int markResource) {
        // Defaults to 0 until set; pass a drawable resource id.
        this.markResource = markResource;
    }

    /**
     * 设置是否需要定位。
     *
     * @param needLocation true，需要定位；false，不需要定位。
     */
    public void setNeedLocation(boolean needLocation) {
        // Off by default.
        this.needLocation = needLocation;
    }

    /**
     * 设置是否需要人员标记。
     *
     * @param needPersonMark true，需要人员标记；false，不需要人员标记。
     */
    public void setNeedPersonMark(boolean needPersonMark) {
        // Off by default.
        this.needPersonMark = needPersonMark;
    }

    /**
     * 设置是否需要添加水印。
     *
     * @param needWaterMark true，需要添加水印；false，不需要添加水印。
     */
    public void setNeedWaterMark(boolean needWaterMark) {
        // On by default; it is the only flag that starts out true.
        this.needWaterMark = needWaterMark;
    }

    /**
     * 设置结果码。
     *
     * @param resultCode 结果码
     */
    public void setResultCode(int resultCode) {
        // Defaults to -1 until a result code is stored.
        this.resultCode = resultCode;
    }
}
