/*
 * Startup reads device-type and skin flags from two server calls and stores them as shared values
 * for later reads. loadData starts both requests, and each one gives submit a success callback and
 * a failure callback.
 */
package com.huawei.partner360phone.viewmodel

import android.content.Context
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil

class SplashViewModel : BaseViewModel() {

    fun loadData(context: Context) {
        initPhoneType(context)
        getSkinInfo()
    }

    private fun getSkinInfo() {
        // Only the first entry's skinId counts. A value of 3 gives true, while 0 (UN_CHANGE_SKIN),
        // a null result, an empty list or a null id all give false. The failure path also stores
        // false, so the key is written either way.
        submit(verifyApiService.getSkinInfo(), { result ->
            val isSkin = result?.data?.getOrNull(0)?.skinId?.toInt()?.let { it != UN_CHANGE_SKIN } ?: false
            PhX.log().i(TAG, "getSkinInfo onResponse: $isSkin")
            PhxShareUtil.putShareValue("key_is_skin", isSkin)
        }, {
            PhX.log().e(TAG, "getSkinInfo onFailure")
            PhxShareUtil.putShareValue("key_is_skin", false)
        })
    }

    private fun initPhoneType(context: Context) {
        submit(verifyApiService.getFoldPhoneInfo(), { result ->
            val phoneList = result?.data
            if (!phoneList.isNullOrEmpty()) {
                for (info in phoneList) {
                    val modelPrefix = info.modelPrefix
                    PhX.log().d(TAG, "modelPrefix:$modelPrefix")
                    // A model that starts with any listed non-blank prefix sets the flag to true.
                    // No path here stores false, so a model with no match leaves the stored value
                    // unchanged.
                    if (!modelPrefix.isNullOrBlank() && PhoneUtils.getPhoneModel().startsWith(modelPrefix)) {
                        PhxShareUtil.putShareValue("KEY_IS_FOLDER_PHONE", true)
                    }
                }
            }
            // The pad flag comes from a local device check and is written on success and on
            // failure alike, so it does not depend on the request.
            PhxShareUtil.putShareValue("KEY_IS_PAD", PhoneUtils.isPadModel(context))
        }, {
            PhX.log().e(TAG, "initPhoneType error:${it.message}")
            PhxShareUtil.putShareValue("KEY_IS_PAD", PhoneUtils.isPadModel(context))
        })
    }

    companion object {
        private const val TAG = "SplashViewModel"
        private const val UN_CHANGE_SKIN = 0
    }
}
