/*
 * Names the server groups that requests are routed to. getServerType turns a service name string
 * into one of these constants, and COMMON is the fallback.
 */
package com.huawei.appatomiccbb.http;

import com.huawei.appatomiccbb.utils.EmptyUtils;

/**
 * 用于不同的服务调用不同服务器的区分
 *
 */
public enum ServerType {
    /**
     * fttr相关
     */
    FTTR("fttr"),
    /**
     * 开通相关
     */
    COMMISSION("commission"),
    /**
     * 勘测设计相关
     */
    SURVEYANDDESIGN("surveyAndDesign"),
    /**
     * adt相关
     */
    ADT("adt"),
    /**
     * 公共数据
     */
    COMMON("common");

    /**
     * 服务类型
     */
    public static final String SERVER_TYPE = "serverType";
    private String serverName;

    ServerType(String serverName) {
        this.serverName = serverName;
    }

    /**
     * 根据服务器类型获取接口服务器, 默认返回COMMON
     *
     * @param serverType 服务器类型
     * @return {@link ServerType}
     */
    public static final ServerType getServerType(String serverType) {
        // Empty input and any name that matches no constant both resolve to COMMON. Matching uses
        // case-sensitive equals, so "surveyAndDesign" gives SURVEYANDDESIGN but "surveyanddesign"
        // gives COMMON.
        if (EmptyUtils.isEmpty(serverType)) {
            return COMMON;
        }
        for (ServerType type : ServerType.values()) {
            if (type.getServerName().equals(serverType)) {
                return type;
            }
        }
        return COMMON;
    }

    /**
     * 获取服务名称
     *
     * @return {@link String}
     */
    public String getServerName() {
        return serverName;
    }
}
