/*
 * Receives HMS push callbacks and passes each one to every handler in the push module's handler
 * map, which is looked up again through PhX.module(IPhxHuaweiPush.class) on each callback. Data
 * messages go straight to the handlers. A new token is first stored in the push module, which may
 * publish a token event, and only then passed to the handlers.
 */
package com.huawei.cbg.phoenix.push;

import androidx.annotation.CallSuper;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.Map;

/**
 * hms消息回调基类
 *
 */
public class PhxHmsMessageService extends HmsMessageService {

    /**
     * 收到了数据消息，分发给已注册的消息处理器。
     *
     * @param remoteMessage 消息
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, IPhxHmsMessageHandler> map = PhX.module(IPhxHuaweiPush.class).getHmsMessageHandlerMap();
        if (map != null) {
            // Each handler gets this service as its Context. A null map means no handlers run, and
            // the message is otherwise dropped.
            for (IPhxHmsMessageHandler handler : map.values()) {
                handler.onMessageReceived(this, remoteMessage);
            }
        }
    }

    /**
     * 收到新的push token，更新并分发给已注册的消息处理器。
     *
     * @param token token
     */
    @Override
    @CallSuper
    public void onNewToken(String token) {
        super.onNewToken(token);
        PhX.module(IPhxHuaweiPush.class).onNewToken(token);
        Map<String, IPhxHmsMessageHandler> map = PhX.module(IPhxHuaweiPush.class).getHmsMessageHandlerMap();
        if (map != null) {
            for (IPhxHmsMessageHandler handler : map.values()) {
                handler.onNewToken(this, token);
            }
        }
    }
}
