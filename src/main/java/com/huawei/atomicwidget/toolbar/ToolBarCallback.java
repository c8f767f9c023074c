/*
 * Declares the click hooks that the toolbar views forward to; each default only logs an info
 * message, so implementers override just the events they handle.
 */
package com.huawei.atomicwidget.toolbar;

import com.huawei.appatomiccbb.logger.SysLogger;

/**
 * ToolBarCallback
 *
 */
public interface ToolBarCallback {
    /**
     * rightTitleOnClick
     */
 default void rightTitleOnClick() {
        SysLogger.get().info("rightOnClick");
    }

    /**
     * rightIconOnClick
     */
  default  void rightIconOnClick() {
        SysLogger.get().info("rightIconOnClick");
    }

    /**
     * rightMenuItemOnClick
     *
     * @param pos pos
     */
  default void rightMenuItemOnClick(int pos) {
        SysLogger.get().info("rightMenuItemOnClick");
    }
}
