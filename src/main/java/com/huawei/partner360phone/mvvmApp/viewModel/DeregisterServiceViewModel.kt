/*
 * Sends a deregistration request and reports the result through a two-method listener. A request
 * that completes but returns a body code other than 200 is reported as a failure, the same as a
 * request error.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import com.google.gson.Gson
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel

class DeregisterServiceViewModel : BaseViewModel() {

    /**
     * Each request calls exactly one of these methods, once, from whichever submit callback runs.
     */
    interface DeregisterListener {
        fun onSuccess()
        fun onFailure()
    }

    fun onDeregisterService(deregisterCallback: DeregisterListener) {
        submit(getVerifyApiService().onDeregisterService(),
            {
                // Logs the whole response serialised with Gson before the code is checked.
                PhX.log().i(TAG, "onDeregisterService onSuccess" + Gson().toJson(it))
                // onSuccess fires only for a body code of 200; any other code calls onFailure.
                if (it != null && it.code == 200) {
                    deregisterCallback.onSuccess()
                } else {
                    deregisterCallback.onFailure()
                }
            },
            {
                PhX.log().e(TAG, "onDeregisterService onFailure")
                deregisterCallback.onFailure()
            })
    }

    companion object {
        private const val TAG = "DeregisterServiceViewModel"
    }
}
