/*
 * Supplies ViewModel CreationExtras, using the given producer when present and the activity's
 * default creation extras when it is null.
 */
package com.huawei.partner360phone.mvvmApp.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val thisViewModels: ComponentActivity) : () -> CreationExtras {
    override fun invoke() = extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
