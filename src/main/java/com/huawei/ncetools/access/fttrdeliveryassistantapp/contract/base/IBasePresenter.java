package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base;

/**
 * Typed view accessor; PresenterBase pairs it with IPresenterContract.register, which supplies the
 * value.
 */
interface IBasePresenter<V extends IViewContract> {

    /**
     * Get linked view UI
     * 获取关联view 操作UI
     *
     * @return View interface 使用
     */
    V getView();
}
