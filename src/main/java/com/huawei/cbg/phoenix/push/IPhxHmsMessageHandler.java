package com.huawei.cbg.phoenix.push;

import android.content.Context;

import androidx.annotation.Keep;

import com.huawei.hms.push.RemoteMessage;

/**
 * 消息处理器
 *
 */
@Keep
public interface IPhxHmsMessageHandler {

    /**
     * 收到了数据消息。消息体存储在RemoteMessage中。
     *
     * @param remoteMessage 消息
     */
    void onMessageReceived(Context context, RemoteMessage remoteMessage);

    /**
     * 收到新的push token时调用。
     *
     * @param token token
     */
    void onNewToken(Context context, String token);

}
