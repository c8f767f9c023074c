package com.huawei.cbg.phoenix.modules;

import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.hms.network.embeded.HeaderFilter;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.restclient.RestClient;

/**
 * 网络模块，http请求能力
 */
public interface IPhxNetworkV5 extends IPhxModule {
    /**
     * 初始化网络kit
     *
     * @param initCallback 初始化结果回调
     */
    void init(Callback<Boolean> initCallback);

    /**
     * 该方法提供的能力是创建一个httpclient，client的构造器
     *
     * @return HttpClient的Builder
     */
    HttpClient.Builder buildClient();

    /**
     * 创建HttpClient 的Builder实例
     *
     * @param timeout http请求的超时时间
     * @return HttpClient的Builder
     */
    HttpClient.Builder buildClient(int timeout);

    /**
     * 该方法提供的能力是创建一个restfulclient，client的构造器
     *
     * @param baseUrl baseurl in http request
     * @return {@link RestClient.Builder}
     */
    RestClient.Builder create(String baseUrl);

    /**
     * {@link #create(String)}
     *
     * @param baseUrl    同上
     * @param httpClient 已经创建好的client
     * @return {@link RestClient.Builder}
     */
    RestClient.Builder create(String baseUrl, HttpClient httpClient);

    /**
     * 是否启用性能监控
     *
     * @param isEnabled true启用，false不启用
     */
    void enablePerformanceReport(boolean isEnabled);

    /**
     * 是否启用网络请求，false将阻止后续所有的网络请求
     * @param requestEnable true启用，false不启用
     */
    void setRequestEnable(boolean requestEnable);

    /**
     * 设置cookie采集的策略
     *
     * @param headerFilter 过滤策略
     */
    void setSaveCookieOverride(HeaderFilter headerFilter);

    /**
     * 获取cookie采集的策略
     *
     * @return {@link HeaderFilter}
     */
    HeaderFilter getSaveCookieOverride();
}
