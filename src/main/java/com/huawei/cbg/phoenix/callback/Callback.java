package com.huawei.cbg.phoenix.callback;

/**
 * Result of an asynchronous Phoenix call: exactly one of the two methods is called.
 *
 * @param <T> type of the result
 */
public interface Callback<T> {
    /**
     * The call succeeded.
     *
     * @param t the result
     */
    void onSuccess(T t);

    /**
     * The call failed.
     *
     * @param errorCode    error code
     * @param errorMessage error text
     */
    void onFailure(int errorCode, String errorMessage);
}
