/*
 * Takes a list of cascading-relation config entries and copies the downlink ratio of the first
 * entry whose device type equals the product bean's device type into the presenter's defaultRatio.
 * If no entry matches, the presenter keeps its earlier value.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.OtherConfigBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.OtherConfigurationCallBack;

import java.util.List;

public final class DownlinkRatioCallBack implements OtherConfigurationCallBack {
    public final FileProductBean productBean;
    public final CalcProductPresenter presenter;

    public DownlinkRatioCallBack(CalcProductPresenter calcProductPresenter, FileProductBean fileProBean) {
        presenter = calcProductPresenter;
        productBean = fileProBean;
    }

    @Override
    public void cascadingRelationCallBack(List<OtherConfigBean> cascadingRelationList) {
        // Only the first match counts, so later entries with the same device type are ignored.
        cascadingRelationList.stream()
                .filter(item -> productBean.getDeviceType().equals(item.getDeviceType()))
                .findFirst()
                .ifPresent(deft -> presenter.defaultRatio = deft.getDownlinkRatioNum());
    }
}
