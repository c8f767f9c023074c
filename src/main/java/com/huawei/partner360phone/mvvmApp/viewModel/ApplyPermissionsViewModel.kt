/*
 * Supports a permission-request screen through two LiveData streams: the outcome of applying for
 * tenants, and the list of tenants already applied for. applyForTenants enqueues a REST call, and
 * its callbacks use postValue, which is safe from any thread. getAllApplyTenants goes through
 * BaseViewModel.submit instead. Its success and error lambdas set the list and show toasts
 * depending on whether the stored user info has an email.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.mvvmbean.TenantInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R

class ApplyPermissionsViewModel : BaseViewModel() {

    /**
     * Receives null on error, so observers must handle null as well as an empty list.
     */
    val mTenantListLiveData = MutableLiveData<List<TenantInfo>?>()
    val mApplyTenantResultLiveData = MutableLiveData<Boolean>()

    /**
     * 申请权限
     */
    fun applyForTenants(tenantIds: String){
        // tenantIds is sent as one string, exactly as given.
        RestClientFactory.instance.verifyService.applyForTenants(tenantIds).enqueue(object : ResultCallback<Void> {
            override fun onFailure(cause: Throwable?) {
                mApplyTenantResultLiveData.postValue(false)
                PhX.log().e(TAG,"apply result:fail,msg:"+cause?.message.toString())
            }

            override fun onResponse(result: Response<Void>?) {
                // Posts true only for a 2xx response; other codes and onFailure post false.
                mApplyTenantResultLiveData.postValue(result != null && result.code in 200..299)
                PhX.log().d(TAG,"apply result:success,msg:"+result?.message.toString()+",responseCode:"+result?.code.toString())
            }
        })
    }

    /**
     * 获取所有已申请的租户信息
     */
    fun getAllApplyTenants(context: Context) {
        submit(getVerifyApiService().getAllApplyTenants(),
            {
                val userInfo = PhxShareUtil.getUserInfo()
                val tenants = userInfo?.email
                var result = it?.data
                if (!tenants.isNullOrBlank() && result.isNullOrEmpty()) {
                    CommonUtils.showToast(context, R.string.illegal_email)
                }
                mTenantListLiveData.value = result
            },
            {
                // An error message containing "email is empty" always prompts the user to bind an
                // email. Any other error prompts only when the stored email is null or blank.
                if (it.message?.contains("email is empty") == true) {
                    CommonUtils.showToast(context, R.string.bind_email)
                } else {
                    val tenants: String? = PhxShareUtil.getUserInfo()?.email
                    if (tenants.isNullOrBlank() == true) {
                        CommonUtils.showToast(context, R.string.bind_email)
                    }
                }
                mTenantListLiveData.value = null
            }
        )
    }

    companion object{
        private const val TAG = "ApplyPermissionsViewModel"
    }
}
