/*
 * Loads every stored expansion record through ExpansionInfoDao and shows them in the pre-sale
 * list. expandData logs and queues loadExpandFromDb on the application thread pool. The query runs
 * there, and only the view update is posted back to the UI thread.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.presenter;

import com.huawei.appatomiccbb.appbase.application.BaseApplication;
import com.huawei.appatomiccbb.logger.SysLogger;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.R;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.PresenterBase;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.expansion.IPreSaleExpContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.dao.ExpansionInfoDao;

import java.util.Collections;
import java.util.List;

/**
 * 历史已开通工程presenter实现
 */
public final class DbPreSaleExpPresenter extends PresenterBase<IPreSaleExpContract.IExpandView>
        implements IPreSaleExpContract.IExpandPresenter {
    public final void showPreSaleData(List productIntroductionBeans){
        view.updateView(productIntroductionBeans);
    }

    public final void loadExpandFromDb(){
        List expansionInfos = ExpansionInfoDao.getInstance().queryForAll();
        // A null result shows the version error toast and stops, so the view keeps whatever it
        // showed before; an empty list is still reversed and shown.
        if (null == expansionInfos) {
            view.uiToast(R.string.msg_version_err);
            return;
        }
        Collections.reverse(expansionInfos);
        view.getBaseActivity().runOnUiThread(() -> showPreSaleData(expansionInfos));
    }

    @Override
    public final void expandData() {
        SysLogger.get().info("PreSaleExpPresenter--getExpandData");
        BaseApplication.getInstance().getThreadPool().execute(this::loadExpandFromDb);
    }
}
