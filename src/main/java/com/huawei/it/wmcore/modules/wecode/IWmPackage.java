package com.huawei.it.wmcore.modules.wecode;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.huawei.it.wmcore.beans.WmAppDescInfo;
import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.beans.WmPluginJsonInfo;
import com.huawei.it.wmcore.beans.WmPluginJsonOptions;
import com.huawei.it.wmcore.callback.IWmInnerProxy;
import com.huawei.it.wmcore.callback.IWmLoadCallback;
import com.huawei.it.wmcore.modulebus.IWmModule;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * IWmPackage提供WM包管理能力
 */
public interface IWmPackage extends IWmModule {

    /**
     * wm页面拦截处理
     *
     * @param proxy   {@link IWmInnerProxy}
     * @param request WebResourceRequest
     * @return {@link WebResourceResponse}
     */
    WebResourceResponse interceptRequest(final IWmInnerProxy proxy, final WebResourceRequest request);

    /**
     * 加载小程序
     * @param activity activity
     * @param op {@link WmOptions}
     * @param callBack {@link IWmLoadCallback}
     */
    void load(final Activity activity, final WmOptions op, final IWmLoadCallback callBack);

    /**
     * 预下载小程序
     */
    void preDownload(final String waitScene);

    /**
     * 通过网络获取小程序信息
     * @param appId 小程序appId
     * @return WmAppDescInfo小程序的基本信息
     */
    WmAppDescInfo getWmAppInfoFromNet(final String appId);

    /**
     * 获取本地wm信息
     * @param appId 小程序appId
     */
    WmAppInfo getLocalWmAppInfo(final String appId);

    /**
     * 从本地数据库获取小程序的基本信息
     *
     * @param appId 小程序appId
     * @return WmAppDescInfo
     */
    WmAppDescInfo getWmAppInfoFromDb(final String appId);

    /**
     * 检查公共js版本并获取最新版本本地路径
     * @return CompletableFuture
     */
    CompletableFuture<File> checkCommonJsVersion();

    /**
     * 批量更新小程序
     */
    void batchUpdate(List<String> appIds);

    /**
     * 设置小程序版本验证规则
     */
    void setWmAppVersionVerificationRule(final WmAppVersionVerificationRule rule);

    /**
     * 获取插件信息
     */
    WmPluginJsonInfo getWmPluginJson(final WmPluginJsonOptions options);

    /**
     * 获取使用过的小程序列表
     */
    List<WmAppDescInfo> getUsedWmAppList();
}
