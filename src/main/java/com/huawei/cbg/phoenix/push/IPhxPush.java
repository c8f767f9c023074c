package com.huawei.cbg.phoenix.push;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.cbg.phoenix.modules.IPhxModule;

/**
 * push manager
 *
 */
public interface IPhxPush extends IPhxModule {
    /**
     * remove push token
     */
    void deleteToken();

    /**
     * remove token
     *
     * @param callback delete callback
     */
    void deleteToken(PhxPushCallback callback);

    /**
     * 获取push token
     *
     * @return current token
     */
    String getToken();

    /**
     * 获取push token
     *
     * @param callback get token callback
     */
    void getToken(Context context, PhxPushCallback callback);

    /**
     * 获取push token
     *
     * @param callback get token callback
     */
    void getToken(Context context, LifecycleOwner lifecycleOwner, PhxPushCallback callback);

    /**
     * 初始化推送
     */
    void initPush(Context context);

    /**
     * 初始化push
     *
     * @param callback push init callback
     */
    void initPush(Context context, PhxPushCallback callback);

    /**
     * 停止接收消息
     */
    void turnOffPush();

    /**
     * 开启接收消息
     */
    void turnOnPush();
}
