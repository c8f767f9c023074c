/*
 * Function object that hands back the same given fragment on every call.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val thisViewModels: Fragment
) : () -> Fragment {

    override fun invoke() = thisViewModels

}
