/*
 * Applies window-level requests from the IWmUserProxy callbacks to a host Activity, such as status
 * bar colour, FLAG_SECURE, soft input mode, orientation, back and close. The load, unload and
 * start callbacks only write a log line, and onWmStartWm returns false. Each callback that needs
 * the Activity reads it once and checks it first. If the Activity is gone, the callback logs and
 * returns early; for screenshot prevention that means returning false.
 */
package com.huawei.partner360phone.mvvmApp.model

import android.app.Activity
import android.view.WindowManager
import com.huawei.hh.hhxlog.HHLogger
import com.huawei.it.wmcore.beans.WmError
import com.huawei.it.wmcore.beans.WmOptions
import com.huawei.it.wmcore.callback.IWmUserProxy
import java.lang.ref.WeakReference

class CustomWmUserProxy(activity: Activity?) : IWmUserProxy {
    /**
     * The weak reference lets the Activity be garbage-collected while this proxy is still held
     * elsewhere. Passing a null activity gives a reference whose get() returns null, so that case
     * follows the same early-return path as a collected Activity.
     */
    private val mActivityRef: WeakReference<Activity>? = WeakReference(activity)

    /**
     * Reads the reference again on every access, so two reads can give different results; callers
     * copy it into a local once.
     */
    private val activity: Activity?
        get() = if (mActivityRef == null) null else mActivityRef.get()


    override fun onWmLoadSuccess(miniProxy: com.huawei.it.wmcore.callback.IWmProxy) {
        HHLogger.e(TAG, "onWmLoadSuccess")
    }

    override fun onWmLoadFailure(options: WmOptions, error: WmError) {
        HHLogger.e(TAG, "onWmLoadFailure")
    }

    override fun onWmUnload(miniProxy: com.huawei.it.wmcore.callback.IWmProxy) {
        HHLogger.e(TAG, "onWmUnload")
    }

    override fun onWmSetStatusBarColor(color: Int) {
        // The local copy makes the null check and the window access use the same object, even if
        // the reference is cleared in between.
        val curActivity = activity
        if (null == curActivity) {
            HHLogger.e(TAG, "activity has been release")
            return
        }
        val menuWindow = curActivity.window
        menuWindow.statusBarColor = color
    }

    /**
     * Returns true only when the flag was actually added or cleared, and false when no Activity is
     * left to change.
     */
    override fun onWmScreenshotPrevention(enable: Boolean): Boolean {
        val curActivity = activity
        if (null == curActivity) {
            HHLogger.e(TAG, "activity has been release")
            return false
        }
        if (enable) {
            // FLAG_SECURE blocks screenshots of this window and keeps it off non-secure displays
            // until the flag is cleared.
            curActivity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            curActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        return true
    }

    override fun setSoftInputMode(mode: Int) {
        val curActivity = activity
        if (null == curActivity) {
            HHLogger.e(TAG, "activity has been release")
            return
        }
        val menuWindow = curActivity.window
        menuWindow.setSoftInputMode(mode)
    }

    override fun onWmSetScreenOrientation(orientation: Int) {
        val curActivity = activity
        if (null == curActivity) {
            HHLogger.e(TAG, "activity has been release")
            return
        }
        // The value is passed straight through, so it must be one of the
        // ActivityInfo.SCREEN_ORIENTATION_* constants.
        curActivity.requestedOrientation = orientation
    }

    override fun onWmBack() {
        val curActivity = activity
        if (null == curActivity) {
            HHLogger.e(TAG, "activity has been release")
            return
        }
        curActivity.onBackPressed()
    }

    /**
     * 关闭小窗
     */
    override fun onWmClose(wmComponent: androidx.fragment.app.Fragment?, wmFragment: androidx.fragment.app.Fragment?) {
        val curActivity = activity
        if (null == curActivity) {
            HHLogger.e(TAG, "activity has been release")
            return
        }
        // Closing the small window finishes the whole host Activity, whatever fragments are passed
        // in.
        curActivity.finish()
    }

    /**
     * 启动小窗
     */
    override fun onWmStartWm(wmComponent: androidx.fragment.app.Fragment?, wmFragment: androidx.fragment.app.Fragment?, options: WmOptions): Boolean {
        HHLogger.e(TAG, "onWmStartWm")
        return false
    }

    companion object {
        private const val TAG = "wema:app:CustomWmUserProxy"
    }
}
