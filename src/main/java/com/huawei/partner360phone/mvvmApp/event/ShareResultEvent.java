/*
 * Event-bus message reporting whether a share succeeded, with the flag boxed to Boolean.
 */
package com.huawei.partner360phone.mvvmApp.event;

import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent;

/**
 * 分享结果事件
 */
public final class ShareResultEvent extends PhxBusBaseEvent<Boolean> {
    public ShareResultEvent(boolean success) {
        super(success);
    }
}
