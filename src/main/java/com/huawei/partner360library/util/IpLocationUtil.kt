/*
 * Looks up the device's country code from its public IP address asynchronously, falling back to
 * the default Locale's country. getCountryCode enqueues one GET on the injected OkHttpClient and
 * hands a string to the callback on OkHttp's callback thread, not the main thread, whether the
 * request fails, the body is missing, or the JSON has no countryCode.
 */
package com.huawei.partner360library.util

import java.io.IOException
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * A new client is built for each instance unless a shared one is passed in.
 */
class IpLocationUtil(private val client: OkHttpClient = OkHttpClient.Builder().build()) {
    /**
     * 调用通过ip定位国家的接口能力
     */
    fun getCountryCode(callback: (String) -> Unit) {
        val request = Request.Builder()
            .url("http://ip-api.com/json/")
            .build()

        // 发送GET请求
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            // 失败调用
            override fun onFailure(call: Call, e: IOException) {
                // On a network or IO failure the callback gets the default locale's country, for
                // example "US" for en_US, which may be an empty string.
                callback.invoke(Locale.getDefault().country)
            }

            // 请求成功，此回调的线程不是主线程，这里也不做线程切换
            // 可以直接处理逻辑，因为在onResponse，对于UI层的刷新会导致闪退，此处没有刷新UI
            override fun onResponse(call: Call, response: Response) {
                response.body?.run {
                    val countryCode = try {
                        // optString returns "" when the key is absent, so a body without
                        // countryCode falls through to the locale just as unparsable JSON does.
                        JSONObject(this.string()).optString("countryCode")
                    } catch (e: JSONException) {
                        ""
                    }
                    val finalCountryCode = if (countryCode.isNotEmpty()) {
                        countryCode
                    } else {
                        Locale.getDefault().country
                    }
                    callback.invoke(finalCountryCode)
                } ?: run {
                    callback.invoke(Locale.getDefault().country)
                }
            }
        })
    }
}
