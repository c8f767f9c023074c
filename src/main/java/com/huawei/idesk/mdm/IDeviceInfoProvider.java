package com.huawei.idesk.mdm;

import android.content.Context;

/**
 * Gives the {@link IDeviceInfo}.
 */
public interface IDeviceInfoProvider {
    IDeviceInfo iDeskDeviceInfo(Context context);
}
