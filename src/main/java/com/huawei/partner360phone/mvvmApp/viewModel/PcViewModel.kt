/*
 * Fetches PC catalogs and stores and submits PC feedback, publishing each result to its own
 * LiveData for observers. Each method passes a service call to submit with two lambdas: a success
 * one that writes the LiveData and a failure one that logs the error message. Feedback submission
 * also shows toasts on both paths. The three calls share no state beyond their own LiveData, and
 * this code needs no particular call order.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.CatalogsInfo
import com.huawei.partner360library.mvvmbean.CatalogsInfoBean
import com.huawei.partner360library.mvvmbean.CommonBean
import com.huawei.partner360library.mvvmbean.PcFeedback
import com.huawei.partner360library.mvvmbean.Stores
import com.huawei.partner360library.mvvmbean.StoresInfo
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360phone.R

class PcViewModel : BaseViewModel() {

    companion object {
        const val TAG = "PcViewModel"
    }

    val catalogsInfoList = MutableLiveData<List<CatalogsInfoBean>>()

    val storesList = MutableLiveData<List<Stores>>()

    val submitFeedbackResult = MutableLiveData<Boolean>()

    fun getCatalogs() {
        submit(getVerifyApiService().getPcCatalogs(), { it: CatalogsInfo? ->
            Log.d(TAG, "getCatalogs: it" + it?.data?.size)
            // A null response or null data sets catalogsInfoList to null, so observers must accept
            // null.
            catalogsInfoList.value = it?.data
        }, {
            // Failure only logs, so catalogsInfoList keeps whatever value it had before.
            PhX.log().e(TAG, "GetCityList failed : " + it.message)
        })
    }

    fun getStores() {
        submit(getVerifyApiService().getPcStores(), { it: StoresInfo? ->
            Log.d(TAG, "getCatalogs: it" + it?.data?.size)
            // As with catalogs, a null response or null data posts null to storesList.
            storesList.value = it?.data
        }, {
            PhX.log().e(TAG, "getStores failed: " + it.message)
        })
    }

    fun onSubmitFeedback(pcFeedback: PcFeedback) {
        submit(getVerifyApiService().submitPcFeedback(pcFeedback), { it: CommonBean? ->
            if (it != null) {
                Log.d(TAG, "onSubmitFeedback: it" + it)
                // Only code 200 counts as success; for example code 500 posts false and shows no
                // toast.
                submitFeedbackResult.value = (it.code == 200)
                if (it.code == 200) {
                    CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), R.string.submit_feedback_success)
                }
            }
        }, {
            // Failure always posts false before the toast is chosen, so observers receive a result
            // on both the success and failure paths.
            submitFeedbackResult.value = false
            PhX.log().e(TAG, "onSubmitFeedback failed: " + it.message)
            // Known error codes get a localized toast; anything else shows the raw message
            when (it.message) {
                "PARTNER360_NO_PERMIT" -> CommonUtils.showToast(
                    Partner360LibraryApplication.getAppContext(), R.string.app_upload_no_permit
                )
                "PARTNER360_NET_ERROR" -> CommonUtils.showToast(
                    Partner360LibraryApplication.getAppContext(), R.string.app_upload_net_error
                )
                "PARTNER360_NULL_BODY" -> CommonUtils.showToast(
                    Partner360LibraryApplication.getAppContext(), R.string.submit_feedback_failed
                )
                else -> {
                    CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), it.message)
                }
            }
        })
    }
}
