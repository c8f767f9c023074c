/*
 * Integer result codes shared across the network and login layers: 0 is success, -1 is unknown,
 * the 1_00xx values cover loading and network or parsing errors, 1_10xx covers login and session
 * errors, and 1_2001 covers Base64 decoding. The underscores are only digit separators.
 */
package com.huawei.cbg.phoenix.https.common;

/**
 * 统一业务结果码
 *
 */
public class PxResultCode {
    public static final int ERROR_UNKNOWN = -1;
    public static final int SUCCESS = 0;

    /**
     * 1_0000 is 10000; it marks loading, not an error, even though it sits in the same range as
     * the network errors.
     */
    public static final int LOADING = 1_0000;
    /**
     * 1000 is a four-digit value, distinct from the five-digit 1_000x codes.
     */
    public static final int ERROR_API_NEED_LOGIN = 1000;


    public static final int ERROR_NO_INTERNET = 1_0001;
    public static final int ERROR_PARSE_EXCEPTION = 1_0002;
    public static final int ERROR_API_UNREACHABLE = 1_0003;
    public static final int ERROR_API_EXCEPTION = 1_0004;
    public static final int ERROR_NETWORK_CER_ERROR = 1_0005;
    public static final int ERROR_NETWORK_CER_PATH_ERROR = 1_0006;
    public static final int ERROR_NETWORK_CONNECT_ERROR = 1_0007;
    /**
     * 1_1008 is 11008, in the same numeric block as the login codes.
     */
    public static final int ERROR_NETWORK_INIT_ERR = 1_1008;

    public static final int ERROR_FACTORY_VALUE_EMPTY_ERR = 1_1010;


    // 登入相关错误
    public static final int ERROR_LOGIN_VERIFY = 1_1001;
    public static final int ERROR_LOGIN_USER_NAME = 1_1002;
    /**
     * 1103 and ERROR_LOGIN_PASSWORD (1_1003, which is 11003) are different values, as are 1105 and
     * 1120 next to the 1_100x codes.
     */
    public static final int ERROR_LOGIN_PSD_ERR = 1103;
    public static final int ERROR_LOGIN_PASSWORD = 1_1003;
    public static final int ERROR_LOGIN_ACCOUNT_ERR = 1105;
    public static final int ERROR_LOGIN_LOCK_ERR = 1120;
    public static final int ERROR_LOGIN_USER_EXPIRED = 1_1004;
    public static final int ERROR_LOGIN_COOKIE_EXPIRED = 1_1005;

    public static final int ERROR_AUTO_LOGIN = 1_1006;
    public static final int ERROR_LOGOUT = 1_1007;

    public static final int ERROR_SUID_EMPTY_ERR = 1_1009;

    public static final int ERROR_DECODE_BASE64_FAILED = 1_2001;

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private PxResultCode() {
        throw new IllegalStateException("Utility class");
    }
}
