package com.huawei.appatomiccbb.appbase;

/**
 * Description:统一注册事件类型
 *
 */

public final class EventNames {

    /**
     * 运维服务器地址变更
     */
    public static final String HTTP_SERVER_CHANGED = "HTTP_SERVER_CHANGED";

}
