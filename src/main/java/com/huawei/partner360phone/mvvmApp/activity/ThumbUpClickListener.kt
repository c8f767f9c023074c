/*
 * Toggles the like state of the activity's resource on a debounced tap, calling cancelThumbUp or
 * giveThumbUp on the view model depending on its current isThumbUp flag.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.view.View
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

internal class ThumbUpClickListener(private val interval: Long, private val activity: BaseProductVideoActivity<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val allowExec = lastClickTime == 0L || currentTime - lastClickTime >= interval
        lastClickTime = currentTime
        if (allowExec) {
            if (activity.mVideoViewModel.resThumbUpState.isThumbUp) {
                // The label is restyled only inside the callback, using the view model's
                // thumbUpCount as read at that time, and coloured with COLOR_EF5552 when liked or
                // color_858492 when not.
                activity.mVideoViewModel.cancelThumbUp(activity.resourceId) {
                    activity.changeResState(activity.mThumbUpStateTv, false, R.color.color_858492, activity.mVideoViewModel.resThumbUpState.thumbUpCount)
                }
            } else {
                activity.mVideoViewModel.giveThumbUp(activity.resourceId) {
                    activity.changeResState(activity.mThumbUpStateTv, true, R.color.COLOR_EF5552, activity.mVideoViewModel.resThumbUpState.thumbUpCount)
                }
            }
        }
    }

}
