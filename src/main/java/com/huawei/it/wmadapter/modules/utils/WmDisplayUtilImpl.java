/*
 * Reports screen facts to the core. Real screen width and height come from PhxDisplayInfo, and the
 * fold check comes from PhxHwDisplayModeUtils.isFold. No state is kept, destroy does nothing and
 * canDestroy returns false.
 */
package com.huawei.it.wmadapter.modules.utils;

import com.huawei.cbg.phoenix.util.PhxDisplayInfo;
import com.huawei.cbg.phoenix.util.PhxHwDisplayModeUtils;
import com.huawei.it.wmcore.modules.utils.IWmDisplayUtil;

public class WmDisplayUtilImpl implements IWmDisplayUtil {
    @Override
    public void destroy() {

    }

    @Override
    public boolean canDestroy() {
        return false;
    }

    @Override
    public int getRealScreenHeight() {
        return PhxDisplayInfo.getRealScreenHeight();
    }

    @Override
    public int getRealScreenWidth() {
        return PhxDisplayInfo.getRealScreenWidth();
    }

    @Override
    public boolean isFoldable() {
        return PhxHwDisplayModeUtils.isFold();
    }
}
