/*
 * Callback that is given a WmGlobalError to handle.
 */
package com.huawei.it.wmcore.callback;

import com.huawei.it.wmcore.beans.WmGlobalError;

public interface IWmErrorCallback {

    void handle(WmGlobalError error);
}
