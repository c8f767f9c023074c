/*
 * Declares the price-configuration screen contract. The presenter exposes one loading step,
 * initProduct, and the view exposes updataView, which takes the list of PriceBean rows to show.
 * Both sides also inherit the shared base view and presenter operations.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.bean.PriceBean;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IPresenterContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;

import java.util.List;

/**
 * IPriceConfContract
 *
 */
public interface IPriceConfContract {
    /**
     *  PriceConfPresenter
     *
     */
    interface IPriceConfPresenter extends IPresenterContract {
        void initProduct();
    }

    /**
     *  PriceConfView
     *
     */
    interface IPriceConfView extends IViewContract {
        void updataView(List<PriceBean> priceBeans);
    }
}
