/*
 * Singleton function that builds a fresh AppTabAdapter on every call.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import com.huawei.partner360phone.mvvmApp.adapter.AppTabAdapter

internal object AppTabAdapterFactory : () -> AppTabAdapter {

    override fun invoke() = AppTabAdapter()

}
