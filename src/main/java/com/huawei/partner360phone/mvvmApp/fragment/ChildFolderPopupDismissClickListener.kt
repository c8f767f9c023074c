/*
 * Click listener that closes the fragment's child folder menu, using the same shared lastClickTime
 * debounce as the other click listeners.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.view.View
import com.huawei.partner360library.util.lastClickTime

/**
 *  @Description 二级文件夹列表关闭点击监听
 */
class ChildFolderPopupDismissClickListener(
    private val interval: Long,
    private val fragment: NewBaseCategoryFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // A zero lastClickTime means no click has been recorded yet.
        val clickable = lastClickTime == 0L || currentTime - lastClickTime >= interval
        lastClickTime = currentTime
        if (clickable) {
            fragment.childFolderMenu.dismiss()
        }
    }
}
