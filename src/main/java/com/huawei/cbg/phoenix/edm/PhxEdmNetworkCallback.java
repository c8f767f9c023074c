package com.huawei.cbg.phoenix.edm;

import com.huawei.cbg.phoenix.filetransfer.network.NetworkProgress;
import com.huawei.hms.network.httpclient.Callback;

/**
 * NetworkV5 Callback
 */
public abstract class PhxEdmNetworkCallback extends Callback implements NetworkProgress {

}
