/*
 * Event-bus message that carries the newly chosen bottom navigation tab as a nullable Integer.
 */
package com.huawei.partner360phone.mvvmApp.event;

import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent;

import org.jetbrains.annotations.Nullable;

/**
 * 底部导航栏改变事件
 */
public final class BottomTabChangeEvent extends PhxBusBaseEvent<Integer> {
    public BottomTabChangeEvent(@Nullable Integer t) {
        super(t);
    }
}
