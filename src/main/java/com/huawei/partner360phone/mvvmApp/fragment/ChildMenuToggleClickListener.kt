/*
 * Debounced click listener that opens the fragment's child category popup and then swaps the
 * toggle icon to its close drawable.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.view.View
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

/**
 * @Description 二级分类列表点击监听
 */
class ChildMenuToggleClickListener(
    private val interval: Long,
    private val fragment: NewBaseCategoryFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val clickable = lastClickTime == 0L || currentTime - lastClickTime >= interval
        lastClickTime = currentTime
        if (clickable) {
            fragment.initChildMenuPopup()
            // If the fragment has no activity, getDrawable is skipped and the background becomes
            // null.
            fragment.mBinding.ivChildCategory.background =
                fragment.activity?.getDrawable(R.drawable.ic_close_child_menu)
        }
    }
}
