/*
 * Runs the launch screen, which reads a cached advertisement description from shared preferences
 * and checks whether its local file is present and non-empty. It waits for privacy consent, then
 * shows either a scaled image ad or an ExoPlayer video ad with a seconds countdown. From there it
 * moves on to the login flow. Control runs initView (collect deep-link or push parameters),
 * initData, checkPrivacy, checkOrShowAdvertisement, then the handler countdown or a click, then
 * toLoginProcess and toLoginProcessPage. mSecondNum, mLinkUrl and the library-wide lastClickTime
 * are shared across these paths, and every exit funnels through toLoginProcess, which asks for
 * notification permission on Android 13+ before starting login.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cn.jiguang.api.utils.JCollectionAuth
import com.bumptech.glide.load.engine.GlideException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.interf.OnPrivacyCallback
import com.huawei.partner360library.mvvmbean.Advertisement
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.OnImageLoadListener
import com.huawei.partner360library.util.PhoneUtils
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadLocalBitmapImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivitySplashBinding
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.LoginUtil
import com.huawei.partner360phone.util.ProductPageHelper
import com.huawei.partner360phone.viewmodel.SplashViewModel
import java.io.File

class NewSplashActivity : BaseActivity<NewActivitySplashBinding>() {

    private val mSplashViewModel by viewModels<SplashViewModel>()
    /**
     * Set to true only in initData, when the ad file exists and has a length above zero;
     * checkOrShowAdvertisement shows nothing unless it is true.
     */
    private var existAdv = false
    /**
     * Assigned only once an ad is about to be shown; showAndStartCount does nothing while it is
     * null, and onDestroy clears it.
     */
    private var mAdv: Advertisement? = null
    private var mExoPlayer: ExoPlayer? = null
    /**
     * Remaining countdown seconds. It starts at DEFAULT_COUNT_TIME, is replaced by the ad duration
     * when that is positive, and drops by one per handler tick.
     */
    private var mSecondNum = DEFAULT_COUNT_TIME
    /**
     * Keeps STATE_READY from posting the show-video message more than once.
     */
    private var mVideoAdvShown = false
    /**
     * Stays empty unless an ad click passes CommonUtils.checkAdUrl; it is forwarded as
     * ADV_DESTINATION.
     */
    private var mLinkUrl = ""
    private var resourceId = ""
    /**
     * -1 means no resource type was supplied; initView uses it to decide whether to fall back to
     * intent extras.
     */
    private var resourceType = -1
    private var pushTitle = ""
    /**
     * These preference-derived values are read once, when the activity instance is built. When adv
     * is null, advLocalPath becomes empty and initData takes the plain-splash path.
     */
    private val appStyle = PhxShareUtil.getShareValue("KEY_APP_STYLE", 2)
    private val advJson = PhxShareUtil.getShareValue("KEY_ADV_DETAIL_JSON", "")
    private val adv: Advertisement? = GsonUtil.stringToBean(advJson, Advertisement::class.java)
    private val advLocalPath = adv?.localPath ?: ""

    /**
     * Registered as a property initializer so the launcher exists before the activity starts.
     * Whether permission is granted or refused, the flow continues to the login page.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                Log.d(TAG, "表示用户同意开启通知栏权限。 ")
            }
            toLoginProcessPage()
        }

    /**
     * Below Android 13 there is no runtime notification permission, so the check reports granted.
     */
    private fun isNotificationGranted() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        // Android 13以下，无需处理
        true
    }

    override fun isNeedGray(): Boolean {
        return false
    }

    override fun layoutResId(): Int {
        return R.layout.new_activity_splash
    }

    /**
     * An appStyle of 1 selects the red splash theme; any other value, including the default 2,
     * selects the standard theme.
     */
    override fun useOwnStyle(): Boolean {
        if (appStyle == 1) {
            setTheme(R.style.SplashRedTheme)
        } else {
            setTheme(R.style.SplashTheme)
        }
        return true
    }

    override fun showNotAvailableDialog() {
    }

    override fun needRefreshCookieTiming(): Boolean {
        return false
    }

    /**
     * Privacy work is posted to the decor view with a 100 ms delay. Once consent is recorded, ad
     * loading starts; otherwise the privacy dialog is shown.
     */
    private fun checkPrivacy() {
        if (PhxShareUtil.hasAgreePrivacy()) {
            JCollectionAuth.setAuth(this, true)
            window?.decorView?.postDelayed({
                mSplashViewModel.loadData(this)
                checkOrShowAdvertisement()
            }, DELAY_TIME_MILLIS)
        } else {
            window?.decorView?.postDelayed({
                LoginUtil.showPrivacyDialog(this, object : OnPrivacyCallback {
                    // Both answers re-enter checkPrivacy. If consent is now recorded, the first
                    // branch runs; if not, the dialog is shown again, so the splash cannot proceed
                    // without agreement.
                    override fun onPrivacyAgree() = checkPrivacy()
                    override fun onPrivacyRefuse() = checkPrivacy()
                }, false)
            }, DELAY_TIME_MILLIS)
        }
    }

    private fun checkOrShowAdvertisement() {
        // Stays false on every path that did not start an ad, so the final check sends those paths
        // straight to login.
        var showAdvSuccess = false
        PhX.log().i(
            TAG,
            "Local advJson:" + advJson + "; existAdv: " + existAdv
        )
        if (adv != null && existAdv) {
            PhX.log().i(
                TAG,
                "Local advertisementDetail:" + adv
            )
            mAdv = adv
            when (adv.advType) {
                1 -> {
                    // decodeFile yields null for a missing or undecodable file; that case, or an
                    // unknown screen size, goes straight to login.
                    val bitmap = BitmapFactory.decodeFile(advLocalPath)
                    val screenWidth = PhoneUtils.getScreenWidth(this) ?: 0
                    val screenHeight = PhoneUtils.getScreenHeight(this) ?: 0

                    if (screenWidth == 0 || screenHeight == 0 || bitmap == null) {
                        toLoginProcess()
                        return
                    }
                    // The image is scaled to screen width, keeping its aspect ratio. Example:
                    // screen 1080x2340, bitmap 720x1600 gives a factor of 1.5 and a 1080x2400
                    // result, which is taller than the screen and is then cropped.
                    val factorW = screenWidth.toFloat() / bitmap.width
                    val matrix = Matrix()
                    matrix.postScale(factorW, factorW)
                    var roundBitmap =
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    if (screenHeight < roundBitmap.height) {
                        // The crop keeps the top-left screen-sized region, so any extra height at
                        // the bottom is dropped.
                        roundBitmap = Bitmap.createBitmap(roundBitmap, 0, 0, screenWidth, screenHeight)
                    }
                    mBinding.apply {
                        if (ivAdv.visibility != View.VISIBLE) {
                            ivAdv.visibility = View.VISIBLE
                        }
                        loadLocalBitmapImage(ivAdv, roundBitmap,
                            listener = object : OnImageLoadListener {
                                override fun onLoadSuccess(resource: Drawable?) {
                                    mBinding.ivClickDetail.setOnClickListener {
                                        // Ignore repeated clicks within 500 ms
                                        val currentTimeMillis = System.currentTimeMillis()
                                        // lastClickTime is updated even when a tap is rejected.
                                        // Taps at 1000, 1300 and 1700 ms therefore accept only the
                                        // first, because 1700 is measured against 1300.
                                        val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                                        lastClickTime = currentTimeMillis
                                        if (canClick) {
                                            advClick(adv.linkUrl)
                                        }
                                    }
                                    mBinding.ivClickDetail.apply {
                                        if (visibility != View.VISIBLE) {
                                            visibility = View.VISIBLE
                                        }
                                    }
                                    // The countdown starts only after the image has actually
                                    // loaded, not when the load is requested.
                                    showAndStartCount()
                                }

                                // No countdown is started here; the fallback splash stays for
                                // DELAY_SPLASH_TIMES, then login starts.
                                override fun onLoadFailed(e: GlideException?) {
                                    PhX.log().e(TAG, "image adv onLoadFailed")
                                    showSplashImage()
                                    window.decorView.postDelayed({
                                        toLoginProcess()
                                    }, DELAY_SPLASH_TIMES)
                                }

                            })
                    }
                    // Set as soon as the load is requested. A later load failure handles its own
                    // navigation through onLoadFailed.
                    showAdvSuccess = true
                }
                2 -> {
                    try {
                        // Prevents a second player from being created if this method runs again
                        // while one already exists.
                        if (mExoPlayer == null) {
                            mExoPlayer = ProductPageHelper.initExoPlayer(this,
                                mBinding.advPlayView,
                                advLocalPath,
                                "AdvFile",
                                mPlayerListener,
                                object : ProductPageHelper.OnPlayerStateListener {
                                    // Only the click handler is attached here. The click area
                                    // becomes visible later, when the player reports STATE_READY.
                                    override fun onLoadStart() {
                                        PhX.log().i(TAG, "video adv onLoadStart")
                                        mBinding.ivClickDetail.setOnClickListener {
                                            // Ignore repeated clicks within 500 ms
                                            val currentTimeMillis = System.currentTimeMillis()
                                            val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                                            lastClickTime = currentTimeMillis
                                            if (canClick) {
                                                advClick(adv.linkUrl)
                                            }
                                        }
                                    }

                                    // A playback failure shows the static splash and leaves after
                                    // DELAY_SPLASH_TIMES, the same as an image load failure.
                                    override fun onPlayError(error: PlaybackException) {
                                        PhX.log().e(TAG, "video adv onPlayError error : ${error.cause}")
                                        showSplashImage()
                                        window.decorView.postDelayed({
                                            toLoginProcess()
                                        }, DELAY_SPLASH_TIMES)
                                    }
                                },
                                loadingProgressVisibility = true,
                                controllerVisible = false)
                        }
                        // Success here means only that the player was created without throwing;
                        // later playback failures are reported through onPlayError.
                        showAdvSuccess = true
                    } catch (e: Exception) {
                        // showAdvSuccess stays false, so the check below continues to login.
                        PhX.log().e(TAG, "Show video adv error: ${e.message}")
                    }
                }
                else -> {
                    PhX.log().e(TAG, "Adv type mismatch，cat not show adv~")
                }
            }
        } else {
            PhX.log().i(TAG, "Local do not exist advFile or adv object is null~")
        }
        if (!showAdvSuccess) {
            toLoginProcess()
        }
    }

    /**
     * A link rejected by checkAdUrl does nothing, and the countdown keeps running. An accepted
     * link stops the countdown and leaves with the link stored for the login page.
     */
    private fun advClick(linkUrl: String?) {
        if (CommonUtils.checkAdUrl(linkUrl)) {
            mLinkUrl = linkUrl!!
            stopCount()
            toLoginProcess()
        }
    }

    private val mPlayerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_ENDED -> {
                    PhX.log().d(TAG, "Adv video play end!")
                    // If the countdown has already reached zero, the video end exits at once
                    // instead of waiting for the next tick; otherwise the countdown decides when
                    // to leave.
                    if (mSecondNum == 0) {
                        stopCount()
                        toLoginProcess()
                    }
                }
                Player.STATE_READY -> {
                    PhX.log().d(TAG, "Adv video play is ready!")
                    // Showing the video views goes through mHandler so it runs on the main looper.
                    // stopCount also removes this message if it is still pending.
                    // A later ready state, for example after rebuffering, does not restart the count.
                    if (!mVideoAdvShown) {
                        mVideoAdvShown = true
                        mHandler.sendEmptyMessage(CODE_SHOW_VIDEO_ADV)
                    }
                }
                Player.STATE_BUFFERING -> {
                    PhX.log().d(TAG, "Adv video play is buffering!")
                }
                Player.STATE_IDLE -> {
                    PhX.log().d(TAG, "Adv video play is idle!")
                }
            }
        }
    }

    /**
     * Bound to the main looper so that the countdown ticks and view changes run on the UI thread,
     * whichever thread posts the message.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Each tick reschedules itself one second later. With a duration of 3, ticks at 1,
                // 2 and 3 s reduce the count to 0, and the tick at 4 s leaves.
                CODE_START_COUNT -> {
                    if (mSecondNum > 0) {
                        mSecondNum--
                        startCount()
                    } else {
                        // Clears any other pending messages before leaving, so no later tick can
                        // call toLoginProcess a second time.
                        stopCount()
                        toLoginProcess()
                    }
                }
                // Reveals the background, player, overlay and click area together, then starts the
                // countdown from the ad duration.
                CODE_SHOW_VIDEO_ADV -> {
                    mBinding.viewAdvBg.apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    mBinding.advPlayView.apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    mBinding.overlayView.apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    mBinding.ivClickDetail.apply {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    showAndStartCount()
                }
            }
        }
    }

    /**
     * The Chinese drawables are used only when the system language is Chinese and isIsFiveGSail is
     * true; otherwise the default drawable for the chosen style is used.
     */
    private fun showSplashImage() {
        if (appStyle == 2) {
            window.decorView.background = ContextCompat.getDrawable(
                this,
                if (LanguageUtil.isSystemChinese() && Partner360LibraryApplication.isIsFiveGSail()) {
                    R.drawable.splash_zh
                } else {
                    R.drawable.splash
                }
            )
        } else {
            window.decorView.background = ContextCompat.getDrawable(
                this,
                if (LanguageUtil.isSystemChinese() && Partner360LibraryApplication.isIsFiveGSail()) {
                    R.drawable.splash_red_zh
                } else {
                    R.drawable.splash_red
                }
            )
        }
    }

    /**
     * A duration of zero or less keeps the current value of mSecondNum, which is
     * DEFAULT_COUNT_TIME unless it has been changed earlier.
     */
    private fun showAndStartCount() {
        mAdv?.let {
            if (it.duration > 0) {
                mSecondNum = it.duration
            }
            mBinding.llSecondContainer.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            // The skip control ends the ad early through the same stop-and-leave path as the final
            // countdown tick.
            mBinding.tvJumpSec.setOnClickListener {
                // Ignore repeated clicks within 500 ms
                val currentTimeMillis = System.currentTimeMillis()
                val canClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
                lastClickTime = currentTimeMillis
                if (canClick) {
                    stopCount()
                    toLoginProcess()
                }
            }
            startCount()
        }
    }

    /**
     * Posts a single tick; the handler continues the chain itself while mSecondNum is above zero.
     */
    private fun startCount() {
        mHandler.sendEmptyMessageDelayed(CODE_START_COUNT, COUNT_DELAY)
    }

    /**
     * Clears every message on this handler, both countdown ticks and a pending show-video message.
     */
    private fun stopCount() {
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * On Android 13+ without permission, the launcher's result callback, not this method, opens
     * the login page.
     */
    private fun toLoginProcess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!isNotificationGranted()) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                toLoginProcessPage()
            }
        } else {
            toLoginProcessPage()
        }
    }

    /**
     * Passes the deep-link or push parameters along with any accepted ad link, then finishes this
     * splash activity.
     */
    private fun toLoginProcessPage() {
        ActivityManager.startLogin(
            hashMapOf(
                "RESOURCE_PARAM" to resourceId,
                "RESOURCE_TYPE" to resourceType,
                "PUSH_TITLE" to pushTitle,
                "ADV_DESTINATION" to mLinkUrl
            )
        )
        ActivityManager.finish(NewSplashActivity::class.java)
    }

    /**
     * Stopping the handler and releasing the player keep queued ticks and playback callbacks from
     * acting after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCount()
        mExoPlayer?.release()
        mExoPlayer = null
        mAdv = null
        mLinkUrl = ""
        mSecondNum = 0
    }

    override fun onBackPressed() {
        // 禁用返回
    }

    /**
     * A usable ad file goes straight to the privacy check. Without one, the static splash is shown
     * for DELAY_SPLASH_TIMES first, and existAdv stays false, so checkOrShowAdvertisement
     * continues directly to login.
     */
    override fun initData() {
        if (advLocalPath.isNotBlank()) {
            val file = File(advLocalPath)
            if (file.exists() && file.length() > 0) {
                existAdv = true
                checkPrivacy()
            } else {
                showSplashImage()
                window.decorView.postDelayed({ checkPrivacy() }, DELAY_SPLASH_TIMES)
            }
        } else {
            showSplashImage()
            window.decorView.postDelayed({ checkPrivacy() }, DELAY_SPLASH_TIMES)
        }
    }

    /**
     * Deep-link query parameters are read first. If either the id or the type is missing, all
     * three values are reloaded from intent extras, which also replaces an id already taken from
     * the URI.
     */
    override fun initView(intent: Intent?) {
        val uri = intent?.data
        if (uri != null) {
            resourceId = uri.getQueryParameter("resourceId") ?: ""
            // A resourceType that is empty, the literal text "null", or not a number leaves
            // resourceType at -1.
            if (uri.getQueryParameter("resourceType")?.isNotEmpty() == true && uri.getQueryParameter("resourceType") != "null") {
                resourceType = uri.getQueryParameter("resourceType")?.toIntOrNull() ?: -1
            }
        }
        if (resourceId.isEmpty() || resourceType == -1) {
            resourceId = intent?.getStringExtra("RESOURCE_PARAM") ?: ""
            resourceType = intent?.getIntExtra("RESOURCE_TYPE", -1) ?: -1
            // pushTitle is taken only from intent extras, never from the deep link.
            pushTitle = intent?.getStringExtra("PUSH_TITLE") ?: ""
        }
        PhX.log().i(TAG, "resourceId : $resourceId ; resourceType : $resourceType")
    }

    companion object {
        private const val TAG = "NewSplashActivity_"
        /**
         * COUNT_DELAY is the tick interval, DELAY_TIME_MILLIS delays the privacy work, and
         * DELAY_SPLASH_TIMES is how long the static splash stays before the next step.
         */
        private const val COUNT_DELAY = 1000L
        private const val DEFAULT_COUNT_TIME = 5
        private const val CODE_START_COUNT = 1
        private const val CODE_SHOW_VIDEO_ADV = 2
        private const val DELAY_TIME_MILLIS = 100L
        private const val DELAY_SPLASH_TIMES = 500L
    }
}
