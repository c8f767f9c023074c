/*
 * Reads device and screen facts and sets the music-stream volume. Device type comes from two flags
 * stored through PhxShareUtil, checked foldable first and pad second, and getUserType appends the
 * app version to the matching string resource. isPadModel decides from the screen size class or a
 * model list instead, but never for a device flagged as foldable. System bar heights are looked up
 * by resource name and converted from pixels to dp.
 */
package com.huawei.partner360library.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.util.DisplayMetrics

import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.R

object PhoneUtils {
    /**
     * Caches Build.MODEL on first use; an empty value means it has not been read yet.
     */
    private var PHONE_MODE: String = ""
    private val mPadList = listOf("KRJ2-AN00")

    @JvmStatic
    fun pxToDp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest dp for positive values, for example
        // 66 px at density 2.75 gives 24 + 0.5 = 24.5, which becomes 24.
        return (pxValue / scale + 0.5f).toInt()
    }

    @SuppressLint("InternalInsetResource")
    fun getBottomBarHeight(context: Context): Int {
        var barHeight = 0
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen",
            "android"
        )
        // getIdentifier returns 0 when the resource does not exist, and the method then reports 0
        // dp.
        if (resourceId > 0) {
            barHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return pxToDp(context, barHeight.toFloat())
    }

    fun getDeviceType(): String {
        // A device flagged as both foldable and pad is reported as FoldPhone.
        return when {
            isFoldPhone() -> "FoldPhone"
            isPad() -> "Pad"
            else -> "Phone"
        }
    }

    fun getMobileVolume(context: Context): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    fun getPhoneModel(): String {
        if (PHONE_MODE.isEmpty()) {
            PHONE_MODE = Build.MODEL
        }
        return PHONE_MODE
    }

    fun getScreenHeight(context: Context?): Int? {
        return context?.resources?.displayMetrics?.heightPixels
    }

    fun getScreenMetrics(context: Context?): DisplayMetrics? {
        return context?.resources?.displayMetrics
    }

    fun getScreenPixels(): String {
        val displayMetrics = Partner360LibraryApplication.getAppContext().resources.displayMetrics
        // Uses the app context's metrics, for example "1080×2340".
        return "${displayMetrics.widthPixels}×${displayMetrics.heightPixels}"
    }

    fun getScreenWidth(context: Context?): Int? {
        return context?.resources?.displayMetrics?.widthPixels
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(context: Context): Int {
        var statusHeight = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return pxToDp(context, statusHeight.toFloat())
    }

    fun getUserType(): String {
        // The version name gets an underscore prefix before it is appended to the device-type
        // string.
        val version = "_${CommonUtils.getVersionName(Partner360LibraryApplication.getAppContext())}"
        return when {
            isFoldPhone() -> {
                Partner360LibraryApplication.getAppContext().resources.getString(R.string.user_type_fold) + version
            }
            isPad() -> {
                Partner360LibraryApplication.getAppContext().resources.getString(R.string.user_type_pad) + version
            }
            else -> {
                Partner360LibraryApplication.getAppContext().resources.getString(R.string.user_type_phone) + version
            }
        }
    }

    fun isFoldPhone(): Boolean {
        return PhxShareUtil.getShareValue("KEY_IS_FOLDER_PHONE",false)
    }

    fun isPad(): Boolean {
        return PhxShareUtil.getShareValue("KEY_IS_PAD",false)
    }

    fun isPadModel(context: Context): Boolean {
        // A LARGE or bigger screen size class, or the listed model, counts as a pad unless the
        // foldable flag is set.
        return ((context.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ||
                mPadList.contains(getPhoneModel())) &&
                !isFoldPhone()
    }

    fun tellMobileVolume(context: Context, targetVolume: Int) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // FLAG_SHOW_UI makes the system show its volume panel when the level is changed.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume,
            AudioManager.FLAG_SHOW_UI)
    }
}
