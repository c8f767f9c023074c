/*
 * Keeps one process-wide list of open activities and launches every screen from its last entry.
 * The resource openers turn a numeric type into a target activity and an extras map, then pass
 * both to start. Some of them then trim the list with finish or finishOther. The web types (18 and
 * 19) first send a login request with the stored cookie, and open the page only once that request
 * answers. This code only reads, trims and clears the list, so the list must hold at least one
 * activity before any launch.
 */
package com.huawei.partner360phone.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.it.wmcore.beans.WmOptions
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.mvvmbean.UserBean
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360library.util.putExtras
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.activity.AccountDeletionActivity
import com.huawei.partner360phone.mvvmApp.activity.AppWmActivity
import com.huawei.partner360phone.mvvmApp.activity.ApplyPermissionsActivity
import com.huawei.partner360phone.mvvmApp.activity.AttrProductActivity
import com.huawei.partner360phone.mvvmApp.activity.AttrVideoActivity
import com.huawei.partner360phone.mvvmApp.activity.EmailValidityCheckActivity
import com.huawei.partner360phone.mvvmApp.activity.LoginProcessActivity
import com.huawei.partner360phone.mvvmApp.activity.MaterialActivity
import com.huawei.partner360phone.mvvmApp.activity.NewHomeActivity
import com.huawei.partner360phone.mvvmApp.activity.NewSafeWebViewActivity
import com.huawei.partner360phone.mvvmApp.activity.ProductActivity
import com.huawei.partner360phone.mvvmApp.activity.ProductVideoActivity
import com.huawei.partner360phone.mvvmApp.activity.RealProductActivity
import com.huawei.partner360phone.mvvmApp.activity.SearchActivity
import com.huawei.partner360phone.mvvmApp.activity.VideoActivity

object ActivityManager {
    private const val TAG = "ActivityManager"

    // 所有已打开的Activity列表
    private val activityList = mutableListOf<Activity>()

    // 当前栈顶Activity
    val currAct: Activity
        get() = activityList[activityList.lastIndex]

    // 获取所有已打开的Activity列表
    val activities: MutableList<Activity>
        get() = activityList

    /**
     * 按资源类型打开对应的资源页面
     */
    fun openAttrResource(
        resourceType: Int?, resourceParam: String? = null, resourceContent: String? = null,
        productUrl: String? = null, resourceTitle: String? = null
    ) {
        // Fire-and-forget variant. Unlike openResource, it never finishes other pages and reports
        // no result. An unknown type, including null, is only logged.
        when (resourceType) {
            // Type 1 sends productUrl, not resourceContent, as RESOURCE_CONTENT. Each null string
            // becomes "" so the target reads no missing extras.
            1 -> {
                start(
                    AttrProductActivity::class.java, mapOf(
                        "RESOURCE_PARAM" to (resourceParam ?: ""),
                        "RESOURCE_TYPE" to resourceType,
                        "RESOURCE_CONTENT" to (productUrl ?: ""),
                        "RESOURCE_TITLE" to (resourceTitle ?: "")
                    )
                )
            }

            2 -> {
                start(
                    AttrVideoActivity::class.java, mapOf(
                        "RESOURCE_PARAM" to (resourceParam ?: ""),
                        "RESOURCE_TYPE" to resourceType,
                        "RESOURCE_CONTENT" to (resourceContent ?: ""),
                        "RESOURCE_TITLE" to (resourceTitle ?: "")
                    )
                )
            }

            603 -> start(
                ProductVideoActivity::class.java, mapOf(
                    "RESOURCE_PARAM" to (resourceParam ?: ""),
                    "RESOURCE_TYPE" to resourceType,
                    "RESOURCE_CONTENT" to (resourceContent ?: ""),
                    "RESOURCE_TITLE" to (resourceTitle ?: "")
                )
            )

            // Both web types share launchWeb. Type 19 takes its address from resourceContent and
            // type 18 from productUrl. Example: openAttrResource(18, productUrl = u) opens u.
            18, 19 ->
                if (resourceType == 19) {
                    launchWeb(resourceType, resourceContent, resourceTitle)
                } else {
                    launchWeb(resourceType, productUrl, resourceTitle)
                }

            else -> PhX.log().e(
                TAG,
                "open resource failed,can not match any resource by resource type," +
                        "current type:$resourceType"
            )
        }
    }

    /**
     * 按资源类型打开对应的资源页面，并按需关闭其他页面
     */
    fun openResource(
        resourceType: Int?, resourceParam: String? = null, resourceContent: String? = null,
        productUrl: String? = null, resourceTitle: String? = null,
        finishCurrent: Boolean = true, finishAllExceptHome: Boolean = false
    ): Boolean {
        // Each matched type starts its screen first and then trims the list. The launch therefore
        // runs while currAct is still the caller's activity.
        when (resourceType) {
            1 -> {
                start(
                    ProductActivity::class.java, mapOf(
                        "RESOURCE_PARAM" to (resourceParam ?: ""),
                        "RESOURCE_TYPE" to resourceType,
                        "RESOURCE_CONTENT" to (productUrl ?: ""),
                        "RESOURCE_TITLE" to (resourceTitle ?: "")
                    )
                )
                // finishAllExceptHome is checked first, so when both flags are true only
                // finishOther runs and finishCurrent is ignored.
                if (finishAllExceptHome) {
                    // 关闭除主页和当前页的其他页面
                    finishOther(
                        NewHomeActivity::class.java,
                        ProductActivity::class.java
                    )
                } else if (finishCurrent) {
                    // 关闭{VideoActivity}和{ProductVideoActivity}页面
                    finish(
                        VideoActivity::class.java,
                        ProductVideoActivity::class.java
                    )
                }
                // true tells the caller that a screen was launched. Only the fall-through path
                // below returns false.
                return true
            }

            2 -> {
                start(
                    VideoActivity::class.java, mapOf(
                        "RESOURCE_PARAM" to (resourceParam ?: ""),
                        "RESOURCE_TYPE" to resourceType,
                        "RESOURCE_CONTENT" to (resourceContent ?: ""),
                        "RESOURCE_TITLE" to (resourceTitle ?: "")
                    )
                )
                if (finishAllExceptHome) {
                    // 跳转视频页面，关闭除主页和当前页的其他页面
                    finishOther(
                        NewHomeActivity::class.java,
                        VideoActivity::class.java
                    )
                } else if (finishCurrent) {
                    // 关闭{productActivity}和{productVideoActivity}页面
                    finish(
                        ProductActivity::class.java,
                        ProductVideoActivity::class.java
                    )
                }
                return true

            }

            603 -> {
                start(
                    ProductVideoActivity::class.java, mapOf(
                        "RESOURCE_PARAM" to (resourceParam ?: ""),
                        "RESOURCE_TYPE" to resourceType,
                        "RESOURCE_CONTENT" to (resourceContent ?: ""),
                        "RESOURCE_TITLE" to (resourceTitle ?: "")
                    )
                )
                if (finishAllExceptHome) {
                    // 关闭除主页和ProductActivity之外的其他页面
                    finishOther(
                        NewHomeActivity::class.java,
                        ProductActivity::class.java
                    )
                } else if (finishCurrent) {
                    // 关闭{VideoActivity}和{ProductVideoActivity}页面
                    finish(
                        VideoActivity::class.java,
                        ProductVideoActivity::class.java
                    )
                }
                return true
            }

            // Web types ignore both finish flags here. launchWeb is always called with
            // isPushTarget false, so startWeb trims nothing.
            18, 19 -> {
                if (resourceType == 19) {
                    launchWeb(resourceType, resourceContent, resourceTitle)
                } else {
                    launchWeb(resourceType, productUrl, resourceTitle)
                }
                // Returns true as soon as the login request is queued. The web page itself opens
                // later, from the callback.
                return true
            }
        }

        PhX.log().e(
            TAG,
            "open resource failed,can not match any resource by resource type," +
                    "current type:$resourceType"
        )
        // Reached for null or any type other than 1, 2, 18, 19 and 603.
        return false
    }

    // 先发起保活登录请求，返回后打开网页
    private fun launchWeb(
        type: Int?,
        resourcePath: String?,
        resourceName: String?,
        isPushTarget: Boolean = false
    ) {
        // A missing cookie is sent as an empty string, so the request is still made.
        val cookie = CookieManager.INSTANCE.getCookie() ?: ""
        val restClient = RestClientFactory.instance.service
        val submit = restClient.login(cookie)

        // If login returns null, `?.` skips enqueue and no callback runs, so the web page never
        // opens and nothing is logged.
        submit?.enqueue(object : ResultCallback<UserBean?> {
            override fun onResponse(response: Response<UserBean?>?) {
                response?.let {
                    // Only a 200 code is logged. Any other code, or a null response, still goes on
                    // to startWeb.
                    if (200 == it.code) {
                        PhX.log().i(TAG, "--->keepAlive success code:200")
                    }
                }
                // 请求返回后都启动Web页面，不关注结果
                startWeb(type, resourcePath, resourceName, isPushTarget)
            }

            override fun onFailure(e: Throwable?) {
                PhX.log().e(TAG, "--->keepAlive failure msg:${e?.message}")
                // 请求返回后都启动Web页面，不关注结果
                startWeb(type, resourcePath, resourceName, isPushTarget)
            }

        })
    }

    /**
     * 启动指定Activity，params作为Intent extras传递
     */
    fun start(clazz: Class<out Activity>, params: Map<String, Any?> = mapOf()) {
        // The top activity is both the Intent's context and the caller of startActivity. An empty
        // list throws here, before any Intent is built.
        val activity = currAct
        val intent = Intent(activity, clazz)
        // 将params逐项放入Intent
        params.forEach {
            intent.putExtras(it.key to it.value)
        }
        activity.startActivity(intent)
    }

    /**
     * 打开网页资源
     * resourceType:资源类型
     * resourceParam：资源参数:跳转的网页
     * resourceTitle：资源标题
     * isPushTarget：为true时关闭除主页和当前网页外的其他页面
     */
    fun startWeb(
        resourceType: Int?,
        resourceParam: String?,
        resourceTitle: String?,
        isPushTarget: Boolean = false
    ) {
        // The extras are built from shared user, cookie and preference state when each page opens,
        // not when the request was made. A null type falls back to 18 and null strings to "".
        val bundle = mapOf(
            "DEFAULT_TENANT_ID" to Partner360LibraryApplication.getUserInfo().defaultTenantId,
            "RESOURCE_TYPE" to (resourceType ?: 18),
            "RESOURCE_PARAM" to (resourceParam ?: ""),
            "PARTNER360_COOKIE" to CookieManager.INSTANCE.getCookieWithVariableToken(),
            "PARTNER_CSRF_TOKEN" to PhxShareUtil.getCsrfToken(),
            "RESOURCE_TITLE" to (resourceTitle ?: ""),
            "RESOURCE_APP_SEC" to "APP_SECRET_PLACEHOLDER",
            "APP_LANGUAGE" to LanguageUtil.getLocaleName(),
            "APP_STYLE" to PhxShareUtil.getShareValue("KEY_APP_STYLE", 2),
            "LOCAL_WEB_LANGUAGE" to GsonUtil.beanToString(PhxShareUtil.getLocalWebLanguage()),
            "USER_EMAIL" to (PhxShareUtil.getUserInfo()?.email ?: "")
        )

        // 类型19直接竖屏展示，其他类型由链接中的isPortraitShow参数决定
        val isPortraitShow = if (resourceType != 19) {
            // Only resourceParam is parsed, as the page address, to read the isPortraitShow flag.
            // Type 19 skips this and is always portrait.
            val uri = Uri.parse(resourceParam)
            // The flag must be present to count. Its value then follows Uri's boolean rule:
            // "false" or "0" give false, and any other value gives true. Example:
            // ?isPortraitShow=1 opens RealProductActivity, and no parameter opens
            // NewSafeWebViewActivity.
            if (uri.queryParameterNames.contains("isPortraitShow")) {
                uri.getBooleanQueryParameter("isPortraitShow", false)
            } else {
                false
            }
        } else true

        // 竖屏展示使用RealProductActivity，否则使用NewSafeWebViewActivity
        if (isPortraitShow) {
            start(RealProductActivity::class.java, bundle)
            // With isPushTarget, only the home page and pages of the chosen web class stay
            // tracked. Every other activity is finished and removed.
            if (isPushTarget) {
                finishOther(NewHomeActivity::class.java, RealProductActivity::class.java)
            }
        } else {
            start(NewSafeWebViewActivity::class.java, bundle)
            if (isPushTarget) {
                finishOther(NewHomeActivity::class.java, NewSafeWebViewActivity::class.java)
            }
        }
    }

    /**
     * 打开首页，isLoadMaterial为true时打开MaterialActivity
     */
    fun startHome(
        userNoPermission: Boolean = false,
        adLink: String = "",
        resourceId: String = "",
        resourceType: Int = -1,
        isLoadMaterial: Boolean = true
    ) {
        // Only USER_NO_PERMISSION is always set. The other keys are added only when their
        // arguments differ from the defaults.
        val extras = HashMap<String, Any>()
        extras["USER_NO_PERMISSION"] = userNoPermission
        if (adLink.isNotEmpty()) {
            extras["ADV_DESTINATION"] = adLink
        }
        // A resource is forwarded only when both parts are given. Example: resourceId "a1" with
        // type -1 adds neither RESOURCE_PARAM nor RESOURCE_TYPE.
        if (resourceId.isNotEmpty() && resourceType != -1) {
            extras["RESOURCE_PARAM"] = resourceId
            extras["RESOURCE_TYPE"] = resourceType
        }
        if (isLoadMaterial) {
            start(MaterialActivity::class.java, extras)
        } else {
            start(NewHomeActivity::class.java, extras)
        }
    }

    /**
     * 打开邮箱有效性校验页面
     */
    fun startEmailCheck(
        userNoPermission: Boolean = false,
        adLink: String = "",
        resourceId: String = "",
        resourceType: Int = -1,
        isLoadMaterial: Boolean = true
    ) {
        // Builds the same extras as startHome, and also passes IS_LOAD_MATERIAL instead of
        // choosing the next screen here.
        val extras = HashMap<String, Any>()
        extras["USER_NO_PERMISSION"] = userNoPermission
        if (adLink.isNotEmpty()) {
            extras["ADV_DESTINATION"] = adLink
        }
        if (resourceId.isNotEmpty() && resourceType != -1) {
            extras["RESOURCE_PARAM"] = resourceId
            extras["RESOURCE_TYPE"] = resourceType
        }
        extras["IS_LOAD_MATERIAL"] = isLoadMaterial
        start(EmailValidityCheckActivity::class.java, extras)
    }

    /**
     * 打开登录页面，finishOther为true时关闭其他页面
     */
    fun startLogin(params: Map<String, Any> = mapOf(), finishOther: Boolean = false) {
        // The login screen is started before trimming. finishOther then keeps only
        // LoginProcessActivity entries, so even the home page is finished.
        start(LoginProcessActivity::class.java, params)
        if (finishOther) {
            finishOther(
                LoginProcessActivity::class.java
            )
        }
    }

    /**
     * 打开账号注销页面
     */
    fun startAccount(accountType: Int) {
        // The deletion page gets the base address and the raw cookie. A missing cookie is sent as
        // "".
        val authUrl = TokenUtil.getUniPortalAccountBaseUrl()
        val cookie = CookieManager.INSTANCE.getCookie() ?: ""
        val params = mapOf(
            "ACCOUNT_TYPE" to accountType,
            "ACCOUNT_DELETION_URL" to authUrl,
            "PARTNER360_COOKIE" to cookie
        )
        start(AccountDeletionActivity::class.java, params)
    }

    /**
     * 打开搜索页面
     */
    fun startSearch(searchType: Int) {
        // After the launch, only home and search pages stay in the list. All other open pages are
        // finished and removed.
        start(SearchActivity::class.java, mapOf("SEARCH_CATEGORY_ID" to searchType))
        finishOther(
            NewHomeActivity::class.java,
            SearchActivity::class.java
        )
    }

    /**
     * 打开权限申请页面
     */
    fun startApplyPermissionsActivity() {
        start(ApplyPermissionsActivity::class.java)
    }

    /**
     * 关闭所有Activity并清空列表
     */
    fun finishAll() {
        // Activities that are already finishing are skipped, so finish() is not called twice. The
        // list is cleared only after the loop, so it is not changed during iteration.
        for (activity in activityList) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        activityList.clear()
    }

    /**
     * 关闭指定Activity
     */
    fun finish(vararg clazz: Class<out Activity>) {
        for (activity in activityList) {
            // Matches on the exact runtime class, so subclasses of a listed class are not matched.
            // The list is not changed here.
            if (clazz.contains(activity.javaClass)) {
                activity.finish()
            }
        }
    }

    /**
     * 关闭指定之外的Activity
     */
    fun finishOther(vararg retainClazz: Class<out Activity>) {
        // Uses the iterator's remove, so entries can be dropped during the loop without a
        // ConcurrentModificationException. Retained classes keep their order.
        val iterator = activityList.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if (!retainClazz.contains(activity.javaClass)) {
                if (!activity.isFinishing) {
                    activity.finish()
                }
                // Entries are removed from tracking even when already finishing, so later currAct
                // reads only see retained activities.
                iterator.remove()
            }
        }
    }

    /**
     * Same launch path as start, but the Bundle is copied into the Intent whole instead of being
     * written entry by entry. An empty list throws here as well.
     */
    fun startWithBundle(clazz: Class<out Activity>, bundle: Bundle) {
        val activity = activityList[activityList.lastIndex]
        val intent = Intent(activity, clazz).apply {
            // 启动Activity，传递bundle数据
            putExtras(bundle)
        }
        activity.startActivity(intent)
    }

    /**
     * 启动miniApp页面
     */
    fun startWmActivity(pagePath: String?) {
        val activity = currAct
        val options = WmOptions()
        // Always points at the same bundled asset folder. pagePath only changes the page inside
        // it, and a null pagePath keeps the WmOptions default.
        options.setWmPath("file:///android_asset/wmdemo")
        pagePath?.let {
            options.setPagePath(it)
        }
        // The user agent is built as the user_agent string, then the package version, then "/" and
        // the device type. Example: prefix "UA", version "2.0" and device type "phone" give
        // "UA2.0/phone".
        options.setCustomUserAgent(
            activity.getString(R.string.user_agent) + CommonUtils.getPackageVersion(activity) + "/" + PhoneUtils.getDeviceType()
        )
        Intent(
            activity,
            AppWmActivity::class.java
        ).apply {
            // The options object goes in as the single OPTIONS extra, which assumes WmOptions can
            // be stored in an Intent. The activity starts inside apply, once that extra is set.
            putExtra("OPTIONS", options)
            activity.startActivity(this)
        }
    }
}
