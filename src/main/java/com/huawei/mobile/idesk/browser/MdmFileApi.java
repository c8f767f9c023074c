/*
 * Bridges the browser's MdmAPI to the AnyOffice SDK. Files and streams are created as SvnFile,
 * SvnFileInputStream and SvnFileOutputStream, and opening a file is handed to SDK. The screenshot
 * setting of an activity follows SDKPolicy.
 */
package com.huawei.mobile.idesk.browser;

import android.app.Activity;
import android.content.Context;

import com.huawei.anyoffice.sdk.SDKPolicy;
import com.huawei.anyoffice.sdk.exception.UserNotAuthenticatedException;
import com.huawei.anyoffice.sdk.fsm.SvnFile;
import com.huawei.anyoffice.sdk.fsm.SvnFileInputStream;
import com.huawei.anyoffice.sdk.fsm.SvnFileOutputStream;
import com.huawei.anyoffice.sdk.sandbox.SDKScreenShot;
import com.huawei.mobile.idesk.SDK;
import com.huawei.safebrowser.api.MdmAPI;
import com.huawei.safebrowser.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;

public class MdmFileApi implements MdmAPI {
    @Override
    public String getDeviceID() {
        return "";
    }

    @Override
    public boolean openFile(Context context, String path) {
        SDK.openLocalFile(context, path, null);
        // Reports success unconditionally, since nothing from openLocalFile is checked.
        return true;
    }

    @Override
    public File newFile(String file) {
        return new SvnFile(file);
    }
    @Override

    public FileInputStream getFileInputStream(File file) throws FileNotFoundException {
        return new SvnFileInputStream(file);
    }


    @Override
    public OutputStream newOutputStream(String filePath, boolean create) throws FileNotFoundException {
        // Path and create flag go unchanged to SvnFileOutputStream.
        return new SvnFileOutputStream(filePath, create);
    }

    @Override
    public void disableScreenShot(Activity activity) {
        // Both branches set the activity's screenshot state, so each call brings it in line with
        // the current policy. If no user is authenticated, the policy lookup throws, the activity
        // is left as it was and only an info log is written.
        try {
            if (SDKPolicy.getInstance().shouldDisableScreenShot()) {
                SDKScreenShot.disableScreenShot(activity);
            } else {
                SDKScreenShot.ableScreenShot(activity);
            }
        } catch (UserNotAuthenticatedException e) {
            Log.i("SDK", "shouldDisableScreenShot " + e.getMessage());
        }
    }
}
