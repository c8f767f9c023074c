/*
 * Toggles the favorite state of the activity's resource on a debounced tap. It calls the view
 * model to add or remove the resource, and in the callback restyles the collect label with the new
 * state, colour and favorites count read from the view model.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.view.View
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R

internal class CollectClickListener(private val interval: Long, private val activity: BaseProductVideoActivity<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val allowExec = lastClickTime == 0L || currentTime - lastClickTime >= interval
        lastClickTime = currentTime
        if (allowExec) {
            // The branch follows the view model's current favoritesState, so a tap while favorited
            // removes the resource and any other tap adds it.
            if (activity.mVideoViewModel.resCollectState.favoritesState) {
                activity.mVideoViewModel.removeFromCollections(activity.resourceId) {
                    activity.changeResState(activity.mCollectStateTv, false, R.color.color_858492, activity.mVideoViewModel.resCollectState.favoritesSize)
                }
            } else {
                activity.mVideoViewModel.add2Collections(activity.resourceId) {
                    activity.changeResState(activity.mCollectStateTv, true, R.color.color_FFBB00, activity.mVideoViewModel.resCollectState.favoritesSize)
                }
            }
        }
    }

}
