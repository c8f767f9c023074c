/*
 * Implements IMDMCheck for device security. Root detection is handed to SecurityUtil.isRooted, and
 * screenshot blocking to SDKScreenShot, with any exception from blocking turned into a false
 * result instead of being propagated.
 */
package com.huawei.byod.sdk.mdm;

import android.app.Activity;
import android.content.Context;

import com.huawei.anyoffice.sdk.sandbox.SDKScreenShot;
import com.huawei.byod.util.SecurityUtil;
import com.huawei.idesk.mdm.IMDMCheck;

/**
 * ICheck MDM Implement
 */
public class iDeskMDMCheck implements IMDMCheck {

    /**
     * 检查 the device is rooted
     * @return boolean类型
     */
    @Override
    public boolean isDeviceRoot() {

        return SecurityUtil.isRooted();
    }

    /**
     * 禁止屏幕截屏
     * 这个返回bool值
     *
     * @return boolean类型值
     */
    @Override
    public boolean disableScreenShot(Activity activity) {

        // True only when disableScreenShot returns without throwing. Any exception is printed and
        // reported as false.
        try {
            SDKScreenShot.disableScreenShot(activity);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int checkMDM(Context context, String arg1, String arg2) {

        return 0;
    }
}
