/*
 * Builds the storage permission array to request at runtime and appends any extra permissions the
 * caller passes after the storage ones. Both public methods delegate to one private builder. That
 * builder picks the set from the device's SDK level and from the app's target SDK, which it reads
 * through PxDeviceInfo.getTargetVersion on PhX's application context.
 */
package com.huawei.cbg.phoenix.util;

import android.Manifest;
import android.os.Build;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.PhX;

@Keep
public class PhxPermissionUtils {

    /**
     * 获取存储权限
     *
     * @param hasRead  true:使用只读权限，false：使用读写权限
     * @param combines 合并其它权要，可为空
     * @return String[]
     */
    private static String[] getStoragePermission(boolean hasRead, String... combines) {
        // The media permissions are used only when both the device and the app's target are at API
        // 33 or above; if either is lower, the legacy external-storage permissions are returned.
        if (PxDeviceInfo.getTargetVersion(PhX.getApplicationContext()) >= Build.VERSION_CODES.TIRAMISU
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 对齐目标 API
            String[] permissions = new String[combines.length + 3];
            permissions[0] = Manifest.permission.READ_MEDIA_IMAGES;
            permissions[1] = Manifest.permission.READ_MEDIA_AUDIO;
            permissions[2] = Manifest.permission.READ_MEDIA_VIDEO;

            if (combines.length > 0) {
                System.arraycopy(combines, 0, permissions, 3, combines.length);
            }
            return permissions;
        } else {
            // count is the number of leading storage entries. For example,
            // getStoragePermission(Manifest.permission.CAMERA) on an older device gives count 2
            // and the array [READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA]. With no
            // extras, the array holds only the storage entries.
            int count = hasRead ? 1 : 2;
            String[] permissions = new String[combines.length + count];
            permissions[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (!hasRead) {
                permissions[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }

            if (combines.length > 0) {
                System.arraycopy(combines, 0, permissions, count, combines.length);
            }
            return permissions;
        }
    }

    /**
     * 获取存储相关权限，包含读与写。
     *
     * @param combines 合并其它权要，可为空
     * @return String[]
     */
    public static String[] getStoragePermission(String... combines) {
        return getStoragePermission(false, combines);
    }

    /**
     * 全部仅限读取权限
     *
     * @param combines 合并其它权要，可为空
     * @return String[]
     */
    public static String[] getReadStoragePermission(String... combines) {
        return getStoragePermission(true, combines);
    }

    private PhxPermissionUtils() {
    }
}
