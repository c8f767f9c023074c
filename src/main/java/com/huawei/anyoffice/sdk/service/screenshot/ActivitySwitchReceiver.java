/*
 * Routes three custom broadcast actions to the ScreenShotService given through
 * setMonitorScreenTouchService. One action attaches MyViewGroup to the decor view, one starts a
 * screenshot and one captures GLSurfaceView content. Actions must match exactly, and any other
 * action is ignored.
 */
package com.huawei.anyoffice.sdk.service.screenshot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * 广播监听
 */
public class ActivitySwitchReceiver extends BroadcastReceiver
{

    // 组件标签，用于广播发送命令，将MyViewGroup添加到DecorView中
    private static final String MY_VIERW_GROUP_TAG = "com.huawei.anyoffice.sdk.service.screenshot.ScreenShotService";

    // 屏幕截屏功能标签，用于广播发送命令并控制截屏功能
    private static final String SCREEN_SHOT_START_TAG = "com.huawei.anyoffice.sdk.service.screenshot.ScreenShotService.start";

    //针对GLSurfaceView组件的截屏功能，用于广播发送命令并控制截屏功能
    private static final String SCREEN_SHOT_VIDEO_TAG = "com.huawei.anyoffice.sdk.service.screenshot.ScreenShotService.glsurfaceview";

    /**
     * setMonitorScreenTouchService must be called before a matching broadcast is delivered,
     * because onReceive calls this field without checking it.
     */
    private ScreenShotService mMonitorScreenTouchService = null;

    public ActivitySwitchReceiver()
    {

    }

    /**
     * The annotation only marks the required API level for lint; it adds no runtime check.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The constant goes on the left of equals, so an intent with a null action falls through
        // every branch.
        if (MY_VIERW_GROUP_TAG.equals(intent.getAction()))
        {
            mMonitorScreenTouchService.addMyViewGroupToDecorView();
        }
        else if (SCREEN_SHOT_START_TAG.equals(intent.getAction()))
        {
            mMonitorScreenTouchService.doScreenShot();
        }
        else if (SCREEN_SHOT_VIDEO_TAG.equals(intent.getAction()))
        {
            mMonitorScreenTouchService.doScreenShotForGLSurfaceView();
        }
        return;
    }


    public void setMonitorScreenTouchService(ScreenShotService monitorScreenTouchService) {
        mMonitorScreenTouchService = monitorScreenTouchService;
    }

}
