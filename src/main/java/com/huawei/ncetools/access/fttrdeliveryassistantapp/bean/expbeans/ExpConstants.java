/*
 * Groups shared constants: string keys and device type codes, optical levels, upper input limits,
 * and integer view type codes. The class is final and its only constructor is private and just
 * logs, so it cannot be instantiated from outside.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.expbeans;

import com.huawei.appatomiccbb.logger.SysLogger;

public final class ExpConstants {
    /**
     * The string values, not the constant names, are what code using these constants sees, so
     * editing a literal such as "isFristPrice" changes the key for every user, while renaming a
     * constant does not.
     */
    public static final String IS_FRIST_SETTING_PRICE = "isFristPrice";
    public static final String REPLACE_SELECTED_DEVICE = "replaceSelectedDevice";
    public static final String INTRODUCE_IS_LINK = "introduceIsLink";
    public static final String INTRODUCE_NAME = "introduceName";
    public static final String PROJECT_NAME = "projectName";
    public static final String PRODUCT_NAME = "productName";
    public static final String DEVICE_TYPE = "deviceType";
    public static final String DEVICE_TYPE_SPLITTER = "optical_splitter";
    public static final String DEVICE_TYPE_SOCKET = "access_optical_socket";
    public static final String IS_RECALCULATE = "isRecalculate";
    public static final String DEVICE_B610_POE = "onu_b610_ed";
    public static final String DEVICE_B610_NOPOE = "onu_b610_s";
    public static final String DEVICE_B671 = "ap_b671";
    public static final String FTTR_SERVICE_TYPE = "fttrServiceType";
    /**
     * OLT接入端口数量为1
     */
    public static final int OLT_NUM = 1;
    /**
     * 一级光交级别
     */
    public static final int LEVEL_OPTICAL_L1 = 1;
    /**
     * 二级光交级别
     */
    public static final int LEVEL_OPTICAL_L2 = 2;
    /**
     * Shared lower bound of 0, declared next to the upper limits that follow.
     */
    public static final int MIN_VALUE = 0;
    /**
     * AGV车辆最大接入数量
     */
    public static final int AGV_CAR_MAX = 1000;
    /**
     * 生产关键业务
     */
    public static final int KEY_BUSSINESS_MAX = 2000;
    /**
     * 通用生产业务
     */
    public static final int COMMON_BUSSINESS_MAX = 2000;
    /**
     * 其他接入数量
     */
    public static final int OTHRE_MAX = 2000;
    /**
     * 厂区最大面积
     */
    public static final int AREA_MAX = 100000;
    /**
     * 人数接入最大限制
     */
    public static final int PEOPLE_MAX = 1000;

    /**
     * The view type codes take the distinct values 5, 3, 1, 6 and 4; any new code needs an unused
     * value so that view types stay distinguishable.
     */
    public static final int SPLIT_LINE = 5;
    public static final int NUMBER_DEVICES_VIEW = 3;
    public static final int TITLE_VIEW = 1;
    public static final int CONDFIG_VIEW = 6;
    public static final int OTHER_VIEW = 4;

    /**
     * Private, so the class cannot be constructed from outside; the body only writes a log line.
     */
    private ExpConstants() {
        SysLogger.get().info("ExpConstants ");
    }
}
