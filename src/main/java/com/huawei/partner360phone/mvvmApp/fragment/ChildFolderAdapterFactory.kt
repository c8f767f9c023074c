/*
 * Singleton function that creates a new ChildFolderAdapter on each call.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import com.huawei.partner360phone.mvvmApp.adapter.ChildFolderAdapter

internal object ChildFolderAdapterFactory : () -> ChildFolderAdapter {

    override fun invoke() = ChildFolderAdapter()

}
