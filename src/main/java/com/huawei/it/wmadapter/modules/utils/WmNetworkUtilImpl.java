/*
 * Reports the current network type as the string returned by PxNetworkUtils.getNetworkType. It
 * keeps no state, and canDestroy returns false.
 */
package com.huawei.it.wmadapter.modules.utils;

import com.huawei.cbg.phoenix.https.common.PxNetworkUtils;
import com.huawei.it.wmcore.modules.utils.IWmNetworkUtil;

public class WmNetworkUtilImpl implements IWmNetworkUtil {
    @Override
    public void destroy() {

    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public String getNetworkType() {
        return PxNetworkUtils.getNetworkType();
    }
}
