package com.huawei.cbg.phoenix.edm3.upload.network;

import com.huawei.cbg.phoenix.callback.Callback;
import com.huawei.cbg.phoenix.filetransfer.network.NetworkProgress;

/**
 * Bytes sent over all chunks of a file, and whether its chunks all went up.
 */
public interface IPhxEdmChunkProgressCallback extends Callback<Boolean>, NetworkProgress {
}
