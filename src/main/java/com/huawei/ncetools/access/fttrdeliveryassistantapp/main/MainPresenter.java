package com.huawei.ncetools.access.fttrdeliveryassistantapp.main;

import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.IMainContract;
import com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base.PresenterBase;

/**
 * MainPresenter
 */
public final class MainPresenter
        extends PresenterBase<IMainContract.IMainView>
        implements IMainContract.IMainPresenter {
}
