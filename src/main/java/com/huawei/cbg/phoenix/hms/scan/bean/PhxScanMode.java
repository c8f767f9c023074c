package com.huawei.cbg.phoenix.hms.scan.bean;

/**
 * 扫一扫：扫码模式
 *
 */
public enum PhxScanMode {
    /**
     * 单码扫描
     */
    MODE_SINGLE,

    /**
     * 多码扫描
     */
    MODE_MULTIPLE
}
