package com.huawei.cbg.phoenix.login.logic.bean;

/**
 * Outcome of the second-factor sign-in screen: code 1 for success, 2 when the user cancelled,
 * with a message.
 */
public class PhxSFLoginInfo {
    private final int code;

    private final String msg;

    public PhxSFLoginInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
