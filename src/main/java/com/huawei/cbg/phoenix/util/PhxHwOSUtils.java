package com.huawei.cbg.phoenix.util;

import java.lang.reflect.Method;

/**
 * Facts about Huawei's EMUI system.
 */
public final class PhxHwOSUtils {
    private PhxHwOSUtils() {
    }

    /**
     * The EMUI API level the system reports (ro.build.hw_emui_api_level); 0 on other systems.
     */
    public static int getEMUIVersionCode() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method getInt = properties.getMethod("getInt", String.class, int.class);
            return (Integer) getInt.invoke(null, "ro.build.hw_emui_api_level", 0);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 0;
        }
    }
}
