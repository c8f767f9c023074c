package com.huawei.cbg.phoenix.filetransfer.network.callback;

import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.ResponseBody;

/**
 * Answer of an asynchronous file-transfer request; one that also implements NetworkProgress is
 * told the upload progress.
 */
public abstract class NetworkCallback extends Callback<ResponseBody> {
}
