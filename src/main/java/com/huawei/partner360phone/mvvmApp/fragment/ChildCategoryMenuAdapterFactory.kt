/*
 * Singleton function that returns a new ChildCategoryMenuAdapter on every invocation.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import com.huawei.partner360phone.mvvmApp.adapter.ChildCategoryMenuAdapter

internal object ChildCategoryMenuAdapterFactory : () -> ChildCategoryMenuAdapter {

    override fun invoke() = ChildCategoryMenuAdapter()

}
