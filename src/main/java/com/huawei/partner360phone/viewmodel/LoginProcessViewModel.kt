/*
 * Runs the login flow behind LoginProcessActivity and routes the user to email check or home when
 * it ends. It starts an automatic login and branches on the callback outcome: success, email error
 * (tourist login), expired email or no permission, missing privacy consent, or failure. Privacy
 * consent runs getPrivacyVersion, then setPrivacyAgree, then a fresh local login, which may loop
 * back once more. checkIsHuaweiUser sets the shared isLoadMaterial flag before dealCheckUserResult
 * picks the screen, so the flag is always settled before routing. Every failure ends as text in
 * localLoginResult for the observer.
 */
package com.huawei.partner360phone.viewmodel

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.login.PhxSaaSLogin
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvm.interf.OnCheckVersionCallBack
import com.huawei.partner360library.mvvm.interf.OnLoginCallback
import com.huawei.partner360library.mvvmbean.PrivacyBean
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.update.PrivacyRequest
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.activity.LoginProcessActivity
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.JPushUtil
import com.huawei.partner360phone.util.LoginUtil
import java.net.HttpURLConnection

class LoginProcessViewModel : BaseViewModel() {
    /**
     * Receives the error text, or an empty string, from each failure path. Callbacks set it with
     * value, while onFailure and the token failure use postValue.
     */
    val localLoginResult = MutableLiveData<String>()
    private var adLink: String = ""
    private var resourceId: String = ""
    private var resType: Int = -1
    private var pushTitle: String = ""
    /**
     * Counts onNoPrivacy results that come back after the user has agreed; the second one stops
     * the privacy loop in setPrivacyAgree.
     */
    internal var count: Int = 0
    /**
     * Created by initConfig and handed to LoginUtil.autoLoginNew.
     */
    var phxSaaSLogin: PhxSaaSLogin? = null

    fun autoLoginNew(activity: Activity, newLogin: Boolean) {
        // Only shows a toast; the login attempt below still runs.
        if (!PxNetworkUtils.hasInternet(activity)) {
            CommonUtils.showToast(activity, R.string.app_network_error)
        }
        LoginUtil.autoLoginNew(phxSaaSLogin, object : OnLoginCallback {
            override fun onLoginSuccess(info: UserInfo?) {
                PhX.log().d(TAG, "autoLogin onLoginSuccess")
                // changeShop = true sends a successful login through checkIsChangeDefaultShop
                // instead of the tenant-status routing.
                checkIsHuaweiUser(info, true)
                if (newLogin) {
                    // The push alias is the lowercased account; the single tag is defaultTenantId
                    // as a string, for example 50 becomes "50".
                    if (!info?.userAccount.isNullOrEmpty()) {
                        JPushUtil.setAlias(info?.userAccount?.lowercase(), true)
                        val tags = HashSet<String>()
                        tags.add(info?.defaultTenantId.toString())
                        JPushUtil.setTags(tags, true)
                    }
                }
            }

            override fun onEmailError(errorCode: Int, info: UserInfo?) {
                touristLogin(info)
            }

            override fun onEmailExpired(info: UserInfo?) {
                // noPermission is set before routing, and needSwitch = true carries userNoPermission to
                // the next screen.
                noPermission = true
                checkIsHuaweiUser(info, false, true)
            }

            override fun onNoPermission(info: UserInfo?) {
                noPermission = true
                checkIsHuaweiUser(info, false, true)
            }

            override fun onNoPrivacy(info: UserInfo?) {
                // Passes the activity on as the Context that the privacy dialog and the later
                // retry use.
                getPrivacyVersion(activity, info)
            }

            override fun onLoginFailed(value: String?) {
                localLoginResult.value = value
            }
        })
    }

    private fun getPrivacyVersion(context: Context?, info: UserInfo?) {
        // The success lambda hands the fetched privacy data to LoginUtil; the error lambda reports
        // the exception message instead.
        submit(getVerifyApiService().getPrivacyInfo(), { bean ->
            val data = bean?.data
            // The user agrees in the dialog (or already agreed to this version); the server is
            // then told, which logs in again.
            LoginUtil.checkPrivacyVersion(context ?: return@submit, data, object : OnCheckVersionCallBack {
                override fun onAgreePrivacy() {
                    PhX.log().d(TAG, "checkPrivacyVersion onAgreePrivacy")
                    setPrivacyAgree(context, info, data)
                }
            })
        }, {
            PhX.log().e(TAG, "getPrivacyVersion error:${it.message}")
            localLoginResult.value = it.message
        })
    }

    private fun setPrivacyAgree(context: Context?, userInfo: UserInfo?, bean: PrivacyBean?) {
        val request = PrivacyRequest()
        request.userId = userInfo?.userId
        request.privacyVersion = bean?.privacyVersion
        // Tenant status "1103" sends the agreement through privacyAgree; any other status, null
        // included, uses privacyUpdate.
        val submit = if ("1103" == userInfo?.tenantStatusCode) {
            getVerifyApiService().privacyAgree(request)
        } else {
            getVerifyApiService().privacyUpdate(request)
        }
        submit?.enqueue(object : ResultCallback<Void> {
            override fun onResponse(response: Response<Void>?) {
                // A null response or a non-200 code ends the flow with an empty string, so the
                // observer still gets a result.
                if (response == null) {
                    localLoginResult.value = ""
                    return
                }
                if (HttpURLConnection.HTTP_OK == response.code) {
                    PhX.log().d(TAG, "setPrivacyAgree success")
                    // The retried login starts from LoginUtil.localLogin, not from the
                    // PhxSaaSLogin path that autoLoginNew uses.
                    LoginUtil.localLogin(object : OnLoginCallback {
                        override fun onLoginSuccess(info: UserInfo?) {
                            PhX.log().d(TAG, "setPrivacyAgree onLoginSuccess")
                            checkIsHuaweiUser(info, true)
                        }

                        override fun onEmailError(errorCode: Int, info: UserInfo?) {
                            touristLogin(info)
                        }

                        override fun onEmailExpired(info: UserInfo?) {
                            // Routes with the userInfo captured before the retry, not with the
                            // info from this callback, and without the no-permission flag.
                            checkIsHuaweiUser(userInfo, false)
                        }

                        override fun onNoPermission(info: UserInfo?) {
                            noPermission = true
                            checkIsHuaweiUser(userInfo, false, true)
                        }

                        override fun onNoPrivacy(info: UserInfo?) {
                            // Trace: the first onNoPrivacy makes count 1 and fetches the privacy
                            // version again; the second makes count 2, routes without changing
                            // shop and closes the activity.
                            count++
                            if (count == 2) {
                                checkIsHuaweiUser(userInfo, false)
                                finishThis()
                            } else {
                                getPrivacyVersion(context, info)
                            }
                        }

                        override fun onLoginFailed(value: String?) {
                            localLoginResult.value = value
                        }
                    })
                } else {
                    PhX.log().e(TAG, "setPrivacyAgree failed, code:${response.code}")
                    localLoginResult.value = ""
                }
            }

            override fun onFailure(error: Throwable?) {
                PhX.log().e(TAG, "setPrivacyAgree error:${error?.message}")
                localLoginResult.postValue(error?.message)
            }
        })
    }

    private fun checkIsHuaweiUser(info: UserInfo?, changeShop: Boolean = false, needSwitch: Boolean = false) {
        val phone = info?.telephone
        // Example: a phone of "+8613..." with provinceId 0 gives true; the same phone with
        // provinceId 12 and a non-empty deptCn gives false; a number without "+86" always gives
        // false.
        val isErrorMaterial = (info != null && phone != null && phone.startsWith("+86")
                && !(info.provinceId != null && info.provinceId != 0 && !info.deptCn.isNullOrEmpty()))
        // needSwitch = true skips the server check. Only this branch forwards needSwitch, so the
        // server-check branch always routes with userNoPermission false.
        if (Partner360LibraryApplication.isIsFiveGSail() && !needSwitch) {
            submit(getVerifyApiService().checkIsHuaweiUser(), {
                // 号码是+86，且province_id为空或为0或dept_cn为空，并且不是华为用户，才是缺失物料的用户
                isLoadMaterial = isErrorMaterial && !(it?.data ?: true)
                PhX.log().i(TAG, "is Huawei user: ${it?.data}; isMissingMaterial: $isErrorMaterial")
                dealCheckUserResult(info, changeShop)
            }, {
                // If the check request fails, routing still goes ahead, with the material flag
                // cleared.
                isLoadMaterial = false
                dealCheckUserResult(info, changeShop)
            })
        } else {
            isLoadMaterial = false
            dealCheckUserResult(info, changeShop, needSwitch)
        }
    }

    /**
     * change shop --> email check --> home page
     */
    internal fun dealCheckUserResult(info: UserInfo?, changeShop: Boolean = false, needSwitch: Boolean = false) {
        // The changeShop path never reads tenantStatusCode; it always ends in startHome.
        if (changeShop) {
            checkIsChangeDefaultShop(info)
        } else {
            // Tenant status "1200" goes to email check; every other status goes home. Either way
            // the login activity is then closed.
            if ("1200" == info?.tenantStatusCode) {
                ActivityManager.startEmailCheck(userNoPermission = needSwitch, isLoadMaterial = isLoadMaterial)
            } else {
                ActivityManager.startHome(userNoPermission = needSwitch, isLoadMaterial = isLoadMaterial)
            }
            finishThis()
        }
    }

    private fun checkIsChangeDefaultShop(info: UserInfo?) {
        info?.tenants?.let {
            // Switches only when there is more than one tenant and the default is 50 or 51.
            // Example: tenants [50, 51, 73] with default 51 switch to 73. If every tenant is 50 or
            // 51, shopId stays 50.
            if (it.isNotEmpty() && it.size > 1
                && (info.defaultTenantId == 50 || info.defaultTenantId == 51)
            ) {
                var shopId = 50
                for (tenant in it) {
                    if (tenant.id != 50 && tenant.id != 51) {
                        shopId = tenant.id
                        break
                    }
                }
                // Home is started before the stored user info is updated. A failed switch also
                // goes home, with the stored default left unchanged.
                submit(getVerifyApiService().switchDefaultId(shopId), { _ ->
                    Log.i("Email","LoginProcessViewModelcheckIsChangeDefaultShop: ----114---")
                    startHome()
                    val phxShareUtil = PhxShareUtil
                    val userInfo = phxShareUtil.getUserInfo()
                    userInfo?.let { user ->
                        user.defaultTenantId = shopId
                        phxShareUtil.saveUserInfo(user)
                    }
                }, {
                    PhX.log().e(TAG, "checkIsChangeDefaultShop changeDefaultShop failed")
                    Log.i("Email","LoginProcessViewModelcheckIsChangeDefaultShop: ----123---")
                    startHome()
                })
                return
            }
        }
        Log.i("Email","LoginProcessViewModelcheckIsChangeDefaultShop: ----127---")
        startHome()
    }

    private fun startHome() {
        // Clears the shared flag, so a later login starts without the no-permission state.
        noPermission = false
        // The push click is reported only when initData supplied a non-empty resourceId.
        if (resourceId.length > 0) {
            NewEventReporter.clickReport(pushTitle, resourceId)
        }

        // Passes the ad link and resource fields from initData, so initData must run before the
        // flow reaches here to forward a push target.
        ActivityManager.startHome(adLink = adLink, resourceId = resourceId, resourceType = resType, isLoadMaterial = isLoadMaterial)
        finishThis()
    }

    internal fun finishThis() {
        // Closes the login screen through ActivityManager by its class, not through a reference
        // held here.
        ActivityManager.finish(LoginProcessActivity::class.java)
    }

    fun touristLogin(info: UserInfo?) {
        NetWorkUtil.loginWithToken(object : NetWorkUtil.OnCheckTokenListener {
            override fun onLoginWithTokenSuccess(error: String?) {
                // Tourist mode is stored before routing; checkIsHuaweiUser with default arguments
                // means no shop change and no permission switch.
                PhxShareUtil.putShareValue("KEY_TOURIST_MODE", true)
                checkIsHuaweiUser(info)
                saveVisitTime()
                finishThis()
            }

            override fun onLoginWithTokenFailed(error: String?) {
                localLoginResult.postValue(error)
            }
        }, info)
    }

    // record visit time
    fun saveVisitTime() {
        // The result is only logged; routing never waits on it.
        submit(getVerifyApiService().saveVisitTime(), {
            PhX.log().d(TAG, "saveVisitTime success:${it?.data}")
        }, {
            PhX.log().e(TAG, "saveVisitTime failed:${it.message}")
        })
    }

    fun initConfig() {
        // Each call replaces the previous instance and calls init on the new one.
        phxSaaSLogin = PhxSaaSLogin()
        phxSaaSLogin?.init()
    }

    fun initData(adLink: String, resourceId: String, resType: Int, pushTitle: String) {
        this.adLink = adLink
        this.resourceId = resourceId
        this.resType = resType
        this.pushTitle = pushTitle
    }

    companion object {
        private const val TAG = "LoginProcessViewModel"
        /**
         * These flags sit in the companion object, so they are shared by every instance and
         * outlive any single view model.
         */
        var noPermission = false
        var isLoadMaterial: Boolean = false
    }
}
