package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;

import java.util.List;

/**
 * A top-level interface despite the $ in its name; always refer to it by this full name.
 */
public interface IPresaleIntroduceDetail$IProductDetailView extends IViewContract {
    /**
     * 更新
     * @param productList productList
     * @param isUpdate isUpdate
     */
    void updateView(List<String> productList, boolean isUpdate);
}
