package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IPresenterContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;

import java.util.List;

/**
 * Contract for the product detail of the pre-sales introduction.
 */
public interface IPresaleIntroduceDetail {
    interface IProductDetailPresenter extends IPresenterContract {
        /**
         * productType
         * @param productType productType
         */
        void updateProductDetail(String productType);
    }

    interface IProductDetailView extends IViewContract {
        /**
         * 更新
         * @param productList productList
         * @param isUpdate isUpdate
         */
        void updateView(List<String> productList, boolean isUpdate);
    }
}
