/*
 * Generic callback that reports either a result of type T or a WmError.
 */
package com.huawei.it.wmcore.callback;

import com.huawei.it.wmcore.beans.WmError;

public interface IWmCallBack<T> {
    void onSuccess(T data);
    void onFailure(WmError wmError);
}
