package com.huawei.it.wmcore.utils;

import com.huawei.it.wmcore.modulebus.WmModuleLoader;
import com.huawei.it.wmcore.modules.utils.IWmTraceUtil;

/**
 * Trace id for outgoing requests, served by the registered {@link IWmTraceUtil} module.
 */
public class WmTraceUtil {
    public static String getTraceId() {
        return WmModuleLoader.getInstance().getModule(IWmTraceUtil.class).getTraceId();
    }
}
