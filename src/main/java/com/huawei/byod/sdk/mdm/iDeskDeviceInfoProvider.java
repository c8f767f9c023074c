/*
 * A single shared provider that builds a new iDeskDeviceInfo for the given Context on every call;
 * nothing is cached between calls.
 */
package com.huawei.byod.sdk.mdm;

import android.content.Context;

import com.huawei.idesk.mdm.IDeviceInfo;
import com.huawei.idesk.mdm.IDeviceInfoProvider;

/**
 * Gives an {@link iDeskDeviceInfo}.
 */
public class iDeskDeviceInfoProvider implements IDeviceInfoProvider {
    private static final iDeskDeviceInfoProvider INSTANCE = new iDeskDeviceInfoProvider();

    private iDeskDeviceInfoProvider() {
    }

    public static iDeskDeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public IDeviceInfo iDeskDeviceInfo(Context context) {
        return new iDeskDeviceInfo(context);
    }
}
