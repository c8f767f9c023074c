package com.huawei.cbg.phoenix.hms.scan.bean;

/**
 * 扫一扫：扫码类型
 *
 */
public enum PhxScanType {
    /**
     * 二维码
     */
    TYPE_QR_CODE, // 二维码

    /**
     * 条形码
     */
    TYPE_BARCODE // 条形码
}
