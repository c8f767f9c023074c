/*
 * Debounced click listener that starts search for the categoryType given at construction.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.view.View
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.util.ActivityManager

class SearchClickListener(private val interval: Long,private val categoryType:Int) : View.OnClickListener
{

    override fun onClick(v: View?)
    {
        val currentTime = System.currentTimeMillis()
        val clickable = lastClickTime == 0L || currentTime - lastClickTime >= interval
        // The shared lastClickTime is also written by the other click listeners, so a click on any
        // of them can block this one.
        lastClickTime = currentTime
        if (clickable) {
            ActivityManager.startSearch(categoryType)
        }
    }
}
