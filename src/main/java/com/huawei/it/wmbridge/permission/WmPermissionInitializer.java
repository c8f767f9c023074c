/*
 * Registers the built-in permission scopes through WmCore.permissionManager(); each scope maps a
 * scope id to a display-name resource and to the Android runtime permissions it needs. The
 * microphone, camera, bluetooth, location and video scopes each have a fixed permission list. The
 * permissions for the scan scope depend on both the app's target version and the device's version.
 */
package com.huawei.it.wmbridge.permission;

import android.Manifest;
import android.os.Build;

import com.huawei.it.wmbridge.R;
import com.huawei.it.wmcore.WmCore;
import com.huawei.it.wmcore.permission.WmPermissionScope;
import com.huawei.it.wmcore.utils.WmDeviceUtil;

public class WmPermissionInitializer {
    public static void registerPermissions() {
        WmCore.permissionManager()
                .registerScope(
                        new WmPermissionScope(
                                "scope.record",
                                R.string.wm_permission_microphone,
                                new String[]{Manifest.permission.RECORD_AUDIO}));

        WmCore.permissionManager()
                .registerScope(
                        new WmPermissionScope(
                                "scope.camera",
                                R.string.wm_permission_camera,
                                new String[]{Manifest.permission.CAMERA}));

        WmCore.permissionManager()
                .registerScope(
                        new WmPermissionScope(
                                "scope.bluetooth",
                                R.string.wm_permission_bluetooth,
                                new String[]{Manifest.permission.BLUETOOTH}));

        // Precise location asks for both the fine and the coarse permission, while the fuzzy scope
        // below asks only for coarse, so approximate location can be granted on its own.
        WmCore.permissionManager()
                .registerScope(
                        new WmPermissionScope(
                                "scope.userLocation",
                                R.string.wm_permission_location,
                                new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                }));

        WmCore.permissionManager()
                .registerScope(
                        new WmPermissionScope(
                                "scope.userFuzzyLocation",
                                R.string.wm_permission_fuzzy_location,
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}));

        // Video needs camera and microphone together and overlaps the separate camera and record
        // scopes; grants are stored per scope id, so holding one of them does not grant the
        // others.
        WmCore.permissionManager()
                .registerScope(
                        new WmPermissionScope(
                                "scope.video",
                                R.string.wm_permission_video,
                                new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO
                                }));

        // Both checks must pass: an app targeting API 33 on an API 33 device asks for
        // READ_MEDIA_IMAGES, while the same app on an API 32 device, or an app targeting 32 on any
        // device, falls back to READ_EXTERNAL_STORAGE.
        if (WmDeviceUtil.getTargetVersion() >= Build.VERSION_CODES.TIRAMISU
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            WmCore.permissionManager()
                    .registerScope(
                            new WmPermissionScope(
                                    "scope.scan",
                                    R.string.wm_permission_scan,
                                    new String[]{
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.READ_MEDIA_IMAGES
                                }));
        } else {
            // Both branches register the same id and name resource, so there is one scan scope
            // whose permission set depends on the versions.
            WmCore.permissionManager()
                    .registerScope(
                            new WmPermissionScope(
                                    "scope.scan",
                                    R.string.wm_permission_scan,
                                    new String[]{
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE}));
        }
    }
}
