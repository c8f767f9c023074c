/*
 * Wraps the preference store named partner360 in typed get, put and remove helpers, and builds
 * session features on top of it. These cover a token cookie captured from responses and
 * Base64-encoded for a header, saved user info that also derives a tool web URL from the default
 * tenant, language and locale lookups with locale-based fallbacks, and a logout that drops only
 * session keys. Every other accessor goes through getShareValue or putShareValue with a fixed key.
 * setVariableToken must run before getCsrfToken can return anything non-empty, and saveUserInfo
 * before KEY_TOOL_WEB_URL is set.
 */
package com.huawei.partner360library.util

import android.util.Base64
import com.huawei.cbg.phoenix.cache.PhxSharedPreference
import com.huawei.cbg.phoenix.login.cache.StorageManager
import com.huawei.cbg.phoenix.util.network.CookieUtils
import com.huawei.hms.framework.network.restclient.hwhttp.Response
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvmbean.LanguageBean
import com.huawei.partner360library.mvvmbean.TenantInfo
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.report.NewEventReporter
import java.util.Locale

object PhxShareUtil {
    /**
     * A getter, so the store is looked up through getInstance on each access rather than held in a
     * field.
     */
    private val phxShare: PhxSharedPreference
        get() = PhxSharedPreference.getInstance("partner360")

    fun clearShareValue() {
        // Removes every key in the store, including the privacy consent and language settings that
        // logout keeps.
        phxShare.clear()
    }

    /**
     * The stored token has the form name=value. Only the part after the first '=' is
     * Base64-encoded, on one line (it goes out as a header), so "variableToken=abc" gives "YWJj".
     * An empty token or one without '=' gives "".
     */
    fun getCsrfToken(): String {
        val variableToken = getVariableToken()
        if (variableToken.isNotEmpty()) {
            val nameAndValue = variableToken.split("=", limit = 2)
            if (nameAndValue.size > 1) {
                val encodedStr = Base64.encodeToString(nameAndValue[1].toByteArray(), Base64.NO_WRAP)
                return StringUtils.checkString(encodedStr)
            }
        }
        return ""
    }

    fun getLocalLanguage(resourceId: String): LanguageBean {
        // The sentinel default tells a missing per-resource key apart from a stored value; only
        // when the key is absent does the global KEY_RESOURCE_LANGUAGE apply.
        var value = getShareValue(resourceId, "use_default_language")
        if (value == "use_default_language") {
            value = getShareValue("KEY_RESOURCE_LANGUAGE", "")
        }
        // With neither key set, the device locale picks a built-in bean: id 1 for simple Chinese,
        // 6 for Spanish, otherwise 2 for English.
        if (value == "") {
            return when (LanguageUtil.getLocaleName()) {
                "simple_chinese" -> LanguageBean(1, "简体中文", "简体中文")
                "es" -> LanguageBean(6, "Español", "Español")
                else -> LanguageBean(2, "English", "English")
            }
        }
        return GsonUtil.stringToBean(value, LanguageBean::class.java)
    }

    fun getLocalWebLanguage(): LanguageBean {
        // Same fallback as getLocalLanguage, but with a single key and no per-resource layer.
        val value = getShareValue("KEY_WEB_LANGUAGE", "")
        if (value == "") {
            return when (LanguageUtil.getLocaleName()) {
                "simple_chinese" -> LanguageBean(1, "简体中文", "简体中文")
                "es" -> LanguageBean(6, "Español", "Español")
                else -> LanguageBean(2, "English", "English")
            }
        }
        return GsonUtil.stringToBean(value, LanguageBean::class.java)
    }

    fun getLocale(): Locale {
        val json = getShareValue("KEY_APP_LANGUAGE", "")
        // A missing key yields an empty string, and if parsing yields null the device default
        // locale is returned.
        return GsonUtil.stringToBean(json, Locale::class.java) ?: Locale.getDefault()
    }

    fun getMobileVolume(): Int {
        return getShareValue("KEY_MOBILE_VOLUME", 0)
    }

    fun getShareList(key: String): MutableList<String>? {
        val json = getShareValue(key, "")
        // An absent key yields null rather than an empty list.
        if (json.isEmpty()) {
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return GsonUtil.stringToBean(json, MutableList::class.java) as MutableList<String>?
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getShareValue(key: String, defaultValue: T): T {
        // The runtime type of defaultValue picks the typed getter, so the default must have the
        // intended type: getShareValue(k, 0) reads an Int and getShareValue(k, 0L) reads a Long. A
        // null default or an unsupported type throws IllegalArgumentException.
        return when (defaultValue) {
            is Boolean -> phxShare.getBoolean(key, defaultValue)
            is String -> phxShare.getString(key, defaultValue)
            is Int -> phxShare.getInt(key, defaultValue)
            is Long -> phxShare.getLong(key, defaultValue)
            is Float -> phxShare.getFloat(key, defaultValue)
            is Set<*> -> phxShare.getStringSet(key, defaultValue as Set<String>)
            else -> throw IllegalArgumentException("Unrecognized default value $defaultValue")
        } as T
    }

    /**
     * 获取个人信息
     */
    fun getUserInfo(): UserInfo? {
        return Partner360LibraryApplication.getUserInfo()
    }

    fun getVariableToken(): String {
        // Holds the raw name=value pair that setVariableToken stored, or an empty string if none
        // was stored.
        return getShareValue("partner360_variable_token", "")
    }

    fun hasAgreePrivacy(): Boolean {
        return getShareValue("partner360Agree", false)
    }

    fun isTouristMode(): Boolean {
        return getShareValue("KEY_TOURIST_MODE", false)
    }

    /**
     * Only session keys, the in-memory user and PhX's account user are cleared. The privacy
     * consent, volume and language settings survive logout.
     */
    fun logout() {
        StorageManager.getInstance().clear(null)
        removeShareValue("KEY_TOOL_WEB_URL")
        removeShareValue("partner360_variable_token")
        removeShareValue("KEY_TOURIST_MODE")
        removeShareValue("KEY_PC_RIGHT_SETS")
        removeShareValue("KEY_PC_STORES")
        removeShareValue("KEY_PC_CATALOGS")
        Partner360LibraryApplication.setUserInfo(null)
        // Resets the reporter to tenant 0 and an empty user id, so later events carry no user.
        NewEventReporter.run {
            setTenantId(0)
            setUserId("")
        }
    }

    fun putShareList(key: String, list: MutableList<String>?) {
        // The list is stored as a JSON string, the form that getShareList parses back.
        val json = GsonUtil.beanToString(list)
        putShareValue(key, json)
    }

    fun <T> putShareValue(key: String, value: T) {
        // Sets are readable through getShareValue but cannot be written here; a Set or a null
        // value throws UnsupportedOperationException.
        when (value) {
            is Boolean -> phxShare.put(key, value)
            is String -> phxShare.put(key, value)
            is Int -> phxShare.put(key, value)
            is Long -> phxShare.put(key, value)
            is Float -> phxShare.put(key, value)
            else -> {
                throw UnsupportedOperationException("Unrecognized value $value")
            }
        }
    }

    fun removeShareValue(key: String) {
        phxShare.remove(key)
    }

    fun saveToolWebUrl(tenants: MutableList<TenantInfo>?, id: Int) {
        // A null or empty tenant list leaves any stored URL unchanged.
        if (tenants != null && tenants.isNotEmpty()) {
            val isSystemChinese = LanguageUtil.isSystemChinese()
            // The style defaults to 2 and is passed through unchanged as the style query
            // parameter.
            val style = getShareValue("KEY_APP_STYLE", 2)
            tenants.forEach {
                // Only a tenant whose id matches is used; with several matches the last write
                // wins, and with none nothing is stored.
                if (id == it.id) {
                    // The operator id comes from the first of three keywords found in the tenant
                    // name, checked in order: 20, then 15, then 30, otherwise 0.
                    val operatorId = when {
                        it.name!!.contains("移动") -> {
                            20
                        }

                        it.name!!.contains("电信") -> {
                            15
                        }

                        it.name!!.contains("联通") -> {
                            30
                        }

                        else -> {
                            0
                        }
                    }
                    // The build flag chooses between a remote page and the bundled asset page, and
                    // the system language picks lang zh_CN or en_US; the other query parameters
                    // are the same in all four branches.
                    if (Partner360LibraryApplication.isIsPro()) {
                        if (isSystemChinese) {
                            putShareValue(
                                "KEY_TOOL_WEB_URL",
                                "https://app.vendor.example/edesigner/mobile/#/xtob?&storeName=${it.name}&operatorId=$operatorId&channelStoreId=${it.id}&lang=zh_CN&style=$style"
                            )
                        } else {
                            putShareValue(
                                "KEY_TOOL_WEB_URL",
                                "https://app.vendor.example/edesigner/mobile/#/xtob?&storeName=${it.name}&operatorId=$operatorId&channelStoreId=${it.id}&lang=en_US&style=$style"
                            )
                        }
                    } else {
                        if (isSystemChinese) {
                            putShareValue(
                                "KEY_TOOL_WEB_URL",
                                "file:///android_asset/temp/index.html#/xtob?&storeName=${it.name}&operatorId=$operatorId&channelStoreId=${it.id}&lang=zh_CN&style=$style"
                            )
                        } else {
                            putShareValue(
                                "KEY_TOOL_WEB_URL",
                                "file:///android_asset/temp/index.html#/xtob?&storeName=${it.name}&operatorId=$operatorId&channelStoreId=${it.id}&lang=en_US&style=$style"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 保存个人信息
     */
    fun saveUserInfo(userInfo: UserInfo?) {
        // A null user is ignored, so the in-memory user and the stored URL stay as they were.
        if (userInfo != null) {
            Partner360LibraryApplication.setUserInfo(userInfo)
            // The default tenant id selects which tenant's tool URL is stored.
            saveToolWebUrl(userInfo.tenants?.toMutableList(), userInfo.defaultTenantId)
        }
    }

    fun setAgreePrivacy(agreePrivacy: Boolean) {
        putShareValue("partner360Agree", agreePrivacy)
    }

    fun setMobileVolume(volume: Int) {
        putShareValue("KEY_MOBILE_VOLUME", volume)
    }

    fun setVariableToken(response: Response?) {
        // A null response or missing headers gives null here, and nothing is stored.
        val cookies = response?.headers?.values("set-cookie")
        if (!cookies.isNullOrEmpty()) {
            cookies?.forEach {
                if (it != null && it.contains("variableToken")) {
                    // Only the text before the first semicolon is kept, which drops cookie
                    // attributes: "variableToken=abc; Path=/" stores "variableToken=abc".
                    val split = it.split(";")
                    if (split.isNotEmpty() && split[0].isNotEmpty()) {
                        // Each matching cookie overwrites the previous one, so the last one wins;
                        // the same pair is also saved in PhX's cookie store for the app domain.
                        putShareValue("partner360_variable_token", split[0])
                        CookieUtils.saveCookie(".vendor.example", listOf(split[0]))
                    }
                }
            }
        }
    }
}
