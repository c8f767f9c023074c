/*
 * Runs logout for the settings screen in two variants, one through the PhX account module and one
 * through NetWorkUtil.loginOut. Both report their outcome on logoutStatus. Each first checks
 * connectivity; when offline it shows a toast and posts false at once without any network call.
 * Outcomes are moved onto the UI thread before LiveData is touched. On success,
 * PhxShareUtil.logout clears local session data before true is posted, so observers reacting to
 * true see the cleared state.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import androidx.lifecycle.MutableLiveData
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.callback.Callback
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.cbg.phoenix.modules.IPhxAccount
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.login.PhxSaaSLoginUtils
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.NetWorkUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.TokenUtil
import com.huawei.partner360phone.R

/**
 * 设置页 viewModel
 */
class SetUpViewModel : BaseViewModel() {
    companion object {
        const val TAG = "SetUpViewModel"
    }

    /**
     * Starts as null, becomes true after a successful logout and false after an offline check or a
     * failed attempt; each attempt posts exactly one value.
     */
    val logoutStatus = MutableLiveData<Boolean?>()

    /**
     * 退出登录
     */
    fun logOut() {
        // Because the offline branch sets logoutStatus.value synchronously, logOut must be called
        // on the main thread.
        if (!PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())) {
            CommonUtils.showToast(
                Partner360LibraryApplication.getAppContext(),
                R.string.app_network_error
            )
            logoutStatus.value = false
            return
        }

        PhX.account().logout(object : Callback<IPhxAccount.PxUser> {
            override fun onSuccess(user: IPhxAccount.PxUser?) {
                // The update is wrapped in runOnUiThread because LiveData.value may only be set on
                // the UI thread.
                PxThreadUtils.runOnUiThread {
                    PhX.log().d("BaseViewModel", "phx logout success")

                    // Local logout happens before the status is posted, so an observer that
                    // navigates away on true finds the session data already cleared.
                    PhxShareUtil.logout()

                    logoutStatus.value = true
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                PxThreadUtils.runOnUiThread {
                    PhX.log().e("BaseViewModel", "phx logout failed--> code:$code,msg:$msg")
                    // msg may be null here and is passed to the toast unchanged.
                    CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), msg)
                    logoutStatus.value = false
                }
            }
        }
        )
    }

    /**
     * 新版本SaaS sdk退出登录
     */
    fun logOutUniportalNew() {
        if (!PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())) {
            CommonUtils.showToast(
                Partner360LibraryApplication.getAppContext(),
                R.string.app_network_error
            )
            logoutStatus.value = false
            return
        }
        // Sends the device uuid, the device IP address and the app version name, all read from
        // helper utilities.
        NetWorkUtil.loginOut(PhX.getApplicationContext(), PhxSaaSLoginUtils.getUuId(),
            TokenUtil.getIPAddress(PhX.getApplicationContext()), PhxSaaSLoginUtils.getVersionName(),
            object : Callback<String> {
                override fun onSuccess(pxUser: String) {
                    // This log line runs on the callback's own thread, outside the runOnUiThread
                    // block.
                    PhX.log().i("BaseViewModel", "logOutUniportal 登出成功")
                    PxThreadUtils.runOnUiThread {
                        PhX.log().d("BaseViewModel", "logOutUniportal phx logout success")

                        PhxShareUtil.logout()

                        logoutStatus.value = true
                    }
                }

                // Unlike logOut's failure callback, errorMessage is non-null here before it is
                // shown in the toast.
                override fun onFailure(errorCode: Int, errorMessage: String) {
                    PhX.log().e("BaseViewModel", "登出失败： errorCode = $errorCode, errorMessage = $errorMessage")
                    PxThreadUtils.runOnUiThread {
                        PhX.log().d("BaseViewModel", "phx logout failed--> code:$errorCode,msg:$errorMessage")
                        CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), errorMessage)
                        logoutStatus.value = false
                    }
                }
            }
        )
    }
}
