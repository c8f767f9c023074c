package com.huawei.it.wmcore.utils;

/**
 * <p>
 * 风格化错误信息的工具
 */
public class WmErrorUtil {

    /**
     * 格式化错误信息
     * @param method         方法的key
     * @param code           errorCode
     * @param message        错误描述
     * @return 代格式的错误信息
     */
    public static String formatErrMessage(String method, int code, String message) {
        // For example, ("open", 1001, "denied") gives "open, code is:1001, message is:denied". A
        // null part prints as "null".
        return method + ", code is:" + code + ", message is:" + message;
    }

}
