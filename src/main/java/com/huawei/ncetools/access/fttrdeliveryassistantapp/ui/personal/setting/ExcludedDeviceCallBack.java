/*
 * Forwards the result of an associated-device lookup to PriceConfFragment.applyExcludedDevices,
 * along with a flag fixed at construction: true when applyDefaultDevice started the lookup after a
 * tick, false when loadAssociatedDevices started it during the initial load.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.ui.personal.setting;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.AssociatedDeviceBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.AssociatedDeviceCallBack;

/**
 * 依赖设备查询回调
 */
class ExcludedDeviceCallBack implements AssociatedDeviceCallBack {
    public final PriceConfFragment fragment;
    public final boolean replaceDefault;

    public ExcludedDeviceCallBack(PriceConfFragment priceConfFragment, boolean isDefaultChecked) {
        fragment = priceConfFragment;
        replaceDefault = isDefaultChecked;
    }

    @Override
    public void excludesDeviceCallBack(AssociatedDeviceBean associatedDeviceBean) {
        fragment.applyExcludedDevices(associatedDeviceBean, replaceDefault);
    }
}
