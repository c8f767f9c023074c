package com.huawei.it.wmcore.modules.wecode;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.huawei.it.wmcore.callback.IWmBridgeManager;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.modulebus.IWmModule;

/**
 * 桥模块
 */
public interface IWmBridge extends IWmModule {

    /**
     * 页面拦截处理
     *
     * @param proxy {@link IWmInnerProxy}
     * @param request WebResourceRequest
     * @return {@link WebResourceResponse}
     */
    WebResourceResponse interceptRequest(final IWmInnerProxy proxy, final WebResourceRequest request);

    /**
     * 初始化桥方法
     */
    IWmBridgeManager initBridgeManager(final IWmInnerProxy proxy);
}
