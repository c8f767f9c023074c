/*
 * Implements the file transfer task interface with an empty performRequest, so neither the
 * callback nor the progress listener is ever invoked.
 */
package com.huawei.hms.network.embeded;

import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.filetransfer.IPhxFileTransferTask;
import com.huawei.cbg.phoenix.filetransfer.network.callback.Progress;
import com.huawei.cbg.phoenix.filetransfer.network.common.Request;

public class NoOpFileTransferTask implements IPhxFileTransferTask {
    @Override
    public void performRequest(Request request, Callback callback, Progress progress) {
    }
}
