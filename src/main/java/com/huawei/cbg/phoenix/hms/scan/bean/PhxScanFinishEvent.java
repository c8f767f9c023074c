/*
 * Bus event type for scan completion with no payload, so its Void value is null.
 */
package com.huawei.cbg.phoenix.hms.scan.bean;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent;

/**
 * phx-hms-scan 模块扫码完成事件
 */
@Keep
public class PhxScanFinishEvent extends PhxBusBaseEvent<Void> {
    public PhxScanFinishEvent() {
        super(null);
    }
}
