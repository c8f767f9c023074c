/*
 * Shows a product's video resources as horizontal pages that snap one at a time, with a "current /
 * total" indicator. initView builds the list, and handleVideoDetail fills the adapter when details
 * arrive and resets the indicator to the first page. The scroll listener updates the indicator and
 * tells the registered page listener when the visible page changes. Pause, resume, configuration
 * and destroy events are also passed to that listener. Swiping and the indicator are enabled only
 * while mIsPortrait is true.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityProductVideoBinding
import com.huawei.partner360phone.mvvmApp.adapter.ProductVideoAdapter

class ProductVideoActivity : BaseProductVideoActivity<ActivityProductVideoBinding>() {

    /**
     * Position last written to the indicator; the scroll listener does nothing while the visible
     * position still equals it.
     */
    private var mLastIndicator = 0

    private var TAG = "ProductVideoActivity"

    private var mLayoutManager: MyLinearLayoutManager? = null
    /**
     * Set from outside through setOnProductVideoPageListener; every call on it is skipped while it
     * is null.
     */
    private var mOnProductVideoPageListener: ProductVideoAdapter.OnProductVideoPageListener? = null

    private var mProductVideoAdapter: ProductVideoAdapter? = null

    override fun layoutResId(): Int = R.layout.activity_product_video

    override fun initView(intent: Intent?) {
        super.initView(intent)
        initProductVideo()
        PhX.log().d(TAG, "initView-----42---")
    }


    /**
     * 设置视频页面数据
     */
    override fun handleVideoDetail(detail: VideoResourceDetail?) {
        // The page count comes from the adapter after setData: with 3 items the indicator reads "1
        // / 3" and shows only in portrait, while zero items or a null detail hide it. The loading
        // view is hidden in every case.
        super.handleVideoDetail(detail)
        if (detail != null) {
            mProductVideoAdapter?.setData(detail)
            mShareResourceDialog?.setShareCoverUrl(detail.icon)
            val count = mProductVideoAdapter?.itemCount ?: 0
            if (count == 0) {
                if (mBinding.tvIndicator.visibility != View.GONE) {
                    mBinding.tvIndicator.visibility = View.GONE
                }
            } else {
                ("1 / $count").also {
                    mBinding.tvIndicator.text = it
                    mBinding.tvIndicator.visibility = if (mIsPortrait) View.VISIBLE else View.GONE
                }
            }
        } else {
            if (mBinding.tvIndicator.visibility != View.GONE) {
                mBinding.tvIndicator.visibility = View.GONE
            }
        }
        hideLoadingView()
    }

    private fun initProductVideo() {
        with(mBinding.rvProductContent) {
            // attachToRecyclerView throws if another OnFlingListener is already set, so it is
            // cleared first; this matters because onNewIntent runs this method again on the same
            // RecyclerView.
            onFlingListener = null
            PagerSnapHelper().attachToRecyclerView(this)
            mLayoutManager = MyLinearLayoutManager(
                this@ProductVideoActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            ).also {
                    // Page swiping is allowed only in portrait; onConfigurationChanged updates
                    // this flag when orientation changes.
                    manager -> manager.setCanScrollHorizontally(mIsPortrait)
            }
            layoutManager = mLayoutManager
            // Each call creates a new adapter from mProductContent, which then waits for
            // handleVideoDetail to fill it.
            mProductVideoAdapter = ProductVideoAdapter(this@ProductVideoActivity, mProductContent)
            adapter = mProductVideoAdapter
            addOnScrollListener(mScrollListener)

            //横屏隐藏
            if (!mIsPortrait) {
                if (mBinding.tvIndicator.visibility != View.GONE) {
                    mBinding.tvIndicator.visibility = View.GONE
                }
            }
            // Looked up by id rather than through the binding, and forced visible only when the
            // view exists.
            this@ProductVideoActivity.findViewById<View>(R.id.tv_peidan)?.let {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The screen is kept on only while the activity is in the foreground; onResume adds the
        // flag back.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mOnProductVideoPageListener?.onPause()
    }

    override fun onResume() {
        super.onResume()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mOnProductVideoPageListener?.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The watermark view is taken from the adapter before super runs, and only if it is still
        // unset.
        if (mIvWatermark == null) {
            mIvWatermark = mProductVideoAdapter?.getWatermarkView()
        }
        super.onConfigurationChanged(newConfig)
        // The lines after super read mIsPortrait as it stands after the base class has handled the
        // change.
        mOnProductVideoPageListener?.onConfigureChanged(newConfig, mIsPortrait)
        mLayoutManager?.setCanScrollHorizontally(mIsPortrait)
        // The indicator shows only in portrait with at least one item.
        mBinding.tvIndicator.visibility = if (mIsPortrait && (mProductVideoAdapter?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE
    }


    override fun onDestroy() {
        super.onDestroy()
        mOnProductVideoPageListener?.onDestroy()
        // The listener is removed and the references are dropped so nothing calls back into this
        // activity after it is destroyed.
        mBinding.rvProductContent.removeOnScrollListener(mScrollListener)
        mProductVideoAdapter = null
        mOnProductVideoPageListener = null
        mLayoutManager = null
    }

    /**
     * Fires on each scroll state change (dragging, settling, idle), so one page is often reported
     * several times; the mLastIndicator check filters the repeats. Example: settling on the third
     * of five pages gives index 2, the text "3 / 5", and 2 sent to the listener. A null layout
     * manager falls back to page 0.
     */
    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val index = mLayoutManager?.findLastVisibleItemPosition()
            if (index != null && mLastIndicator == index) {
                return
            }
            PhX.log().d(TAG, "indicator:" + index)
            mBinding.tvIndicator.text = "${(index ?: 0) + 1} / ${mProductVideoAdapter?.itemCount ?: 0}"
            mLastIndicator = index ?: 0
            mOnProductVideoPageListener?.onProductPageChanged(index ?: 0)
        }
    }


    fun setOnProductVideoPageListener(listener: ProductVideoAdapter.OnProductVideoPageListener?) {
        mOnProductVideoPageListener = listener
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Rebuilds the list so the new intent's content gets a fresh adapter.
        initProductVideo()
    }


}
