/*
 * Produces the ViewModel factory: the owner's default factory when the owner supplies one,
 * otherwise the given fragment's default factory.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val ownerProducer: () -> Any?,
    private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {

    /**
     * A null or non-matching owner falls through to the fragment.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory

}
