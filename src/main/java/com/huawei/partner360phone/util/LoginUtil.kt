/*
 * Drives the app's sign-in and fills related local caches. autoLoginNew picks a start from stored
 * tokens: a stored token goes straight to localLogin, a stored mtoken first fetches a token
 * through getToken, and otherwise it waits for the login fragment's mToken callback. Every path
 * ends in localLogin, which fetches the user with the cookie and sends the response to checkPermit
 * (403), checkSuccess (200) or checkOthers (anything else), each raising one OnLoginCallback
 * outcome. Each non-403 response also starts checkAdvertisement, which refreshes cached ads,
 * right-bar settings, catalogs and stores. checkPrivacyVersion and showPrivacyDialog handle
 * privacy consent apart from login.
 */
package com.huawei.partner360phone.util

import android.content.Context
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.callback.Callback
import com.huawei.cbg.phoenix.callback.PxCallbackNotifier
import com.huawei.cbg.phoenix.face.login.beans.User
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.cbg.phoenix.login.mag.PhxSSOAccount
import com.huawei.cbg.phoenix.login.model.PxLoginModel
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.login.PhxSaaSLogin
import com.huawei.partner360library.login.PhxSaaSLoginUtils
import com.huawei.partner360library.login.PhxSaasLoginFragment
import com.huawei.partner360library.mvvm.interf.OnCheckVersionCallBack
import com.huawei.partner360library.mvvm.interf.OnLoginCallback
import com.huawei.partner360library.mvvm.interf.OnPrivacyCallback
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.mvvmbean.Advertisement
import com.huawei.partner360library.mvvmbean.AdvertisementInfo
import com.huawei.partner360library.mvvmbean.CatalogsInfo
import com.huawei.partner360library.mvvmbean.ConfigResult
import com.huawei.partner360library.mvvmbean.MtokenAuthResult
import com.huawei.partner360library.mvvmbean.PrivacyBean
import com.huawei.partner360library.mvvmbean.StoresInfo
import com.huawei.partner360library.mvvmbean.UserBean
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.view.PrivacyDialog
import java.io.File
import java.nio.charset.Charset

/**
 * 登陆流程工具类
 * 1、登陆获取userInfo成功过，保存当前所属租户ID;
 *
 * 2、用户是否同意隐私
 *
 */
object LoginUtil {
    private const val TAG = "LoginUtil"
    /**
     * Retry budget for a 401 in checkOthers. Only the stored-token branch of autoLoginNew sets it
     * to 1. For example, a stored token gives time = 1; the first 401 drops it to 0 and refetches
     * the token. A second 401 then falls through to onNoPrivacy instead of looping.
     */
    private var time = 0
    /**
     * Fixed at false, so the email checks in checkSuccess and checkPermit are skipped and those
     * branches go straight to onNoPermission.
     */
    private val useTouristMode = false

    //赋值用户信息为null
    const val NULL_USER = "NULL_USER"
    /**
     * The checks run in a fixed order: a non-blank stored token wins, then a stored mtoken, and
     * only then the interactive login fragment.
     */
    fun autoLoginNew(login: PhxSaaSLogin?, callback: OnLoginCallback?) {
        if (TokenUtil.getTokenFromSp()?.isNotBlank() == true) {
            PhX.log().i(TAG, "direct localLogin")
            time = 1
            // Only localLogin is posted to the UI thread here; its request is enqueued, so the UI
            // thread is not blocked waiting for it.
            PxThreadUtils.runOnUiThread {
                localLogin(callback)
            }
        } else if (isLogin()) {
            PhX.log().i(TAG, "direct getToken")
            getToken(callback)
        } else {
            PhX.log().i(TAG, "direct loginNew")
            loginNew(login, callback)
        }
    }

    /**
     * Returns without calling the callback when login or its fragment is null. Otherwise nothing
     * happens until the fragment reports. On success both tokens are ignored and localLogin reads
     * the cookie again.
     */
    fun loginNew(login: PhxSaaSLogin?, callback: OnLoginCallback?) {
        val phxSaasLoginFragment = login?.loginFragment ?: return
        phxSaasLoginFragment.registerMTokenCallback(object : PhxSaasLoginFragment.Callback<String?> {
            override fun onSuccess(mToken: String?, token: String?) {
                localLogin(callback)
            }

            override fun onFailure(errorCode: Int, errorMessage: String) {
                PhX.log().e(TAG, "errorCode $errorCode message $errorMessage")
                PxThreadUtils.runOnUiThread {
                    callback?.onLoginFailed(errorMessage)
                }
            }

        })
    }

    /**
     * 登陆流程
     */
    fun localLogin(callback: OnLoginCallback?) {
        // Without network it fails at once on the caller's thread, and no request is made.
        if (!PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())) {
            callback?.onLoginFailed(Partner360LibraryApplication.getAppContext()
                .resources.getString(R.string.app_network_error))
            return
        }
        val cookie = CookieManager.INSTANCE.getCookieWithUserNo()
        // login can return null; then nothing is enqueued and the callback is never called.
        val login = RestClientFactory.instance.service.login(cookie)
        login?.enqueue(object : ResultCallback<UserBean?> {
            override fun onFailure(throwable: Throwable?) {
                PxThreadUtils.runOnUiThread {
                    PhX.log().e(TAG, "User-info failure:${throwable?.message}")
                    // A null throwable or message turns into the text "null" here.
                    callback?.onLoginFailed(throwable?.message.toString())
                }

            }
            override fun onResponse(response: Response<UserBean?>?) {
                if (response == null) {
                    PhX.log().e(TAG, "CheckResponse: response is null")
                    PxThreadUtils.runOnUiThread {
                        callback?.onLoginFailed(Partner360LibraryApplication.getAppContext()
                            .resources.getString(R.string.app_request_failed))
                    }
                    return
                }
                val userInfo = response.body?.data
                // A 403 is handled first because checkPermit reads its user from the error body.
                // It skips the ad refresh, while every other code refreshes ads with the tenant id
                // before the outcome is chosen.
                if (403 == response.code) {
                    checkPermit(callback, response)
                } else {
                    checkAdvertisement(userInfo?.defaultTenantId)
                    if (200 == response.code) {
                        checkSuccess(userInfo, callback)
                    } else {
                        checkOthers(userInfo, response, callback)
                    }
                }
            }

        })
    }

    //未获取过token，重新获取token
    fun getToken(callback: OnLoginCallback?) {
        // Sends the device uuid, IP address and app version. On success it goes back through
        // localLogin so the user request carries the new token. On failure the callback gets only
        // the numeric error code as text.
        NetWorkUtil.getToken(false, PhxSaaSLoginUtils.getUuId(),
            TokenUtil.getIPAddress(PhX.getApplicationContext()),
            PhxSaaSLoginUtils.getVersionName(),
            PxCallbackNotifier(object :
                Callback<MtokenAuthResult.Userinfo?> {
                override fun onSuccess(userinfo: MtokenAuthResult.Userinfo?) {
                    PhX.log().d(TAG, "getToken onSuccess")
                    localLogin(callback)
                }

                override fun onFailure(errorCode: Int, errorMessage: String) {
                    val errMsg = "errorcode = $errorCode, errormessage = $errorMessage"
                    PhX.log().e(TAG, "getToken onFailure errMsg $errMsg")
                    PxThreadUtils.runOnUiThread {
                        callback?.onLoginFailed(errorCode.toString())
                    }
                }
            })
        )
    }

    /**
     * True only when a non-blank mtoken is stored; a null or blank mtoken counts as logged out.
     */
    fun isLogin(): Boolean {
        return TokenUtil.getMtokenFromSp()?.isNotBlank() == true
    }

    /**
     * Only non-null info is saved, in the app's preferences and in PhX's account (which the
     * mini-programs ask). The event reporter gets the tenant and user ids, and an OA email turns
     * tourist mode off.
     */
    private fun saveUserInfo(userInfo: UserInfo?) {
        userInfo?.let {
            PhxShareUtil.saveUserInfo(it)
            saveAccountUser(it)
            val newEventReporter: NewEventReporter = NewEventReporter
            newEventReporter.setTenantId(it.defaultTenantId)
            newEventReporter.setUserId(it.userId)
            checkBindEmail(it.email)
        }
    }

    /**
     * PhX's account keeps the user as its own sign-in does: the user, and the account bound as the
     * login.
     */
    private fun saveAccountUser(userInfo: UserInfo) {
        // The account name fills both uid and loginName, and the email fills both email and
        // mailAddr. The mtoken is read from preferences at save time, so it is whatever is stored
        // when the login finishes.
        val user = User().apply {
            uid = userInfo.userAccount
            userId = userInfo.userId
            loginName = userInfo.userAccount
            userCN = userInfo.userCN
            userNameEN = userInfo.displayNameEn
            userNameZH = userInfo.displayNameCn
            email = userInfo.email
            mailAddr = userInfo.email
            employeeNumber = userInfo.employeeNumber
            phoneNumber = userInfo.telephone
            mtoken = TokenUtil.getMtokenFromSp()
        }
        val account = PhxSSOAccount(userInfo.userAccount, "", "1", false)
        PxLoginModel.getInstance().loginNetwork.saveUserInfo(user, account)
    }

    /**
     * The outcome is chosen in this order. A null user gives onLoginFailed(NULL_USER), status
     * 1102, 1103 or 1104 gives onNoPrivacy, and no tenants or any status other than "200" gives
     * onNoPermission. Only what is left counts as a login success. For example, status "200" with
     * an empty tenant list gives onNoPermission, and so does status "1200" with tenants. Every
     * outcome except the null case saves the user before calling back.
     */
    private fun checkSuccess(userInfo: UserInfo?, callback: OnLoginCallback?) {
        if (userInfo == null) {
            callback?.onLoginFailed(NULL_USER)
            return
        }
        //检测用户隐私结果
        if (("1102" == userInfo.tenantStatusCode) || ("1103" == userInfo.tenantStatusCode) ||
            ("1104" == userInfo.tenantStatusCode)
        ) {
            PxThreadUtils.runOnUiThread {
                PhX.log().d(TAG, "CheckSuccess: no privacy,tenantStatusCode=${userInfo.tenantStatusCode}")
                saveUserInfo(userInfo)
                callback?.onNoPrivacy(userInfo)
            }
            return
        }
        //检测是否授权企业
        val isTenantEmpty =  userInfo.tenants.isNullOrEmpty()
        // True for any status other than "200", which sends the user to the denied branch together
        // with an empty tenant list.
        val permitSuccess =  "200" != userInfo.tenantStatusCode
        if (isTenantEmpty || permitSuccess) {
            PxThreadUtils.runOnUiThread {
                if (useTouristMode) {
                    if (userInfo.email.isNullOrEmpty()) {
                        PhX.log().e(
                            TAG,
                            "CheckSuccess: unbind email, isTenantEmpty:$isTenantEmpty,tenantStatusCode:${userInfo.tenantStatusCode}"
                        )
                        callback?.onEmailError(1, userInfo)
                    } else if (!CommonUtils.isOAEmail(userInfo.email)) {
                        PhX.log().i(
                            TAG,
                            "CheckSuccess: not oa email, isTenantEmpty:$isTenantEmpty,tenantStatusCode:${userInfo.tenantStatusCode}"
                        )
                        callback?.onEmailError(2, userInfo)
                    } else {
                        PhX.log().e(TAG, "CheckSuccess: permission denied")
                        saveUserInfo(userInfo)
                        callback?.onNoPermission(userInfo)
                    }
                } else {
                    PhX.log().e(TAG, "CheckSuccess: permission denied")
                    saveUserInfo(userInfo)
                    callback?.onNoPermission(userInfo)
                }
            }
        } else {
            PxThreadUtils.runOnUiThread {
                PhX.log().d(
                    TAG,
                    "CheckSuccess: login success,userAccount- ${userInfo.userAccount}"
                )
                saveUserInfo(userInfo)
                callback?.onLoginSuccess(userInfo)
            }
        }
    }


    /**
     * 检测错误码为403的请求
     */
    fun checkPermit(callback: OnLoginCallback?, response: Response<UserBean?>) {
        // The 403 body arrives as error bytes and is decoded and parsed as a UserBean. The status
        // code is turned into an Int: 200 gives onNoPermission, 1200 gives onEmailExpired, and any
        // other value, null included, gives onNoPrivacy. A missing user saves nothing, because
        // saveUserInfo ignores null. Any failure while decoding or parsing, such as a non-numeric
        // status, ends in onLoginFailed with the exception message.
        PxThreadUtils.runOnUiThread {
            try {
                val errorStr = String(response.errorBody, Charset.defaultCharset())
                val userBean =
                    GsonUtil.stringToBean(errorStr, UserBean::class.java)
                val userInfo = userBean?.data
                val tenantStatusCode = userInfo?.tenantStatusCode?.toInt()
                val email = userInfo?.email
                if (200 == tenantStatusCode) {
                    if (useTouristMode) {
                        if (email.isNullOrEmpty()) {
                            PhX.log().i(TAG, "CheckPermit: unbind email")
                            callback?.onEmailError(1, userInfo)
                        } else if (!CommonUtils.isOAEmail(email)) {
                            PhX.log().i(TAG, "CheckPermit: not oa email")
                            callback?.onEmailError(2, userInfo)
                        } else {
                            PhX.log().i(TAG, "CheckPermit: permission denied")
                            saveUserInfo(userInfo)
                            callback?.onNoPermission(userInfo)
                        }
                    } else {
                        PhX.log().i(TAG, "CheckPermit: permission denied")
                        saveUserInfo(userInfo)
                        callback?.onNoPermission(userInfo)
                    }
                } else if (1200 == tenantStatusCode) {
                    saveUserInfo(userInfo)
                    callback?.onEmailExpired(userInfo)
                } else {
                    PhX.log().i(
                        TAG,
                        "CheckPermit: no privacy,tenant statusCode=$tenantStatusCode"
                    )
                    saveUserInfo(userInfo)
                    callback?.onNoPrivacy(userInfo)
                }
            }catch (e : Exception){
                PhX.log().e(TAG, "CheckPermit: exception  ${e.message}")
                callback?.onLoginFailed(e.message)
            }
        }

    }

    /**
     * Saves the user first; a null user is ignored. Status "200" means denied whatever the HTTP
     * code. A 401 while the retry budget is above zero clears the stored token and starts
     * getToken, which ends in localLogin again. Every other case reports onNoPrivacy.
     */
    private fun checkOthers(userInfo: UserInfo?, response: Response<UserBean?>, callback: OnLoginCallback?) {
        saveUserInfo(userInfo)
        if ("200" == userInfo?.tenantStatusCode) {
            PhX.log().e(TAG, "CheckOthers: permission denied,responseCode:" + response.code)
            callback?.onNoPermission(userInfo)
        } else if (401 == response.code && time > 0) {
            PhX.log().e(TAG, "CheckOthers: error code 401")
            time--
            TokenUtil.setToken("")
            getToken(callback)
        } else {
            PhX.log().e(TAG, "CheckOthers: no privacy,responseCode:" + response.code)
            callback?.onNoPrivacy(userInfo)
        }
    }

    /**
     * Only an OA email writes the tourist-mode flag as false; a missing or non-OA email leaves the
     * stored flag unchanged. Returns true only for an OA email.
     */
    private fun checkBindEmail(email: String?): Boolean {
        if (email.isNullOrEmpty()) {
            PhX.log().i(TAG,"CheckBindEmail: email is null")
            return false
        } else if (CommonUtils.isOAEmail(email)) {
            PhX.log().i(TAG,"CheckBindEmail: oa email")
            PhxShareUtil.putShareValue("KEY_TOURIST_MODE", false)
            return true
        } else {
            PhX.log().i(TAG,"CheckBindEmail: not oa email")
        }
        return false
    }


    /**
     * 获取企业广告信息
     * 将广告信息存到本地缓存
     */
    fun checkAdvertisement(tenantId: Int?, needChangeAdv : Boolean = false) {
        getPcRightBarSets()
        if (tenantId != null) {
            val advertisements = RestClientFactory.instance.verifyService.getAdvertisement()
            advertisements?.enqueue(object : ResultCallback<AdvertisementInfo?> {
                override fun onFailure(throwable: Throwable?) {
                    PhX.log().e(TAG, "CheckAdvertisement fail--> errorMsg:${throwable?.message}")
                }

                override fun onResponse(response: Response<AdvertisementInfo?>?) {

                    var advertisementList : List<Advertisement?>? = response?.body?.data
                    // The version is kept per tenant, e.g. tenant 42 uses "KEY_ADV_VERSION_42".
                    val key = "KEY_ADV_VERSION_" + tenantId
                    val getVersion = PhxShareUtil.getShareValue(key, "") as String
                    if (!advertisementList.isNullOrEmpty()) {
                        val advertisement = advertisementList[0]
                        if (advertisement == null){
                            return
                        }
                        if (advertisement.version == getVersion) {
                            if (needChangeAdv){
                                val changeFlag = NetWorkUtil.changeAdvByTenantId(tenantId, advertisement)
                                PhX.log().i(TAG,"CheckAdvertisement: same version, change adv by tenantId," +
                                            "change result:$changeFlag,tenantId:$tenantId")
                                checkLocalAdvFile(advertisement, tenantId)
                            }else{
                                checkLocalAdvFile(advertisement, tenantId)
                            }
                        } else {
                            PhX.log().i(TAG, "CheckAdvertisement: startDownloadAdvertisement! tenantId:$tenantId")
                            NetWorkUtil.startDownloadAdvertisement(Partner360LibraryApplication.getAppContext()
                                , advertisement, tenantId)
                        }
                    } else {
                        PhX.log().i(TAG, "CheckAdvertisement: advList isNullOrEmpty, clear local adv cache!")
                        //移除广告详情本地缓存
                        PhxShareUtil.removeShareValue("KEY_ADV_DETAIL_JSON")
                        PhxShareUtil.removeShareValue(key)
                    }
                }
            })
        } else {
            PhX.log().e(TAG,"CheckAdvertisement:tenantId is null")
        }
    }

    /**
     * 校验本地广告文件，文件缺失或为空时重新下载
     */
    private fun checkLocalAdvFile(advertisement: Advertisement, tenantId: Int) {
        // Reads the path from the cached ad detail JSON. A blank or missing path does nothing, and
        // neither does a file that exists and is non-empty. Only a missing or zero-length file
        // starts the download again.
        val localAdvertisement = GsonUtil.stringToBean(
            PhxShareUtil.getShareValue("KEY_ADV_DETAIL_JSON", ""), Advertisement::class.java)
        val localPath = localAdvertisement?.localPath ?: ""
        if (!localPath.isBlank()) {
            val file = File(localPath)
            if (file.exists() && file.length() > 0L) {
                PhX.log().i(TAG, "CheckAdvertisement: same version, do not need download again! tenantId:$tenantId")
            } else {
                PhX.log().i(TAG, "CheckAdvertisement: adv download failed, reStartDownloadAdvertisement! tenantId:$tenantId")
                NetWorkUtil.startDownloadAdvertisement(Partner360LibraryApplication.getAppContext(),
                    advertisement, tenantId)
            }
        }
    }

    /**
     * The list is stored joined by commas, e.g. ["a","b"] becomes "a,b". Catalogs and stores are
     * fetched only after this request returns data, so a failure or null data here also leaves
     * those caches unrefreshed.
     */
    private fun getPcRightBarSets(){
        val pcRightBarSets = RestClientFactory.instance.verifyService.getPcRightBarSets()
        pcRightBarSets.enqueue(object : ResultCallback<ConfigResult?> {
            override fun onFailure(throwable: Throwable?) {
                return
            }

            override fun onResponse(response: Response<ConfigResult?>?) {
                val data = response?.body?.data
                if (data != null){
                    PhxShareUtil.putShareValue("KEY_PC_RIGHT_SETS", data.joinToString(","))
                    getCatalogs()
                    getStores()
                }
            }

        })
    }

    /**
     * Stores the catalog list as Gson JSON. Null data or a failed request keeps the previous
     * cache. getPcCatalogs may return null, and then no request is made.
     */
    public fun getCatalogs() {
        RestClientFactory.instance.verifyService.getPcCatalogs()?.enqueue(object :
            ResultCallback<CatalogsInfo?> {
            override fun onFailure(throwable: Throwable?) {            }
            override fun onResponse(response: Response<CatalogsInfo?>?) {
                val catalogsList = response?.body?.data
                Log.i(TAG, "onResponse: CatalogsList=${Gson().toJson(catalogsList)}")
                if (catalogsList != null) {
                    PhxShareUtil.putShareValue("KEY_PC_CATALOGS", Gson().toJson(catalogsList))
                }
            }

        })
    }


    /**
     * Same pattern as getCatalogs: the store list is saved as JSON only when data is present, and
     * failures leave the old cache.
     */
    public fun getStores() {
        RestClientFactory.instance.verifyService.getPcStores().enqueue(object :
            ResultCallback<StoresInfo?> {
            override fun onFailure(throwable: Throwable?) {
            }

            override fun onResponse(response: Response<StoresInfo?>?) {
                val storesList = response?.body?.data
                Log.i(TAG, "onResponse: storesList=${Gson().toJson(storesList)}")
                if (storesList != null) {
                    PhxShareUtil.putShareValue("KEY_PC_STORES", Gson().toJson(storesList))
                }
            }

        })
    }


    /**
     * 隐私政策 版本校验
     */
    fun checkPrivacyVersion(context: Context, privacyVersionData: PrivacyBean?, callback: OnCheckVersionCallBack) {
        privacyVersionData?.let {
            val privacyUrl = it.privacyUrl
            val privacyUrlEn = it.privacyUrlEn
            val privacyVersion = it.privacyVersion
            val localPrivacyVersion = PhxShareUtil.getShareValue("PRIVACY_VERSION", context.getString(R.string.privacy_version))
            localPrivacyVersion as String
            if (!privacyUrl.isNullOrEmpty()) {
                PhxShareUtil.putShareValue("PRIVACY_URL", privacyUrl)
            }
            if (!privacyUrlEn.isNullOrEmpty()) {
                PhxShareUtil.putShareValue("PRIVACY_URL_EN", privacyUrlEn)
            }
            PhX.log().d(TAG, "getPrivacyVersion success--> privacyUrl:$privacyUrl,privacyVersion:$privacyVersion")
            //同意隐私政策版本不变时走首次同意流程
            if (privacyVersion == localPrivacyVersion) {
                callback.onAgreePrivacy()
            } else {
                //新版本施行时，更新文案展示
                showPrivacyDialog(context, object : OnPrivacyCallback {
                    override fun onPrivacyAgree() {
                        callback.onAgreePrivacy()
                        // The new version is stored only after agreement, so a refusal leaves the
                        // old version and the dialog appears again on the next check.
                        PhxShareUtil.putShareValue("PRIVACY_VERSION", privacyVersion)
                    }
                    override fun onPrivacyRefuse() {
                        // Refusing an updated policy closes every activity.
                        ActivityManager.finishAll()
                    }
                },true)
            }
        }
    }

    /**
     * isUpdatePrivacy picks the title and decides whether WmEngineUtil is created on agreement,
     * which happens only for the first-time dialog.
     */
    fun showPrivacyDialog(context: Context, callback: OnPrivacyCallback, isUpdatePrivacy: Boolean) {
        var isAgreePrivacy = false
        val privacyDialog = PrivacyDialog(context)

        if (isUpdatePrivacy){
            val privacyTitle = context.getString(R.string.privacy_change_dialog_title)
            privacyDialog.setDialogTitleChange(privacyTitle)
        } else {
            val privacyTitle = context.getString(R.string.privacy_dialog_title)
            privacyDialog.setDialogTitleChange(privacyTitle)
        }

        privacyDialog.setCheckBoxChangedListener { _, isCheck: Boolean -> isAgreePrivacy = isCheck }
        privacyDialog.setOnAgreeClickListener(object : PrivacyDialog.OnAgreeClickListener {
            override fun onAgreeClick(view: View) {
                if (!isUpdatePrivacy){
                    WmEngineUtil(context)
                }
                // The agreement flag is saved before the dialog closes and the callback runs, so
                // the callback already sees the agreed state.
                PhxShareUtil.setAgreePrivacy(true) //修改sp值
                privacyDialog.dismiss()
                callback.onPrivacyAgree()
            }
        })
        privacyDialog.setOnRefuseClickListener(object : PrivacyDialog.OnRefuseClickListener {
            override fun onRefuseClick(view: View) {
                // Refusing only closes the dialog and leaves the stored agreement flag as it was.
                privacyDialog.dismiss()
                callback.onPrivacyRefuse()
            }

        })
        privacyDialog.show()
    }


}
