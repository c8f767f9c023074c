/*
 * Detects whether the device language differs from the one last recorded. setLanguageKey stores
 * the current system language code in shared preferences under LANGUAGE_KEY, and
 * languageCongruence compares the current code against that stored value. Until setLanguageKey has
 * run, the stored value is the empty default.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker.utils;

import androidx.annotation.Keep;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.cache.PxSharedPreferences;

import java.util.Locale;

/**
 * 语言匹配工具类
 *
 */
@Keep
public class PhxLanguageUtil {

    /**
     * 语言变化的key
     */
    public static final String LANGUAGE_KEY = "LANGUAGE_KEY";

    private PhxLanguageUtil() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 获取系统缓存中的语言值
     *
     * @return 获取系统缓存中的语言值
     */
    public static String getLanguageValues() {
        // Returns "" when nothing has been stored yet.
        String language = PxSharedPreferences.getString(PhX.getApplicationContext(), LANGUAGE_KEY, "");
        return language;
    }

    /**
     * 获取当前系统语言
     *
     * @return 语言
     */
    private static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 判断语言是否匹配
     *
     * @return true为匹配，false为不匹配<br>
     */
    public static boolean languageCongruence() {
        String language = getSystemLanguage();
        // Compares language codes without regard to case, so "ZH" matches "zh". Before any value
        // is stored, a non-empty system language does not match.
        return language.equalsIgnoreCase(getLanguageValues());
    }

    /**
     * 切换语言存入共享存储
     */
    public static void setLanguageKey() {
        PxSharedPreferences.put(LANGUAGE_KEY, getSystemLanguage());
    }
}
