package com.huawei.gaia.map.network;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 网络请求接口
 *
 */
public interface NetworkRequest {
    /**
     * 请求header, Content-Type
     */
    String HEADER_CONTENT_TYPE = "Content-Type";

    /**
     * 请求参数，是否使用COOKIE
     */
    String HEADER_NEED_COOKIE = "needCookie";

    /**
     * 请求参数，日志TAG
     */
    String HEADER_TAG = "tag";

    /**
     * GET请求
     *
     * @param url            请求地址
     * @param params         请求参数
     * @param headers        请求HEADER
     * @param type           返回对象类型
     * @param completeAction 回调
     */
    void get(String url, Map<String, String> params, Map<String, String> headers,
            Type type, Callback completeAction);

    /**
     * GET请求，同步
     *
     * @param url     请求地址
     * @param params  请求参数
     * @param headers 请求HEADER
     * @param type    返回对象类型
     * @return Object Object
     */
    <T> T get(String url, Map<String, String> params, Map<String, String> headers, Type type);

    /**
     * POST请求，同步
     *
     * @param url     请求地址
     * @param params  请求参数
     * @param content string
     * @param type    返回对象类型
     * @return Object Object
     */
    <T> T post(String url, Map<String, String> params, String content, Type type);

    /**
     * POST请求
     *
     * @param url            请求地址
     * @param params         请求参数
     * @param entity         string
     * @param type           返回对象类型
     * @param completeAction 回调
     */
    void post(String url, Map<String, String> params, String entity, Type type,
            Callback completeAction);

    /**
     * 取消网络请求
     *
     * @param tag String
     */
    void cancel(String tag);

    /**
     * 请求处理结果，异步时回调接口，同步时没有该回调
     */
    interface Callback<T> {
        /**
         * 网络请求处理结果
         *
         * @param e      异常，不为空，则表示失败
         * @param result 返回结果
         */
        void onResult(Throwable e, T result);
    }
}
