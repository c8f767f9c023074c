package com.huawei.it.wmcore.callback;

import com.huawei.it.wmcore.beans.WmAppInfo;
import com.huawei.it.wmcore.beans.WmOptions;

/**
 * WMFragment向外提供的能力的抽象
 *
 */
public interface IWmProxy {
    /**
     * 获取当前小应用的appInfo
     *
     * @return 当前小应用的appInfo
     */
    WmAppInfo getWmInfo();

    /**
     * 获取小应用创建时的options参数
     *
     * @return 小应用创建时的options参数
     */
    WmOptions getOptions();
}
