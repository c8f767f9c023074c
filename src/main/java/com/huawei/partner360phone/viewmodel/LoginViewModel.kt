/*
 * Drives the steps after login: loading tenant data, checking the privacy version, switching the
 * default tenant and checking the white list. The privacy check submits the user's agreement
 * through an agree or update endpoint picked by tenant status. checkIsChangeDefaultShop may move a
 * default tenant of 50 or 51 to another tenant, then calls checkInWhiteList on either outcome.
 * checkInWhiteList opens the home screen and finishes the login activity. Request results come
 * back through launchRequest success and failure lambdas, and errorMessage reports a failed
 * privacy fetch.
 */
package com.huawei.partner360phone.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvm.interf.OnCheckVersionCallBack
import com.huawei.partner360library.mvvmbean.IntReturn
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.update.PrivacyRequest
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.callback.PrivacySubmitCallback
import com.huawei.partner360phone.callback.TenantInfoCallback
import com.huawei.partner360phone.mvvmApp.activity.NewLoginActivity
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.LoginUtil

class LoginViewModel : BaseViewModel() {
    val LOG_TAG = "LoginViewModel"

    val errorMessage = MutableLiveData<String?>()
    var pendingCount = 0

    fun loadTenantData(userInfo: UserInfo) {
        // TenantInfoCallback is given this view model, so the token login result comes back to it.
        NetWorkUtil.loginWithToken(TenantInfoCallback(this), userInfo)
    }

    fun getPrivacyVersion(context: Context, pwd: String, userInfo: UserInfo?) {
        launchRequest(verifyApiService.getPrivacyInfo(),
            {
                val data = it?.data
                val privacyVersionInfo = data
                // Only the onAgreePrivacy callback submits anything; checkPrivacyVersion decides
                // when it fires.
                LoginUtil.checkPrivacyVersion(context, privacyVersionInfo, object : OnCheckVersionCallBack {
                    override fun onAgreePrivacy() {
                        val privacyRequest = PrivacyRequest()
                        privacyRequest.userId = userInfo?.userId
                        privacyRequest.privacyVersion = privacyVersionInfo?.privacyVersion
                        // Status "1103" selects privacyAgree; any other status, including a null
                        // userInfo, selects privacyUpdate. The user id and version stay null if
                        // their source is null.
                        val call = if ("1103" == userInfo?.tenantStatusCode) {
                            verifyApiService.privacyAgree(privacyRequest)
                        } else {
                            verifyApiService.privacyUpdate(privacyRequest)
                        }
                        // When call is null, nothing is submitted; the callback also gets pwd and
                        // context.
                        call?.enqueue(PrivacySubmitCallback(this@LoginViewModel, pwd, context))
                    }
                })
            },
            {
                PhX.log().e(LOG_TAG, "getPrivacyVersion error:$it")
                // Observers receive the exception message, which may be null.
                errorMessage.value = it.message
            })
    }

    /**
     * Implements Function1, so an instance can go wherever an (IntReturn?) -> Unit lambda is
     * expected; it only logs with the model's tag.
     */
    class SaveVisitTimeSuccess(
        private val model: LoginViewModel
    ) : Function1<IntReturn?, Unit> {
        override fun invoke(result: IntReturn?) {
            PhX.log().d(model.LOG_TAG, "saveVisitTime success:${result?.data}")
        }
    }

    class SaveVisitTimeFailure(
        private val model: LoginViewModel
    ) : Function1<Exception, Unit> {
        override fun invoke(it: Exception) {
            PhX.log().e(model.LOG_TAG, "saveVisitTime failed:$it")
        }
    }

    /**
     * When false, checkInWhiteList sends no request and goes straight to home.
     */
    var whiteListCheckEnabled = true

    fun checkIsChangeDefaultShop(userInfo: UserInfo?) {
        val tenants = userInfo?.tenants
        // Fewer than two tenants leaves nothing to switch to.
        if (tenants.isNullOrEmpty() || tenants.size <= 1) {
            checkInWhiteList()
            return
        }
        if (50 != userInfo?.defaultTenantId && 51 != userInfo?.defaultTenantId) {
            checkInWhiteList()
            return
        }
        // Switch the default tenant 50/51 to the first other tenant of the user
        var changeId = 50
        // With tenant ids [50, 51, 72], changeId becomes 72; if every id is 50 or 51, the request
        // still goes out with 50.
        for (tenant in tenants) {
            if (tenant.id != 50 && tenant.id != 51) {
                changeId = tenant.id
                break
            }
        }
        launchRequest(verifyApiService.switchDefaultId(changeId),
            {
                PhX.log().d(LOG_TAG, "checkIsChangeDefaultShop success:${it?.data}")
                // The white-list check starts before the stored user info is updated, and it runs
                // on failure too.
                checkInWhiteList()
                // 更新存储的租户信息
                val finalChangeId = changeId
                // Reloads the saved user info rather than the userInfo argument, then writes the
                // new id to storage and to the application; if nothing is saved, nothing is
                // updated.
                PhxShareUtil.getUserInfo()?.let { newInfo ->
                    newInfo.defaultTenantId = finalChangeId
                    PhxShareUtil.saveUserInfo(newInfo)
                    Partner360LibraryApplication.setUserInfo(newInfo)
                }
            },
            {
                PhX.log().e(LOG_TAG, "checkIsChangeDefaultShop changeDefaultShop failed")
                checkInWhiteList()
            })
    }

    fun checkInWhiteList() {
        if (!whiteListCheckEnabled) {
            // No request is made; home opens and the login activity is finished at once.
            ActivityManager.startHome(isLoadMaterial = false)
            ActivityManager.finish(NewLoginActivity::class.java)
            return
        }
        launchRequest(verifyApiService.getWhiteListInfo(),
            {
                val isWhiteList: Boolean
                val data = it?.code
                // Only code 200 counts as white-listed; null or any other code opens home with
                // userNoPermission true.
                isWhiteList = data != null && 200 == data
                PhX.log().d(LOG_TAG, "checkInWhiteList result:$isWhiteList")
                ActivityManager.startHome(userNoPermission = !isWhiteList, isLoadMaterial = false)
                ActivityManager.finish(NewLoginActivity::class.java)
            },
            {
                PhX.log().e(LOG_TAG, "checkInWhiteList error:$it")
                // On error, the main page opens as for a user outside the white list; the login
                // activity is still finished.
                ActivityManager.startHome(userNoPermission = true, isLoadMaterial = false)
                ActivityManager.finish(NewLoginActivity::class.java)
            })
    }
}
