/*
 * Handles certificate-update work for a screen. downUpdateApp hands a download straight to
 * CertificateUtil. getAllUpdateCertificateInfo fetches the list of certificate updates through the
 * shared submit helper, sending the cookie and the CSRF token with the request. The outcome
 * reaches the caller's UpdateListener: onUpdateInfo with the list when the response carries data,
 * and onFailure when it has none or the request fails.
 */
package com.huawei.partner360phone.mvvmApp.viewModel

import android.content.Context
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BaseViewModel
import com.huawei.partner360library.mvvmbean.CertificateInfoData
import com.huawei.partner360library.mvvmbean.UpdateCertificateInfo
import com.huawei.partner360library.util.CertificateUtil
import com.huawei.partner360library.util.CookieManager
import com.huawei.partner360library.util.DownloadUtil
import com.huawei.partner360library.util.PhxShareUtil

/**
 * Title:更新证书的model类
 */
class UpdateCertificateInfoModel : BaseViewModel() {
    companion object {
        private const val TAG = "UpdateCertificateInfoModel"
    }

    /**
     * 调用下载更新证书的工具类
     */
    fun downUpdateApp(
        context: Context,
        downloadUrl: String?,
        filename: String?,
        listener: DownloadUtil.OnDownloadListener
    ) {
        // Progress and completion go to the listener through CertificateUtil; this class keeps no
        // download state.
        CertificateUtil.startDownloadCertificate(context, downloadUrl, filename, listener)
    }

    /**
     * 获取所有证书的更新信息
     */
    fun getAllUpdateCertificateInfo(updateCallback: UpdateListener) {
        submit(
            mApiService.getAllUpdateCertificateInfo(
                CookieManager.INSTANCE.getCookieWithVariableToken(),
                PhxShareUtil.getCsrfToken()
            ),
            { data: UpdateCertificateInfo? ->
                PhX.log().i(TAG, "getAllUpdateCertificateInfo onSuccess")
                // A successful response with null data is handled as a failure: a body without
                // data calls onFailure, not onUpdateInfo with an empty list.
                val dataList = data?.data
                if (updateCallback != null && dataList != null) {
                    updateCallback.onUpdateInfo(dataList)
                } else if (updateCallback != null) {
                    updateCallback.onFailure()
                    PhX.log().e(TAG, "getAllUpdateCertificateInfo onFailure")
                } else {
                    PhX.log().e(TAG, "getAllUpdateCertificateInfo onFailure updateCallback is null")
                }
            }
        ) {
            // Error path of submit; any request failure ends in onFailure.
            updateCallback?.onFailure()
            PhX.log().e(TAG, "getAllUpdateCertificateInfo onFailure")
        }
    }

    /**
     * 获取证书更新列表的回调接口
     */
    interface UpdateListener {
        /**
         * 获取到更新列表
         */
        fun onUpdateInfo(certificateInfos: List<CertificateInfoData>)

        /**
         * 获取失败
         */
        fun onFailure()
    }
}
