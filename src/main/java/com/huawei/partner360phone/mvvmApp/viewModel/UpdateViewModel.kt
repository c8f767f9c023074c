/*
 * Fetches tourist-mode remaining time and app update info from the verify API service and starts
 * APK downloads. Each fetch goes through submit with a handler that logs "success" and one that
 * logs "failed". Remaining time is published through LiveData, while update info goes to an
 * UpdateListener callback.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.UpdateInfoData
import com.huawei.partner360library.util.DateUtil
import com.huawei.partner360library.util.DownloadUtil
import com.huawei.partner360library.util.NetWorkUtil

class UpdateViewModel : BaseViewModel() {

    /**
     * Holds remaining days as a string; the no-data branch and the failure branch both set it to
     * "0", so observers still get a value.
     */
    val touristModeRemainingTime = MutableLiveData<String>()

    /**
     * 下载更新包
     */
    fun downUpdateApp(context: Context, url: String, listener: DownloadUtil.OnDownloadListener) {
        NetWorkUtil.startDownloadApk(context, url, listener)
    }

    /**
     * 获取游览模式剩余天数
     */
    fun getTouristRemainingTime() {
        submit(getVerifyApiService().getTouristRemainingTime(), {
            if (it?.data != null) {
                // The response carries milliseconds, which DateUtil converts to the day string
                // that observers read.
                val remainDays = DateUtil.millisToDays(it.data!!)
                PhX.log().d(TAG, "touristRemainingTime success: millis:${it.data} ,remainDays:${remainDays}")
                touristModeRemainingTime.value = remainDays
            } else {
                PhX.log().e(TAG, "touristRemainingTime success:null")
                touristModeRemainingTime.value = "0"
            }
        }, {
            PhX.log().e(TAG, "touristRemainingTime failed:${it.message}")
            touristModeRemainingTime.value = "0"
        })
    }

    /**
     * 获取Apk更新信息
     */
    fun getUpdateInfo(updateCallback: UpdateListener) {
        submit(getVerifyApiService().getUpdateInfo(), {
            PhX.log().i(TAG, "getUpdateInfo onSuccess")
            // A response with no data is reported through onFailure, the same as a failed request.
            if (updateCallback == null || it?.data == null) {
                if (updateCallback != null) {
                    updateCallback.onFailure()
                    PhX.log().e(TAG, "getUpdateInfo onFailure")
                } else {
                    PhX.log().e(TAG, "getUpdateInfo onFailure updateCallback is null")
                }
                return@submit
            }
            // Data was checked for null just above, so this assertion does not throw here.
            updateCallback.onUpdateInfo(it?.data!!)
        }, {
            updateCallback?.onFailure()
            PhX.log().e(TAG, "getUpdateInfo onFailure")
        })
    }

    /**
     * Receives either the update data or a failure signal from getUpdateInfo.
     */
    interface UpdateListener {

        /**
         * 通知update结果
         * @param data             update结果
         */
        fun onUpdateInfo(data: UpdateInfoData)

        /**
         * 通知update失败
         */
        fun onFailure()

    }

    companion object {
        private const val TAG = "UpdateViewModel"
    }
}
