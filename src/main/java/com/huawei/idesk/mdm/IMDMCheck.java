package com.huawei.idesk.mdm;

import android.app.Activity;
import android.content.Context;

/**
 * Device compliance checks: root, screenshot ban, MDM check.
 */
public interface IMDMCheck {
    boolean isDeviceRoot();

    boolean disableScreenShot(Activity activity);

    int checkMDM(Context context, String arg1, String arg2);
}
