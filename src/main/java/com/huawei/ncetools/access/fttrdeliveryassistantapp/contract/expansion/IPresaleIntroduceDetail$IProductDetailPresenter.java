package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IPresenterContract;

/**
 * The $ is an ordinary identifier character here; this is a top-level interface, not a nested one.
 */
public interface IPresaleIntroduceDetail$IProductDetailPresenter extends IPresenterContract {
    /**
     * productType
     * @param productType productType
     */
    void updateProductDetail(String productType);
}
