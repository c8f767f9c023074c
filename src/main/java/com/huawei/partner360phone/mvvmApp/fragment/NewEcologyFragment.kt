package com.huawei.partner360phone.mvvmApp.fragment

/**
 * Home tab 4: the ecology category page.
 */
class NewEcologyFragment : NewBaseCategoryFragment() {
    override fun initFragmentPosition(): Int = 2
}
