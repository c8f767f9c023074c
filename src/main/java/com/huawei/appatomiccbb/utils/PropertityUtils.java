/*
 * Loads a properties file from the app assets, optionally from a subfolder.
 */
package com.huawei.appatomiccbb.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Propertity Load Utils
 *
 */
public final class PropertityUtils {
    /**
     * init
     *
     */
    public static Properties init(Context context, @Nullable String config, String fileName) {
        Properties properties = new Properties();
        StringBuffer fileFullName = new StringBuffer();
        // With config "cfg" and fileName "a.properties" the asset path is cfg/a.properties; an
        // empty config uses fileName alone.
        if (!EmptyUtils.isEmpty(config)) {
            fileFullName.append(config);
            fileFullName.append(File.separator);
        }
        fileFullName.append(fileName);
        try (InputStream stream = context.getAssets().open(fileFullName.toString())) {
            properties.load(stream);
        } catch (IOException exception) {
            SysLogger.get().error("Load cbb properties ioexception!!");
            // A missing or unreadable asset returns null rather than empty Properties, so callers
            // must check for null.
            properties = null;
        }
        return properties;
    }
}
