/*
 * Reads the maps client service entry from the host app's manifest meta-data and returns it with
 * its first five characters dropped, e.g. "abcdeX" becomes "X". It returns an empty string when no
 * app context is registered, the entry is missing or has five or fewer characters, or the lookup
 * throws.
 */
package com.huawei.hms.maps.provider.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.hms.maps.MapClientIdentify;
import com.huawei.hms.maps.utils.LogM;

public class MapVersionUtil {
    public static String getMapVersion() {
        String mapVersion = "";
        try {
            if (MapClientIdentify.getAppContext() == null) {
                return mapVersion;
            }
            ApplicationInfo appInfo = MapClientIdentify.getAppContext().getPackageManager().getApplicationInfo(MapClientIdentify.getAppContext().getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            String versionNumber = bundle.getString("com.huawei.hms.client.service.name:maps");
            if (versionNumber != null && versionNumber.length() > 5) {
                mapVersion = versionNumber.substring(5);
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // A null metaData bundle raises a NullPointerException, which the RuntimeException
            // branch absorbs, leaving the empty result.
            LogM.e("VersionUtil", "load failed NameNotFoundException ");
        }
        return mapVersion;
    }
}
