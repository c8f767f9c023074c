package com.huawei.it.wmcore.beans;

import com.huawei.it.wmcore.utils.WmJsonUtil;

/**
 * An error reported to the host's global error callback: which module, what, code and message.
 */
public class WmGlobalError {
    private int code;
    private String message;
    private String module;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The error as a JSON object, as the host writes it to its log.
     */
    public String toJson() {
        return WmJsonUtil.toJson(this);
    }
}
