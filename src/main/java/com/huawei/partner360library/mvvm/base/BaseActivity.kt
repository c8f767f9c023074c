package com.huawei.partner360library.mvvm.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.broadcast.NetworkChangeReceiver
import com.huawei.partner360library.listener.PartnerVolumeChangeObserver
import com.huawei.partner360library.mvvm.network.RestClientFactory
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360library.view.NotAvailableDialog
import com.huawei.partner360library.view.PartnerLoadingView

/**
 * Base of the app's data-binding screens. onCreate inflates [layoutResId] into [mBinding], then
 * calls [initView], [initData] and [initEvent]. The other hooks switch on optional behaviour:
 * grey rendering while the server's skin change is on, the app's local broadcasts, network and
 * volume observation, the session keep-alive and a screenshot block.
 */
abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {
    lateinit var mBinding: T

    private var mLoadingDialog: LoadingDialog? = null
    private var mLoadingView: View? = null
    private var mSubLoadingView: View? = null
    private var mBroadcastReceiver: BroadcastReceiver? = null
    private var mNetworkChangeReceiver: NetworkChangeReceiver? = null
    private var mVolumeObserver: PartnerVolumeChangeObserver? = null
    private var mWasConnected = true
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Sends the session keep-alive every [KEEP_ALIVE_MILLIS] while the screen is in front.
     */
    private val mKeepAliveTask: Runnable = object : Runnable {
        override fun run() {
            RestClientFactory.instance.service.keepAlive().enqueue(object :
                com.huawei.hms.framework.network.restclient.Callback<Void>() {
                override fun onResponse(
                    submit: com.huawei.hms.framework.network.restclient.Submit<Void>?,
                    response: com.huawei.hms.framework.network.restclient.Response<Void>?
                ) {
                    PhX.log().d(TAG, "keepAlive code:${response?.code}")
                }

                override fun onFailure(
                    submit: com.huawei.hms.framework.network.restclient.Submit<Void>?,
                    throwable: Throwable?
                ) {
                    PhX.log().e(TAG, "keepAlive failed:${throwable?.message}")
                }
            })
            mHandler.postDelayed(this, KEEP_ALIVE_MILLIS)
        }
    }

    abstract fun layoutResId(): Int

    abstract fun initView(intent: Intent?)

    abstract fun initData()

    /** Listeners and observers; runs after [initData]. */
    open fun initEvent() {
    }

    /** Views of this screen are shown grey while the skin change (key_is_skin) is on. */
    open fun isNeedGray(): Boolean = true

    /** Sets its own theme before the layout is inflated and returns true; false keeps the manifest theme. */
    open fun useOwnStyle(): Boolean = false

    open fun initStatusBarColor() {
    }

    /** True to hear the app's local broadcasts through [onReceiveBroadcast]. */
    open fun needRegisterBroadcast(): Boolean = false

    open fun onReceiveBroadcast(intent: Intent) {
    }

    /** True while a signed-in screen should keep the portal session alive. */
    open fun needRefreshCookieTiming(): Boolean = true

    /** True to get [refreshPageWithNetworkChange] when the network comes back. */
    open fun needObserveNetworkChange(): Boolean = false

    open fun refreshPageWithNetworkChange() {
    }

    /** True to keep the stored media volume in step with the volume keys. */
    open fun needObserveVolumeChange(): Boolean = false

    /** True to keep this screen out of screenshots and recordings. */
    open fun forbidScreenShot(): Boolean = false

    /** Tells the user the app cannot be used here; closing the dialog closes the screen. */
    open fun showNotAvailableDialog() {
        val dialog = NotAvailableDialog(this)
        dialog.setOnAgreeClickListener(object : NotAvailableDialog.OnAgreeClickListener {
            override fun onAgreeClick(targetView: View) {
                dialog.dismiss()
                finish()
            }
        })
        dialog.show()
    }

    /** The screen runs in the app's chosen language (the phone's when none is chosen). */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        useOwnStyle()
        super.onCreate(savedInstanceState)
        if (forbidScreenShot()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        mBinding = DataBindingUtil.setContentView(this, layoutResId())
        if (isNeedGray() && PhxShareUtil.getShareValue("key_is_skin", false)) {
            val paint = Paint()
            paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
        initStatusBarColor()
        if (needRegisterBroadcast()) {
            registerLocalBroadcast()
        }
        if (needObserveNetworkChange()) {
            registerNetworkChange()
        }
        if (needObserveVolumeChange()) {
            mVolumeObserver = PartnerVolumeChangeObserver(this).apply {
                setVolumeChangeListener { value -> PhxShareUtil.setMobileVolume(value) }
                registerReceiver()
            }
        }
        initView(intent)
        initData()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        if (needRefreshCookieTiming() && !touristMode()) {
            mHandler.removeCallbacks(mKeepAliveTask)
            mHandler.postDelayed(mKeepAliveTask, KEEP_ALIVE_MILLIS)
        }
    }

    override fun onPause() {
        super.onPause()
        mHandler.removeCallbacks(mKeepAliveTask)
    }

    override fun onDestroy() {
        mBroadcastReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        mNetworkChangeReceiver?.let { unregisterReceiver(it) }
        mVolumeObserver?.unregisterReceiver()
        mLoadingDialog?.dismiss()
        super.onDestroy()
    }

    private fun registerLocalBroadcast() {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let { onReceiveBroadcast(it) }
            }
        }
        val filter = IntentFilter()
        APP_ACTIONS.forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
        mBroadcastReceiver = receiver
    }

    private fun registerNetworkChange() {
        mWasConnected = isConnected()
        val receiver = NetworkChangeReceiver()
        receiver.setNetworkChangeListener {
            val connected = isConnected()
            if (connected && !mWasConnected) {
                refreshPageWithNetworkChange()
            }
            mWasConnected = connected
        }
        @Suppress("DEPRECATION")
        registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        mNetworkChangeReceiver = receiver
    }

    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }

    fun touristMode(): Boolean = PhxShareUtil.isTouristMode()

    fun showLoadingDialog(text: String? = null) {
        val dialog = mLoadingDialog ?: LoadingDialog(this).also { mLoadingDialog = it }
        text?.let { dialog.setLoadingText(it) }
        if (!isFinishing && !dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    fun showLoading(text: String?) = showLoadingDialog(text)

    fun dismissLoading() = dismissLoadingDialog()

    /** Loading spinner over the whole screen. */
    fun showLoadingView() {
        mLoadingView = showOverlay(mLoadingView)
    }

    fun hideLoadingView() {
        mLoadingView?.visibility = View.GONE
    }

    /** Smaller loading spinner over the content while a part of the page reloads. */
    fun showSubLoadingView() {
        mSubLoadingView = showOverlay(mSubLoadingView)
    }

    fun hideSubLoadingView() {
        mSubLoadingView?.visibility = View.GONE
    }

    private fun showOverlay(current: View?): View {
        val view = current ?: PartnerLoadingView(this).also {
            val content = findViewById<ViewGroup>(android.R.id.content)
            content.addView(it, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        view.visibility = View.VISIBLE
        view.bringToFront()
        return view
    }

    companion object {
        private const val TAG = "BaseActivity"
        private const val KEEP_ALIVE_MILLIS = 5 * 60 * 1000L

        /**
         * The app's local broadcasts a screen hears when [needRegisterBroadcast] is true.
         */
        @JvmField
        val APP_ACTIONS = arrayOf(
            "com.huawei.partner360.SWITCH_TENANT",
            "com.huawei.partner360.RELOAD_ALL",
            "com.huawei.partner360.CHANGE_LANGUAGE",
            "com.huawei.partner360.APPLY_TENANT",
            "com.huawei.partner360.EDIT_COLLECTION",
            "com.huawei.partner360.RELOAD_WEBVIEW"
        )
    }
}
