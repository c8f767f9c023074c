package com.huawei.cbg.phoenix.push;

/**
 * 推送回调
 *
 */
public interface PhxPushCallback {
    /**
     * 失败回调
     *
     * @param t Throwable
     */
    void onFailure(Throwable t);

    /**
     * 成功回调
     *
     * @param phxPushResponse PhxPushResponse
     */
    void onResponse(PhxPushResponse phxPushResponse);
}
