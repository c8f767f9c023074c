package com.huawei.cbg.phoenix.push;

import com.huawei.hms.push.RemoteMessage;

import java.util.Map;

/**
 * HMS push
 *
 */
public interface IPhxHuaweiPush extends IPhxPush {

    /**
     * 添加消息处理器
     *
     * @param name 处理器名称
     * @param handler 消息处理器
     */
    void addHmsMessageHandler(String name, IPhxHmsMessageHandler handler);

    /**
     * 获取AAid
     *
     * @return String
     */
    String getAAId();

    /**
     * 获取 AppId
     *
     * @return AppId
     */
    String getAppId();

    /**
     * get hms message hander map
     *
     * @return hander map
     */
    Map<String, IPhxHmsMessageHandler> getHmsMessageHandlerMap();

    /**
     * set new push token
     *
     * @param token token
     */
    void onNewToken(String token);

    /**
     * 用于发送消息
     *
     * @param remoteMessage 消息
     */
    void send(RemoteMessage remoteMessage);

}
