/*
 * Passes network submissions, asynchronous or synchronous, to one RemoteDataSource owned by the
 * repository, forwarding the optional success and error callbacks unchanged. Callers share one
 * repository through the companion's instance property, which creates it on first access.
 */
package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360phone.mvvmApp.data.remote.RemoteDataSource

class SafeWebRepository {

    private val remoteDataSource: RemoteDataSource = RemoteDataSource()

    fun <T> submit(submit: Submit<T>?,
                   onSuccess: ((T) -> Unit)? = null,
                   onError: ((Exception) -> Unit)? = null) {
        remoteDataSource.submit(submit, onSuccess, onError)
    }

    fun <T> submitSync(submit: Submit<T>?,
                   onSuccess: ((T) -> Unit)? = null,
                   onError: ((Exception) -> Unit)? = null) {
        remoteDataSource.submitSync(submit, onSuccess,onError)
    }

    companion object {

        private var INSTANCE: SafeWebRepository? = null

        val instance: SafeWebRepository
            get() {
                // The first read creates the repository, and later reads return that same object.
                if (INSTANCE == null) { INSTANCE = SafeWebRepository() }
                return INSTANCE!!
            }
    }
}
