/*
 * Maps the locale stored through PhxShareUtil onto three supported languages and picks matching
 * entries from JSON arrays of per-language values. Simplified Chinese maps to id 1, Spanish to 6
 * and every other language to 2. The JSON helpers parse the array with GsonUtil, return the first
 * entry whose id matches, can fall back to the first entry, and return null on empty input, no
 * match or a parse error, which is only logged. attachBaseContext must wrap a context for the
 * stored locale to reach its resources.
 */
package com.huawei.partner360library.util

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvmbean.LangKeywordInfo
import com.huawei.partner360library.mvvmbean.LangLogoInfo
import com.huawei.partner360library.mvvmbean.LanguageInfo

object LanguageUtil {
    private const val TAG = "LanguageUtil"

    /**
     * Copies the configuration so the incoming context is not altered, makes the stored locale the
     * only one, and registers the result as the app context so later getAppContext lookups resolve
     * strings in that language.
     */
    fun attachBaseContext(context: Context): Context {
        val locale = PhxShareUtil.getLocale()
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocales(LocaleList(locale))
        val localizedContext = context.createConfigurationContext(configuration)
        Partner360LibraryApplication.setAppContext(localizedContext)
        return localizedContext
    }

    /**
     * The Chinese check runs before the Spanish one, and the returned keys are what the JSON
     * helpers turn into ids 1, 6 and 2.
     */
    fun getLocaleName(): String {
        val language = PhxShareUtil.getLocale().language
        return if (isSystemChinese()) {
            "simple_chinese"
        } else if ("es" == language) {
            "es"
        } else {
            "en"
        }
    }

    /**
     * Same decision as getLocaleName, but Chinese is reported as "cn".
     */
    fun getSystemLanguage(): String {
        val language = PhxShareUtil.getLocale().language
        return if (isSystemChinese()) {
            "cn"
        } else if ("es" == language) {
            "es"
        } else {
            "en"
        }
    }

    fun getLangKeywordFromJson(
        langKeywordArray                                        : String?,
        localeId                                                : Int? = null,
    ): List<String>? {
        // An explicit localeId wins; with a null localeId and a Spanish locale the id is 6.
        var langKeywordId = localeId ?: when (getLocaleName()) {
            "simple_chinese" -> 1
            "es" -> 6
            else -> 2
        }

        if (!langKeywordArray.isNullOrEmpty()) {
            try {
                val langKeywordBeanList = GsonUtil.stringToList(langKeywordArray, LangKeywordInfo::class.java)
                if (langKeywordBeanList.isNotEmpty()) {
                    for (keyword in langKeywordBeanList) {
                        // Entries with a null id never match, and once an entry matches, any later
                        // entry with the same id is ignored.
                        if (keyword.id?.toInt() == langKeywordId) {
                            return keyword.value
                        }
                    }
                }
            } catch (e: Exception) {
                PhX.log().e(TAG, "getLangKeywordFromJson error : $e")
            }
        }
        return null
    }
    fun getLangLogoFromJson(
        array                                            : String?,
        isDefaultRequired                               : Boolean = false,
    ): String? {
        if (!array.isNullOrEmpty()) {
            try {
                val langLogoBeanList = GsonUtil.stringToList(array, LangLogoInfo::class.java)
                var targetId = when (getLocaleName()) {
                    "simple_chinese" -> 1
                    "es" -> 6
                    else -> 2
                }
                // An empty list returns null even when isDefaultRequired is set.
                if (langLogoBeanList.isNotEmpty()) {
                    for (logo in langLogoBeanList) {
                        if (logo.langId?.toInt() == targetId) {
                            return logo.langLogoUrl
                        }
                    }
                    if (isDefaultRequired) {
                        return langLogoBeanList[0].langLogoUrl
                    }
                }
            } catch (e: Exception) {
                PhX.log().e(TAG, "getLangLogoFromJson error : $e")
            }
        }
        return null
    }

    /**
     * 获取当前language的content
     */
    fun getLangNameFromJson(
        array                                             : String?,
        localeId                                           : Int? = null,
        isDefaultRequired                                  : Boolean = false,
    ): String? {
        // localeId overrides the locale; for example null with a zh locale that passes
        // isSystemChinese gives 1.
        val currentLangId = localeId ?: when (getLocaleName()) {
            "simple_chinese" -> 1
            "es" -> 6
            else -> 2
        }
        if (!array.isNullOrEmpty()) {
            try {
                val languageNameBeanList = GsonUtil.stringToList(array, LanguageInfo::class.java)
                    if (languageNameBeanList.isNotEmpty()) {
                        for (language in languageNameBeanList) {
                            if (language.id?.toInt() == currentLangId) {
                                return language.value
                            }
                        }
                        // Without a match, the first entry's value is used only when the caller
                        // asks for a default.
                        if (isDefaultRequired) {
                            return languageNameBeanList[0].value
                        }
                    }
            } catch (e: Exception) {
                PhX.log().e(TAG, "getLangNameFromJson error : $e")
            }
        }
        return null
    }

    /**
     * 判断系统语言是否是中文（①不包含中国台湾 ②不包含繁体中文（中国））
     * @return true：中文（①不包含中国台湾 ②不包含繁体中文（中国）） false：其他语言
     */
    fun isSystemChinese(): Boolean {
        val language = PhxShareUtil.getLocale().language
        // 展示名称
        val displayName = PhxShareUtil.getLocale().displayName
        // Both checks are exact string comparisons of the display name, so a zh locale returns
        // true unless its display name equals one of these two strings.
        val isTraditionalChinese = displayName.equals("中文 (繁體中文,中國)")
        val isNotTaiWan = !displayName.equals("中文 (台灣)")
        return language.equals("zh") && !isTraditionalChinese && isNotTaiWan
    }
}
