/*
 * Serializable settings for a scan screen: the scan mode and code type, the recognition area size,
 * the maximum number of codes, and title, list and button visibility. The constructor gives every
 * field a default, so a new instance can be used without calling any setter. Setters store values
 * as given and do not check ranges or nulls.
 */
package com.huawei.cbg.phoenix.hms.scan.bean;

import java.io.Serializable;

public class PhxScanOption implements Serializable {
    /**
     * Fixed so that Java serialization does not derive an ID from the class shape, and data
     * written earlier still reads back after compatible field changes.
     */
    private static final long serialVersionUID = 9145604328635265833L;
    private PhxScanMode scanMode; // 扫描模式
    private String tipMsg; // 提示语
    private PhxScanType scanType; // 扫描类型
    /**
     * Width and height of the recognition area, both 240 by default.
     */
    private int scanWidth; // 识别区域宽度
    private int scanHeight; // 识别区域高度
    /**
     * Number of codes to scan, 10 by default.
     */
    private int scanTotal; // 扫描码数量
    private boolean isShowScanList; // 是否展示扫描列表
    private boolean isShowCompleteButton; // 是否展示完成按钮

    private boolean isShowTitle; // 是否展示扫一扫的标题
    private String title; // 扫一扫 标题栏

    /**
     * False by default; when true, codes are not scanned from album pictures.
     */
    private boolean onlyFromCamera; // 参数可以控制手机不扫描相册的二维码图片

    /**
     * Defaults: single-code mode, QR code type, 240 x 240 area, a total of 10, scan list and
     * complete button shown, title hidden, and empty tip and title.
     */
    public PhxScanOption() {
        this.scanMode = PhxScanMode.MODE_SINGLE;
        this.tipMsg = "";
        this.scanType = PhxScanType.TYPE_QR_CODE;
        this.scanWidth = 240;
        this.scanHeight = 240;
        this.scanTotal = 10;

        this.isShowScanList = true;
        this.isShowCompleteButton = true;

        this.isShowTitle = false;
        this.title = "";

        this.onlyFromCamera = false;
    }

    public int getScanHeight() {
        return scanHeight;
    }

    public PhxScanMode getScanMode() {
        return scanMode;
    }

    public int getScanTotal() {
        return scanTotal;
    }

    public PhxScanType getScanType() {
        return scanType;
    }

    public int getScanWidth() {
        return scanWidth;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOnlyFromCamera() {
        return onlyFromCamera;
    }

    public boolean isShowCompleteButton() {
        return isShowCompleteButton;
    }

    public boolean isShowScanList() {
        return isShowScanList;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setOnlyFromCamera(boolean onlyFromCamera) {
        this.onlyFromCamera = onlyFromCamera;
    }

    public void setScanHeight(int scanHeight) {
        this.scanHeight = scanHeight;
    }

    /**
     * Null is accepted and replaces the MODE_SINGLE default.
     */
    public void setScanMode(PhxScanMode scanMode) {
        this.scanMode = scanMode;
    }

    /**
     * Zero or negative values are stored as given.
     */
    public void setScanTotal(int scanTotal) {
        this.scanTotal = scanTotal;
    }

    public void setScanType(PhxScanType scanType) {
        this.scanType = scanType;
    }

    public void setScanWidth(int scanWidth) {
        this.scanWidth = scanWidth;
    }

    public void setShowCompleteButton(boolean showCompleteButton) {
        isShowCompleteButton = showCompleteButton;
    }

    public void setShowScanList(boolean showScanList) {
        isShowScanList = showScanList;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
