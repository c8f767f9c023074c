/*
 * Shows the activity's share resource dialog on a debounced tap. The dialog is nullable, so
 * nothing appears if it is unset, though the tap time is still recorded.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.view.View
import com.huawei.partner360library.util.lastClickTime

internal class ShareClickListener(private val interval: Long, private val activity: BaseProductVideoActivity<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val allowExec = lastClickTime == 0L || currentTime - lastClickTime >= interval
        lastClickTime = currentTime
        if (allowExec) {
            activity.mShareResourceDialog?.show()
        }
    }

}
