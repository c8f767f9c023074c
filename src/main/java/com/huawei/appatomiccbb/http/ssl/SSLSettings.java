package com.huawei.appatomiccbb.http.ssl;

/**
 * ssl校验常量类
 */
public final class SSLSettings {

    /**
     * 证书有效性校验失败
     */
    public static final String CERTIFICATE_VALID_FAILD = "certificate_valid_faild";

    /**
     * 证书过期
     */
    public static final String CERTIFICATE_EXPIRED = "certificate_expired";

    /**
     * 证书吊销
     */
    public static final String CERTIFICATE_REVOKED = "certificate_revoked";

    /**
     * 证书异常
     */
    public static final String CERTIFICATE_UNUSUAL = "certificate_unusual";
}
