/*
 * Holds the shared result and option wrapper types for bridge calls, plus helpers that turn a JSON
 * parameter string into those types through WmJsonUtil.
 */
package com.huawei.it.wmbridge.jsobject.base;

import com.huawei.it.wmcore.utils.WmJsonUtil;

/**
 * 只定义一些基类及公共结果
 */
public class WMBase {
    public static class Option<T> {
        public T option;
    }

    public static class ErrorResult {
        public int errorCode;
        public String errorMessage;
    }

    public static class StatusResult {
        public String status;

        public StatusResult(String status) {
            this.status = status;
        }
    }

    public static final StatusResult STATUS_SUCCESS = new StatusResult("success");
    public static final StatusResult STATUS_FAILED = new StatusResult("failed");

    public static class ProgressResult {
        public int progress;
    }

    /**
     * Parses the JSON into the given Option subclass and returns only its inner option value, cast
     * unchecked to the caller's type O. It returns null when parsing gives null.
     */
    public static <O> O parseJsbOption(String param, Class<? extends Option> optionClass) {
        Option option = WmJsonUtil.fromJson(param, optionClass);
        if (option != null) {
            return (O) option.option;
        }
        return null;
    }

    public static <P> P parseJsbParam(String param, Class<P> paramClass) {
        return WmJsonUtil.fromJson(param, paramClass);
    }

}
