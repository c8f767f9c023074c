/*
 * Pairs a main-screen view contract and presenter contract that add no methods of their own, so
 * each carries only the base view and presenter operations.
 */
package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IPresenterContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.IViewContract;

public interface IMainContract {
    /**
     *  MainView
     *
     */
    interface IMainView extends IViewContract {
    }

    /**
     * IMainPresenter
     *
     */
    interface IMainPresenter extends IPresenterContract {
    }
}
