/*
 * Event-bus message announcing that a collection state changed, with a nullable Boolean payload.
 */
package com.huawei.partner360phone.mvvmApp.event;

import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent;

import org.jetbrains.annotations.Nullable;

/**
 * 收藏改变事件
 */
public final class CollectionChangeEvent extends PhxBusBaseEvent<Boolean> {
    public CollectionChangeEvent(@Nullable Boolean t) {
        super(t);
    }
}
