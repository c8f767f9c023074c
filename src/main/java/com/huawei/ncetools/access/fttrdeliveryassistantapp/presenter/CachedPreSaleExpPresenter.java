/*
 * Shows the product introductions held in the static ProductDataLoader.productIntroductions list
 * in the pre-sale view. expandData reads that list on an application pool thread. It then posts
 * showPreSaleData to the activity's UI thread, which passes the same list reference to
 * view.updateView without copying or filtering it.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.PresenterBase;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IPreSaleExpContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.util.ProductDataLoader;

import java.util.List;

/**
 * 产品展示界面presenter实现
 */
public final class CachedPreSaleExpPresenter extends PresenterBase<IPreSaleExpContract.IExpandView>
        implements IPreSaleExpContract.IExpandPresenter {
    public final void showPreSaleData(List productIntroductionBeans){
        view.updateView(productIntroductionBeans);
    }

    public final void loadCachedData() {
        List productIntroductions = ProductDataLoader.productIntroductions;
        view.getBaseActivity().runOnUiThread(()->showPreSaleData(productIntroductions));
    }

    @Override
    public final void expandData() {
        BaseApplication.getInstance().getThreadPool().execute(this::loadCachedData);
    }
}
