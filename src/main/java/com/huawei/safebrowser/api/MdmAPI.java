package com.huawei.safebrowser.api;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * The device-management side the safe browser uses: the sandbox for downloads and the screenshot
 * rule.
 */
public interface MdmAPI {
    String getDeviceID();

    boolean openFile(Context context, String path);

    File newFile(String file);

    FileInputStream getFileInputStream(File file) throws FileNotFoundException;

    OutputStream newOutputStream(String filePath, boolean create) throws FileNotFoundException;

    void disableScreenShot(Activity activity);
}
