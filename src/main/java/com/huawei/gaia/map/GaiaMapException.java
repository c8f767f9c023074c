/*
 * Checked exception that carries a numeric error code alongside its message; callers read the code
 * back through getCode.
 */
package com.huawei.gaia.map;

/**
 * @file GaiaMapException.java
 * @brief 第三方地图异常接口
 */
public class GaiaMapException extends IllegalAccessException {
    private final int code;
    public GaiaMapException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
