/*
 * Offers network access only, with no local cache, by forwarding requests to one RemoteDataSource.
 * Requests run either asynchronously or as a blocking execute on a pool thread, and results arrive
 * through the same callbacks in both cases.
 */
package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360phone.mvvmApp.data.remote.RemoteDataSource

class MyShopRepository {
    private val remoteDataSource: RemoteDataSource

    init {
        remoteDataSource = RemoteDataSource()
    }

    fun <T> submit(
        submit: Submit<T>?,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        remoteDataSource.submit(submit, onSuccess, onFailure)
    }

    /**
     * Unlike submit, a null submit here still reaches onFailure, because the blocking path reports
     * a null response.
     */
    fun <T> submitSync(
        submit: Submit<T>?,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        remoteDataSource.submitSync(submit, onSuccess, onFailure)
    }

    companion object {
        private var instance: MyShopRepository? = null

        fun getInstance(): MyShopRepository {
            if (instance == null) {
                instance = MyShopRepository()
            }
            return instance!!
        }
    }
}
