/*
 * Supplies the current trace id string from PxTraceUtils.getTraceId. It keeps no state, destroy is
 * empty and canDestroy returns false.
 */
package com.huawei.it.wmadapter.modules.utils;

import com.huawei.cbg.phoenix.log.PxTraceUtils;
import com.huawei.it.wmcore.modules.utils.IWmTraceUtil;

public class WmTraceUtilImpl implements IWmTraceUtil {
    @Override
    public void destroy() {

    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public String getTraceId() {
        return PxTraceUtils.getTraceId();
    }
}
