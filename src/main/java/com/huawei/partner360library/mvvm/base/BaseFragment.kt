/*
 * Gives each fragment one lifecycle path: onAttach keeps the context and activity, onCreateView
 * builds the binding and the frame around it, and onViewCreated registers the optional broadcast
 * receiver before initView and initData. The receiver lives until onDestroy, across any recreation
 * of the view. The show and hide helpers act on the default and loading views made in onCreateView
 * and do nothing before it has run.
 */
package com.huawei.partner360library.mvvm.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.view.PartnerDefaultView
import com.huawei.partner360library.view.PartnerLoadingView

/**
 * Base of the app's data-binding fragments. The inflated [layoutResId] sits in a frame with a
 * default view (empty, network error, no permission) and a loading spinner over it; that frame is
 * [mContentView]. After the view is made, [initView] (with the fragment's arguments) and [initData] run.
 */
abstract class BaseFragment<T : ViewDataBinding> : Fragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: T

    var mContext: Context? = null

    var mActivity: Activity? = null

    /**
     * This frame is the view returned as the fragment's view; the binding root sits inside it.
     */
    var mContentView: View? = null

    private var mDefaultView: PartnerDefaultView? = null
    private var mLoadingView: PartnerLoadingView? = null
    private var mBroadcastReceiver: BroadcastReceiver? = null

    abstract fun layoutResId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    /** True to hear the app's local broadcasts through [onReceiveBroadcast]. */
    open fun needRegisterBroadcast(): Boolean = false

    open fun onReceiveBroadcast(intent: Intent) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the root is added to the frame below, and the fragment
        // manager adds the frame to the container.
        mBinding = DataBindingUtil.inflate(inflater, layoutResId(), container, false)
        val frame = FrameLayout(inflater.context)
        frame.addView(mBinding.root)
        mDefaultView = PartnerDefaultView(inflater.context).also {
            it.visibility = View.GONE
            frame.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Added last, so it draws above both the content and the default view.
        mLoadingView = PartnerLoadingView(inflater.context).also {
            it.visibility = View.GONE
            frame.addView(it, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        mContentView = frame
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The null check keeps a single receiver when the view is created again while the fragment
        // lives, for example after returning from the back stack.
        if (needRegisterBroadcast() && mBroadcastReceiver == null) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    intent?.let { onReceiveBroadcast(it) }
                }
            }
            val filter = IntentFilter()
            // Hears the same action list as the activities.
            BaseActivity.APP_ACTIONS.forEach { filter.addAction(it) }
            LocalBroadcastManager.getInstance(view.context).registerReceiver(receiver, filter)
            mBroadcastReceiver = receiver
        }
        initView(arguments)
        initData()
    }

    override fun onDestroy() {
        // Uses the context kept in onAttach; it is never cleared, so it is still set here.
        mBroadcastReceiver?.let { receiver ->
            mContext?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) }
        }
        mBroadcastReceiver = null
        super.onDestroy()
    }

    fun touristMode(): Boolean = PhxShareUtil.isTouristMode()

    /**
     * Shows the default view for a load state: 1 and 4 a network error, 5 an empty search or
     * list result, any other state an empty page; null hides it.
     */
    fun showDefaultView(state: Int?) {
        // Before onCreateView there is no default view, and the call does nothing. For example,
        // state 4 shows the network error page and state 2 the empty page.
        val view = mDefaultView ?: return
        when (state) {
            null -> view.hideDefaultView()
            1, 4 -> view.showNetErrorView()
            5 -> view.showSearchEmpty()
            else -> view.showEmptyView()
        }
    }

    fun hideDefaultView() {
        mDefaultView?.hideDefaultView()
    }

    fun showNoPermissionView(): View? = mDefaultView?.showNoPermissionView()

    fun showLoadingView() {
        mLoadingView?.let {
            it.visibility = View.VISIBLE
            // Moves the spinner to the top of the frame's children so nothing else draws over it.
            it.bringToFront()
        }
    }

    fun hideLoadingView() {
        mLoadingView?.visibility = View.GONE
    }
}
