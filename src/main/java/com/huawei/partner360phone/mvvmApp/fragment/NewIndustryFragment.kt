package com.huawei.partner360phone.mvvmApp.fragment

/**
 * Home tab 2: the industry category page.
 */
class NewIndustryFragment : NewBaseCategoryFragment() {
    override fun initFragmentPosition(): Int = 0
}
