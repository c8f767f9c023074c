/*
 * Sends restclient requests, either queued with enqueue or run blocking on a ThreadPoolUtil
 * worker, and passes each response to one shared handler that posts to the UI thread. The handler
 * fails on a missing response or body, judges a BaseBean body by its own error fields and code,
 * and judges any other body by the HTTP status. Results reach callers only through the optional
 * onSuccess and onFailure lambdas.
 */
package com.huawei.partner360phone.mvvmApp.data.remote

import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.cbg.phoenix.util.thread.PxThreadUtils
import com.huawei.hms.framework.network.restclient.Response
import com.huawei.hms.framework.network.restclient.ResultCallback
import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvmbean.BaseBean
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.ThreadPoolUtil
import com.huawei.partner360phone.R
import java.io.IOException

class RemoteDataSource {

    /**
     * 提交请求到中间件-异步
     */
    fun <T> submit(
        submit: Submit<T>?,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        // Without connectivity the request is never sent, and onFailure runs at once on the
        // calling thread instead of being posted to the UI thread.
        if (PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())) {
            // If submit is null while the network is up, neither callback is ever invoked.
            submit?.enqueue(object : ResultCallback<T> {
                override fun onResponse(response: Response<T>?) {
                    handleResponse(response, onSuccess, onFailure)
                }

                override fun onFailure(e: Throwable?) {
                    PxThreadUtils.runOnUiThread {
                        PhX.log()
                            .e("BaseResultData", "response failure==> msg:" + e?.message)
                        // When e or its message is null, the concatenation puts the text null into
                        // the message.
                        onFailure?.invoke(Exception("response failure, msg:" + (e?.message ?: null)))
                    }
                }
            })
        } else {
            onFailure?.invoke(Exception("PARTNER360_NET_ERROR"))
        }
    }

    /**
     * 提交请求到中间件-同步
     */
    fun <T> submitSync(
        submit: Submit<T>?,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        if (PxNetworkUtils.hasInternet(Partner360LibraryApplication.getAppContext())) {
            // execute blocks until the response arrives, so it runs on a pool thread, and
            // handleResponse hands the result back to the UI thread.
            ThreadPoolUtil.execute {
                try {
                    // A null submit yields a null response here, so it is reported as response is
                    // null, unlike the async path.
                    handleResponse(submit?.execute(), onSuccess, onFailure)
                } catch (e: IOException) {
                    PxThreadUtils.runOnUiThread {
                        onFailure?.invoke(Exception("execute exception:" + e.message))
                    }
                }
            }
        } else {
            onFailure?.invoke(Exception("PARTNER360_NET_ERROR"))
        }
    }

    /**
     * 统一处理所有网络请求结果
     */
    private fun <T> handleResponse(
        response: Response<T>?,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        // Every decision below runs inside the posted block, so onSuccess and onFailure fire on
        // the UI thread.
        PxThreadUtils.runOnUiThread {
            if (response == null) {
                PhX.log()
                    .e("BaseResultData", "response is  null")
                onFailure?.invoke(Exception("response is  null"))
            } else if (response.body == null) {
                PhX.log()
                    .e("BaseResultData", "responseBody is  null,errorCode:" + response.code)
                onFailure?.invoke(Exception("responseBody is  null,errorCode:" + response.code))
            } else {
                val body = response.body!!
                if (body is BaseBean) {
                    // Both fields must be non-blank to count as an error. For example, errorCode
                    // "E1" with a blank errorMessage skips this branch and falls through to the
                    // code check.
                    if (!body.errorMessage.isNullOrBlank() && !body.errorCode.isNullOrBlank()) {
                        PhX.log().e(
                            "BaseResultData",
                            "mag error==> errorCode:" + body.errorCode + " ,errorMessage:" + body.errorMessage
                        )
                        onFailure?.invoke(Exception(body.errorMessage))
                    } else if (200 != body.code) {
                        val msg = handleErrorMsg(body)
                        PhX.log().e("BaseResultData", "result error==> code:" + body.code + " ,message:" + msg)
                        onFailure?.invoke(Exception(msg))
                    } else {
                        onSuccess?.invoke(body)
                    }
                } else {
                    // Bodies that are not BaseBean carry no result code, so the HTTP status
                    // decides, and the failure message is response.message.
                    if (200 == response.code) {
                        onSuccess?.invoke(body)
                    } else {
                        PhX.log().e(
                            "BaseResultData",
                            "response error==> code:" + response.code + " ,message:" + response.message
                        )
                        onFailure?.invoke(Exception(response.message))
                    }
                }
            }
        }
    }

    /**
     * 根据语言返回正确提示信息
     */
    private fun handleErrorMsg(bean: BaseBean): String = bean.let {
        // On a non-Chinese system with msgEn blank, msg is used. If msg is null, the
        // app_request_failed string is returned, but a non-null blank msg is returned as it is.
        val msg = if (LanguageUtil.isSystemChinese()) {
            bean.msgCn
        } else {
            bean.msgEn
        }
        (if (msg.isNullOrBlank()) {
            bean.msg
        } else {
            msg
        }) ?: Partner360LibraryApplication.getAppContext().resources.getString(
            R.string.app_request_failed
        )
    }
}
