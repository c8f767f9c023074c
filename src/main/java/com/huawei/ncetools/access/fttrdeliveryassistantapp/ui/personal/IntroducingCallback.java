package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal;

/**
 * 提示弹框
 *
 */
public interface IntroducingCallback {
    /**
     * 点击查看引导
     *
     * @param uuid uuid
     */
    default void openIntroducingCallback(String uuid) {
    }
}
