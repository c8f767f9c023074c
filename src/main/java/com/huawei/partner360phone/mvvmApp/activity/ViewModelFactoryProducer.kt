/*
 * Returns the activity's default ViewModelProvider.Factory whenever invoked, read from the
 * activity at call time.
 */
package com.huawei.partner360phone.mvvmApp.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProducer(private val thisViewModels: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = thisViewModels.defaultViewModelProviderFactory
}
