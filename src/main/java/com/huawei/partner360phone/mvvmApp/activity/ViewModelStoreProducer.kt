/*
 * Returns the activity's ViewModelStore, read at each call rather than captured at construction.
 */
package com.huawei.partner360phone.mvvmApp.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(private val thisViewModels: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = thisViewModels.viewModelStore
}
