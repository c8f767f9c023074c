package com.huawei.anyoffice.sdk.utils;

/**
 * config枚举管理
 */
public enum ConfigKey {
    /**
     * monStatus: 移动端日志的状态
     */
    MON_STATUS("monStatus"),

    /**
     * isScreenShotLog: 截图日志的状态
     */
    IS_SCREEN_SHOT_LOG("isScreenShotLog"),

    /**
     * mailPolicySwitch: 邮件策略开关
     */
    MAIL_POLICY_SWITCH("mailPolicySwitch"),

    /**
     * mailPolicyUrl: 邮件策略地址
     */
    MAIL_POLICY_URL("mailPolicyUrl"),

    /**
     * mqsUrl: mqs服务端地址
     */
    MQS_URL("mqsUrl"),

    /**
     * tokenUrl: 服务端鉴权地址
     */
    TOKEN_URL("tokenUrl"),

    /**
     * isPolicyUrl
     */
    IS_POLICY_URL("isPolicyUrl"),

    /**
     * updatePolicyPeriod: 轮询xPolicy的周期（分钟）
     */
    UPDATE_POLICY_PERIOD("updatePolicyPeriod"),

    /**
     * xPolicyUrl: xPolicy地址
     */
    X_POLICY_URL("xPolicyUrl");

    /**
     * Key as it appears in the policy's "auditPolicy" object; Config.getConfig looks values up by
     * this string, so changing it breaks the match with server data.
     */
    private final String name;

    ConfigKey(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
