/*
 * Module interface that hands callers a trace identifier as a String.
 */
package com.huawei.it.wmcore.modules.utils;

import com.huawei.it.wmcore.modulebus.IWmModule;

/**
 * WMCore Trace
 */
public interface IWmTraceUtil extends IWmModule {
    String getTraceId();
}
