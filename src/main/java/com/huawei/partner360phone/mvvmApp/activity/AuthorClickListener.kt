/*
 * Opens the author dialog of a product video activity on a debounced tap, passing it the
 * activity's maintainer and author lists; when both lists are empty a toast is shown instead.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.view.View
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

internal class AuthorClickListener(private val interval: Long, private val activity: BaseProductVideoActivity<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // The first tap runs while lastClickTime is 0. With interval 500, taps at 1000 and 1300
        // run and then skip. The skipped tap still resets the clock, so the next tap runs only
        // from 1800.
        val allowExec = lastClickTime == 0L || currentTime - lastClickTime >= interval
        lastClickTime = currentTime
        if (allowExec) {
            activity.isShowCopyHint = false
            if (activity.maintainerList.isEmpty() && activity.authorList.isEmpty()) {
                CommonUtils.showToast(activity, activity.getString(R.string.no_author_hint))
                return
            }
            activity.mAuthorDialogFragment.setMaintainerData(activity.maintainerList)
            activity.mAuthorDialogFragment.setAuthorData(activity.authorList)
            activity.mAuthorDialogFragment.show(activity.supportFragmentManager, "AuthorDialogFragment")
        }
    }

}
