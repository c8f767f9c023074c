package com.huawei.partner360library.listener

/**
 * Implemented by the home screen: a category tile on the front page switches it to that tab.
 */
interface HomeFragmentActionListener {
    fun onCategoryClick(position: Int)
}
