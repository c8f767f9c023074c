package com.huawei.ncetools.access.fttrdeliveryassistantapp.contract.base;

/**
 *
 * 内部操作
 *
 */
public interface IPresenterContract {

    /**
     * 注册需要使用的View接口
     *
     * @param viewInterface 接口模板
     */
    void register(IViewContract viewInterface);
}
