/*
 * Contract for a provider of bridge APIs: it registers its APIs through the manager into a
 * container, and it can answer WebView resource requests with its own response.
 */
package com.huawei.it.wmbridge.callback;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.huawei.it.wmbridge.manager.WmApiContainer;
import com.huawei.it.wmbridge.manager.WmBridgeManager;
import com.huawei.it.wmcore.callback.IWmInnerProxy;

public interface IWmBridgeFactory {

    /**
     * 初始化方法
     */
    void addApis(WmBridgeManager manager, WmApiContainer container);

    /**
     * 进行资源拦截，可根据请求url返回资源
     */
    WebResourceResponse interceptRequest(IWmInnerProxy proxy, WebResourceRequest request);

}
