/*
 * Event-bus event that hands a newly issued push token to subscribers, as the String payload of
 * PhxBusBaseEvent.
 */
package com.huawei.cbg.phoenix.push.events;

import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent;

/**
 * PhxNewPushTokenEvent：推送Token更新事件
 *
 */
public class PhxNewPushTokenEvent extends PhxBusBaseEvent<String> {
    /**
     * PhxNewPushTokenEvent构造器
     *
     * @param token 推送Token
     */
    public PhxNewPushTokenEvent(String token) {
        super(token);
    }
}
