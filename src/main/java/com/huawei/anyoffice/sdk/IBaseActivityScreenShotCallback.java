package com.huawei.anyoffice.sdk;

import android.app.Activity;

/**
 * Lets the host app decide the screenshot rule of each SDK activity as it is created.
 */
public interface IBaseActivityScreenShotCallback {
    void setScreenShot(Activity activity);
}
