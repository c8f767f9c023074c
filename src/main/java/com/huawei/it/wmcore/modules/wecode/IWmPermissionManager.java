package com.huawei.it.wmcore.modules.wecode;

import android.app.Activity;

import com.huawei.it.wmcore.callback.IWmCallBack;
import com.huawei.it.wmcore.modulebus.IWmModule;
import com.huawei.it.wmcore.permission.WmPermissionScope;
import com.huawei.it.wmcore.permission.WmRequestScopeParams;

import java.util.List;

/**
 * 权限管理器模块
 */
public interface IWmPermissionManager extends IWmModule {

    /**
     * 注册scope
     */
    void registerScope(final WmPermissionScope scope);

    /**
     * 请求
     */
    void requestScope(final Activity activity, final WmRequestScopeParams param, final IWmCallBack<Boolean> callBack);

    /**
     * 小程序是否含有Scope
     */
    boolean hasScope(final String wmId, final String scopeId);

    /**
     * 获取所有注册的Scope
     */
    List<String> getAllScope();

    /**
     * 查询小程序配置,获取当前小程序申请使用指定scope
     */
    List<String> queryScope(final String wmId);

    /**
     * 获取小程序已申请使用的列表
     */
    List<String> queryAppliedScope(final String wmId);

    /**
     * 删除小程序scope
     */
    void removeScope(final String wmId, final String scopeId);

    /**
     * 通过scopeID查找
     */
    WmPermissionScope getScopeById(final String scopeId);
}
