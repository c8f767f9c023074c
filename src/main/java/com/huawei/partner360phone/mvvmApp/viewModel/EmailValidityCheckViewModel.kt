/*
 * Loads the user's base info, requests an email verification code and submits it, and reports each
 * outcome through its own Boolean LiveData, which observers read after calling the matching
 * method. These three calls go through submit with one handler for a response and one for a
 * failure. getUserInfo instead enqueues a login request and answers through a SubmitListener. Each
 * result field is set on every path except a submitEmailCode response whose data is not one of the
 * three listed codes.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.mvvmbean.BaseInfo
import com.huawei.partner360library.mvvmbean.UserBean
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R

class EmailValidityCheckViewModel : BaseViewModel() {
    /**
     * Holds the data of the last successful base-info response, which may be null; observers
     * should check baseInfoResult to tell success from failure, since a failure leaves this
     * unchanged.
     */
    val baseInfo = MutableLiveData<BaseInfo>()
    val baseInfoResult = MutableLiveData<Boolean>()
    val getEmailCodeResult = MutableLiveData<Boolean>()
    val submitEmailCodeResult = MutableLiveData<Boolean>()


    fun fetchBaseInfo() {
        submit(getVerifyApiService().getUserBaseInfo(), {
            Log.e(TAG, "getBaseInfo: ")
            baseInfo.value = it?.data
            // baseInfo is set before baseInfoResult, so an observer of the result already sees the
            // new data.
            baseInfoResult.value = true
        }, {
            Log.e(TAG, "getBaseInfo: ")
            baseInfoResult.value = false
        })
    }

    fun getEmailCode() {
        submit(getVerifyApiService().getEmailValidityCode(), {
            PhX.log().i(TAG, "getEmailCode result : "+it?.data)
            // Only a non-null response with code 200 counts as success; the returned data is only
            // logged.
            if (it != null && it.code == 200) {
                getEmailCodeResult.value = true
            } else {
                getEmailCodeResult.value = false
            }
        }, {
            PhX.log().e(TAG, "pushMaterial failed : "+it.message)
            getEmailCodeResult.value = false
        })
    }
    interface SubmitListener {
        fun onSuccess(userInfo: UserInfo)

        fun onFailure(errMessage: String)
    }
    fun getUserInfo(callback: SubmitListener) {
        val cookie = CookieManager.INSTANCE.getCookieWithUserNo()
        // If login returns null, nothing is enqueued and the listener is never called.
        RestClientFactory.instance.service.login(cookie).let {
            it?.enqueue(object : ResultCallback<UserBean> {
                override fun onResponse(response: Response<UserBean>?) {
                    // A null response returns without calling either listener method.
                    if (response == null) return
                    // Any other code, or a 200 response with null data, reports failure with the
                    // body's message, if any.
                    val userInfo = if (200 == response.code) response.body?.data else null
                    if (userInfo != null) {
                        // The user info is saved before onSuccess, so the listener runs after the
                        // stored copy is updated.
                        PhxShareUtil.saveUserInfo(userInfo)
                        callback.onSuccess(userInfo)
                    } else {
                        callback.onFailure((if (LanguageUtil.isSystemChinese()) response.body?.msgCn
                        else response.body?.msgEn) ?: "")
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    // A failure with no message reports an empty one.
                    callback.onFailure(throwable?.message ?: "")
                }
            })
        }
    }
    fun submitEmailCode(type:Int) {
        submit(getVerifyApiService().submitEmailValidityCode("text/plain",type), {
            PhX.log().i(TAG, "submitEmailCode result : "+it?.data)
            if (it != null && it.code == 200) {
                // Only "2000" reports true; "2001" and "2002" report false and show a toast, and
                // any other data leaves submitEmailCodeResult unchanged.
                when (it.data) {
                    "2000" -> {
                        submitEmailCodeResult.value = true
                    }
                    "2001" -> {
                        submitEmailCodeResult.value = false
                        CommonUtils.showToast(Partner360LibraryApplication.getAppContext(),R.string.email_varified_failed)
                    }
                    "2002" -> {
                        submitEmailCodeResult.value = false
                        CommonUtils.showToast(Partner360LibraryApplication.getAppContext(),R.string.email_varified_overrun)
                    }
                }

            } else {
                submitEmailCodeResult.value = false
            }
        }, {
            PhX.log().e(TAG, "pushMaterial failed : "+it.message)
            submitEmailCodeResult.value = false
        })
    }

    companion object {
        const val TAG = "EmailValidityCheckViewModel"
    }
}
