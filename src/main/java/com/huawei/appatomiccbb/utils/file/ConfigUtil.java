package com.huawei.appatomiccbb.utils.file;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.appatomiccbb.logger.SysLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * config util class
 *
 */
public final class ConfigUtil {
    /**
     * 50
     */
    public static final int MAX_DIR_LEN = 50;
    /**
     * 1000
     */
    public static final int MAX_FILE_COUNT = 1000;
    // strings checked by isSpecialChars
    private static final String[] SPECIAL_CHARS = {
        "\u00d8", "\u00f8", "\uff80", "\uffe0", "\ufff8", "\uffb6", "system is busy"
    };

    /**
     * get (line)row separator
     *
     * @return separator
     */
    public static String getLineSeparator() {
        // Returns the platform line separator, which is "\n" on Android.
        return System.lineSeparator();
    }

    /**
     * is special char in param
     *
     * @param param character sequence
     * @return boolean
     */
    public static boolean isSpecialChars(String param) {
        // Null or empty input never counts as containing special chars.
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        // This is a plain substring match. The first listed string found in param returns true.
        for (String specialChar : SPECIAL_CHARS) {
            if (param.contains(specialChar)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Load config
     *
     * @param context  context info
     * @param fileName asset file name
     * @return result of loading config
     */
    public static Properties loadConfig(Context context, String fileName) {
        // A missing or unreadable asset gives an empty Properties object, never null. Callers
        // cannot tell that apart from an empty file.
        Properties properties = new Properties();
        InputStream inputStream = null;
        try {
            inputStream = context.getApplicationContext().getAssets().open(fileName);
            properties.load(inputStream);
        } catch (IOException e) {
            SysLogger.get().error("loadConfig is IOException");
        } finally {
            // inputStream is still null here when open() throws.
            FileSecUtils.close(inputStream);
        }
        return properties;
    }
}
