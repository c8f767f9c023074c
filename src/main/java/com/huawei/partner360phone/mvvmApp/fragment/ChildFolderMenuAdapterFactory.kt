/*
 * Singleton function that returns a new ChildFolderMenuAdapter on every invocation.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import com.huawei.partner360phone.mvvmApp.adapter.ChildFolderMenuAdapter

internal object ChildFolderMenuAdapterFactory : () -> ChildFolderMenuAdapter {

    override fun invoke() = ChildFolderMenuAdapter()

}
