package com.huawei.cbg.phoenix.phoenixfilepicker.interfaces;

/**
 * 媒体时长回调
 *
 */
public interface PhxMediaDurationCallback {
    /**
     * 成功回调
     *
     * @param duration 媒体时长
     * @param text 媒体时长文本
     */
    void onResponse(int duration, String text);

    /**
     * 失败回调
     *
     * @param th 异常信息
     */
    void onFailure(Throwable th);
}
