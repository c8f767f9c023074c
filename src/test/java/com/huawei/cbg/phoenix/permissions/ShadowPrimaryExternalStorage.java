package com.huawei.cbg.phoenix.permissions;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Gives the simulated phone its primary external storage volume. Robolectric's UserEnvironment
 * shadow lists none unless a test adds one, and Environment.isExternalStorageManager() (API 30+)
 * reads the first entry of that list, so every storage permission check threw
 * ArrayIndexOutOfBoundsException. Joined to every run by robolectric.properties.
 */
@Implements(className = "android.os.Environment$UserEnvironment", isInAndroidSdk = false)
public class ShadowPrimaryExternalStorage extends ShadowEnvironment.ShadowUserEnvironment {
    @Override
    @Implementation
    protected File[] getExternalDirs() {
        File[] dirs = super.getExternalDirs();
        return dirs.length > 0 ? dirs : new File[] {Environment.getExternalStorageDirectory()};
    }
}
