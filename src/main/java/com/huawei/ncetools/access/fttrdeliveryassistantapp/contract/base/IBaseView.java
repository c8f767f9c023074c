package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base;

/**
 * base view Func description
 * 基础view 方法
 *
 */
public interface IBaseView<P extends IPresenterContract> {
    /**
     * 注册P层获取关联UI方法
     *
     * @return pres接口模板
     */
    Class<? extends P> registerPresenter();

}
