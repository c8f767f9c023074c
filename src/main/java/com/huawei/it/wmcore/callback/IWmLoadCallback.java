/*
 * Load callback that also reports the fetched WmAppInfo details.
 */
package com.huawei.it.wmcore.callback;

import com.huawei.it.wmcore.beans.WmAppInfo;

public interface IWmLoadCallback extends IWmCallBack<WmAppInfo> {

    //获取到小应用详情后通过此方法回调
    void  onFetchWmAppDetail(WmAppInfo wmAppInfo);
}
