package com.huawei.partner360library.mvvm.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.huawei.cbg.phoenix.PhX
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.network.ApiService
import com.huawei.partner360library.mvvm.network.RestClientFactory

/**
 * Base of the app's view models: the portal services and [submit], which sends a request and
 * hands its outcome to the caller on the main thread.
 */
open class BaseViewModel : ViewModel() {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The portal service. */
    val apiService: ApiService
        get() = RestClientFactory.instance.service

    /** The portal service, as the older screens name it. */
    val mApiService: ApiService
        @JvmName("mApiServiceProperty") get() = apiService

    /** The portal service whose requests also carry the session check headers. */
    val verifyApiService: ApiService
        @JvmName("verifyApiServiceProperty") get() = RestClientFactory.instance.verifyService

    fun getMApiService(): ApiService = apiService

    fun getVerifyApiService(): ApiService = verifyApiService

    /**
     * Sends the request. With no network, failed gets "PARTNER360_NET_ERROR" at once and nothing is
     * sent. An HTTP 2xx reply gives success its body (which may be null); any other reply or a
     * transport error gives failed an exception with the reason. Both run on the main thread.
     */
    fun <T> submit(submit: Submit<T>?, success: (T?) -> Unit, failed: (Exception) -> Unit = {}) {
        if (!hasNetwork()) {
            failed(Exception(NET_ERROR))
            return
        }
        if (submit == null) {
            failed(Exception("request is null"))
            return
        }
        submit.enqueue(object : ResultCallback<T> {
            override fun onResponse(response: Response<T>?) {
                mainHandler.post {
                    if (response != null && response.isSuccessful) {
                        success(response.body)
                    } else {
                        PhX.log().e(TAG, "response error, code:${response?.code}, message:${response?.message}")
                        failed(Exception(response?.message ?: "response is null"))
                    }
                }
            }

            override fun onFailure(throwable: Throwable?) {
                mainHandler.post {
                    PhX.log().e(TAG, "response failure:${throwable?.message}")
                    failed(Exception(throwable?.message, throwable))
                }
            }
        })
    }

    /** Same as [submit]. */
    fun <T> launchRequest(submit: Submit<T>?, success: (T?) -> Unit, failed: (Exception) -> Unit = {}) =
        submit(submit, success, failed)

    @Suppress("DEPRECATION")
    private fun hasNetwork(): Boolean {
        val context = Partner360LibraryApplication.getAppContext() ?: return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }

    companion object {
        private const val TAG = "BaseViewModel"

        /** Message of the failure reported when there is no network. */
        const val NET_ERROR = "PARTNER360_NET_ERROR"
    }
}
