/*
 * Shared string constants for the page bridge: boolean text, camera and album URIs, event type
 * names, scheme names and the camera image directory on external storage.
 */
package com.huawei.safebrowser.h5;

import android.os.Environment;

import java.io.File;

public interface IH5Constants {
    String FALSE = "false";

    String URI_OPEN_CAMERA = "app://browser/openCamera";
    String URI_OPEN_ALBUM = "app://browser/openAlbum";

    /**
     * Computed once, when the interface is initialized: the external storage root, then the DCIM
     * folder, ending with a separator.
     */
    String IMAGE_DIR = buildImageDir();

    String EVENT_TYPE_SHOW = "appShow";
    String EVENT_TYPE_BACK = "back";



    String WELINK_SCHEME = "welink";
    String W3MOBILE_SCHEME = "openw3m";

    private static String buildImageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator
                + Environment.DIRECTORY_DCIM.toString()+File.separator;
    }
}
