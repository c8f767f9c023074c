/*
 * Returns the ViewModelStore of whatever the producer yields; the cast throws if that is not a
 * ViewModelStoreOwner.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {

    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore

}
