package com.huawei.appatomiccbb.http.reponse;

/**
 * 获取后台返回的token的监听
 *
 */
public interface TokenListener {
    /**
     * 检查token是否获取到
     *
     * @param haveToken：true==已获取到；false==未获取到
     */
    void dealToken(Boolean haveToken);
}
