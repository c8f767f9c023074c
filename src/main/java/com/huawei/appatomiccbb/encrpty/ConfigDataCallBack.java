package com.huawei.appatomiccbb.encrpty;

import com.huawei.appatomiccbb.logger.SysLogger;

/**
 * ConfigDataCallBack
 */
public interface ConfigDataCallBack<T> {
    /**
     * onSuccessData
     *
     * @param data T
     */
    void onSuccessData(T data);

    /**
     * onDataError
     */
    default void onDataError() {
        // 默认实现：记录错误日志
        SysLogger.get().error("ConfigDataCallBack onDataError");
    }
}
