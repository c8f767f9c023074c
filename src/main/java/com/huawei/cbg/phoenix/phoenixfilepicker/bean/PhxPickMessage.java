package com.huawei.cbg.phoenix.phoenixfilepicker.bean;

/**
 * Event the picker's screens send each other over the event bus: a code saying what happened to
 * a file (for example 102: a selected file was removed) and the file it happened to.
 *
 * @param <T> type of the data
 */
public class PhxPickMessage<T> {
    private final int code;

    private final T data;

    private final String flag;

    public PhxPickMessage(int code, T data) {
        this(code, data, null);
    }

    /**
     * @param flag for code 101: "+" when the file was checked, "-" when unchecked
     */
    public PhxPickMessage(int code, T data, String flag) {
        this.code = code;
        this.data = data;
        this.flag = flag;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }
}
