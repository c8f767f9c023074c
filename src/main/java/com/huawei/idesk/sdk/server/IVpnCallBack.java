package com.huawei.idesk.sdk.server;

/**
 * Told of changes in the VPN tunnel state.
 */
public interface IVpnCallBack {
}
