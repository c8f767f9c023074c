/*
 * Callback that receives a list of configuration beans and writes the downlink ratio of the first
 * bean whose device type equals the held product's into a shared AtomicInteger. If no bean
 * matches, the integer keeps its earlier value. The caller reads ratioResult after the callback
 * has run.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.FileProductBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.OtherConfigBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.common.db.entity.OtherConfigurationCallBack;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * CascadingRelationCallback
 */
public final class CascadingRelationCallback implements OtherConfigurationCallBack {
    public final FileProductBean productBean;
    /**
     * Holds the result for the caller. It is only written when a matching device type is found.
     */
    public final AtomicInteger ratioResult;

    public CascadingRelationCallback(FileProductBean productBean, AtomicInteger ratioResult) {
        this.productBean = productBean;
        this.ratioResult = ratioResult;
    }

    @Override
    public final void cascadingRelationCallBack(List<OtherConfigBean> otherConfigBeans) {
        // The product's device type is the receiver of equals, so a bean with a null device type
        // simply does not match.
        otherConfigBeans.stream()
        .filter(otherConfigBean -> productBean.getDeviceType().equals(otherConfigBean.getDeviceType()))
        .findFirst().ifPresent(configBean -> ratioResult.set(configBean.getDownlinkRatioNum()));
    }
}
