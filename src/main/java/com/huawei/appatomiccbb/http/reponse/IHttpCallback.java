package com.huawei.appatomiccbb.http.reponse;

import com.huawei.appatomiccbb.http.request.ResponseEnt;

import java.io.IOException;

/**
 * HTTP 网络请求回调
 *
 */
public interface IHttpCallback {
    /**
     * 成功回调函数
     * @param response 回复
     */
    void onSuccess(ResponseEnt response);

    /**
     * 错误回调函数
     * @param response 回复
     * @param e 异常
     */
    void onFailure(ResponseEnt response, IOException e);

    /**
     * 网络请求开始
     */
    default void onStart() {

    }

    /**
     * 网络请求完成
     */
    default void onFinish() {

    }
}
