/*
 * Shared numeric constants: response status codes, the random-string length and Android OS target
 * used by request signing, and defaults for probe timeout, failure count and switch-back window.
 */
package com.huawei.mag.romapi.constant;

public class Constant {
    public static final int TIMEOUT_EXCEPTION_CODE = 502;
    public static final int UNKNOWN_EXCEPTION_CODE = 500;
    public static final int SUCCESS = 200;
    public static final int RANDOM_LEN = 16;
    public static final int OS_TARGET_ANDROID = 0;

    public static final int DEFAULT_PROBE_TIMEOUT = 5;
    public static final int DEFAULT_MAX_FAIL_COUNT = 3;
    public static final int DEFAULT_SWITCH_BACK_TIME_WINDOW = 600;
}
