/*
 * Debounced click listener that has the fragment set up its child folder popup.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.view.View
import com.huawei.partner360library.util.lastClickTime

/**
 * @Description 二级文件夹列表按钮点击监听
 */
class ChildFolderToggleClickListener(
    private val interval: Long,
    private val fragment: NewBaseCategoryFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // If the last click was at 1000 and interval is 500, a click at 1400 is dropped and one at
        // 1500 passes.
        val clickable = lastClickTime == 0L || currentTime - lastClickTime >= interval
        lastClickTime = currentTime
        if (clickable) {
            fragment.initChildFolderPopup()
        }
    }
}
