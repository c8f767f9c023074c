package com.huawei.partner360phone.mvvmApp.fragment

/**
 * Home tab 3: the program (solution) category page.
 */
class NewProgramFragment : NewBaseCategoryFragment() {
    override fun initFragmentPosition(): Int = 1
}
