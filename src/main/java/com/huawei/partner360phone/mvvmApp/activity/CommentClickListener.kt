/*
 * Handles a debounced tap on the comment control. When the resource data is present, marked
 * commented and has a positive comment count, the existing comments are shown in a check dialog;
 * otherwise tourists get a toast and other users get the comment entry dialog.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.view.View
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

internal class CommentClickListener(private val interval: Long, private val activity: BaseProductVideoActivity<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val allowExec = lastClickTime == 0L || currentTime - lastClickTime >= interval
        lastClickTime = currentTime
        if (allowExec) {
            // A zero comment count falls through to the entry path even when isCommented is true.
            if (activity.mResData != null && activity.mResData!!.isCommented && activity.mResData!!.commentCount > 0) {
                activity.mCommentCheckDialogFragment.setCommentData(activity.mResData?.commentData)
                activity.mCommentCheckDialogFragment.show(activity.supportFragmentManager, "CommentCheckDialogFragment")
                return
            }
            if (activity.touristMode()){
                CommonUtils.showToast(activity,activity.resources.getString(R.string.comment_unavaiable))
            }else{
                activity.mCommentDialogFragment.show(activity.supportFragmentManager, "CommentDialogFragment")
            }
        }
    }

}
