package com.huawei.gaia.map.network.param;

/**
 * Http Request Params
 *
 * @param <T> type of the request object
 */
public interface RequestParam<T> {

    /**
     * Get request server params.
     *
     * @return request param with server support object.
     */
    T getRequest();
}
