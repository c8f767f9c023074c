/*
 * Timer that remembers whether cancel was called, exposing it through isCancelled.
 */
package com.huawei.cit.suspend;

import java.util.Timer;

/**
 * 定时器取消状态跟踪
 */
class CancelTrackingTimer extends Timer {

    private boolean cancelled;

    public CancelTrackingTimer(boolean isDaemon) {
        super(isDaemon);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Set only after the base cancel returns.
        cancelled = true;
    }
}
