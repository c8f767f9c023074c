/*
 * Plays a product video on a BaseProductVideoActivity screen and passes lifecycle events to the
 * player view flPlayContainer. When handleVideoDetail receives the resource detail, it stores the
 * content, and initPlayer derives the play URL through ProductPageHelper. If the content is blank,
 * an address error is shown instead. The screen is kept on while resumed and allowed to turn off
 * on pause or on an attribute product click, and a player's full-screen request flips the
 * orientation.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.view.View
import android.view.WindowManager

import com.huawei.partner360library.mvvmbean.LanguageBean
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityVideoBinding
import com.huawei.partner360phone.util.ProductPageHelper
import com.huawei.partner360phone.view.VideoPlayView

open class VideoActivity : BaseProductVideoActivity<ActivityVideoBinding>() {

    override fun layoutResId(): Int {
        return R.layout.activity_video
    }

    override fun initView(intent: Intent?) {
        super.initView(intent)
        mBinding.flPlayContainer.setOnPlayViewCallback(object : VideoPlayView.VideoPlayViewListener {
            override fun onFullPlayerClick() {
                // Toggles orientation from the current one: a portrait screen is forced to
                // landscape, and any other orientation is forced to portrait.
                requestedOrientation =
                    if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                        SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        SCREEN_ORIENTATION_PORTRAIT
                    }
            }

            override fun showLoading() {
                showLoadingView()
            }

            override fun hideLoading() {
                hideLoadingView()
            }
        })

        //显示分享资源图标
        val llShareResource = findViewById<View>(R.id.tv_share_resource)
        // Null checks let layouts that lack these views still work.
        if (llShareResource != null && llShareResource.visibility != View.VISIBLE) {
            llShareResource.visibility = View.VISIBLE
        }

        //显示陪单按钮
        val tvPeidan = findViewById<View>(R.id.tv_peidan)
        if (tvPeidan != null && tvPeidan.visibility != View.VISIBLE) {
            tvPeidan.visibility = View.VISIBLE
        }

        //显示资源创建人
        if (PhxShareUtil.getUserInfo()?.email?.endsWith(
                "@corp.example") == true
            ||PhxShareUtil.getUserInfo()?.email?.endsWith(
                "@partner.example") == true) {
            val resourcePersonView = findViewById<View>(R.id.fl_res_author)
            if(resourcePersonView != null && resourcePersonView.visibility != View.VISIBLE){
                resourcePersonView.visibility = View.VISIBLE
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        mBinding.flPlayContainer.initListener()
    }

    /**
     * A reused activity reloads with isNewIntent and autoPlay both true, which goes through the
     * player's onNewIntent rather than initPlayer, and then attaches its listeners again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initPlayer(true, true)
        mBinding.flPlayContainer.initListener()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the base class's mIsPortrait flag so the player can adjust its layout to the new
        // orientation.
        mBinding.flPlayContainer.configurationChanged(mIsPortrait)
    }

    override fun handleVideoDetail(detail: VideoResourceDetail?) {
        super.handleVideoDetail(detail)
        detail?.apply {
            this.uuId?.let { mBinding.flPlayContainer.setResourceId(it) }
        }
        mProductContent = detail?.content

        // With blank content there is nothing to play, so loading is hidden and the error is
        // shown; otherwise the error is cleared and the player is set up without autoplay.
        if (!mProductContent.isNullOrBlank()) {
            mBinding.flPlayContainer.hideAddressError()
            initPlayer(isNewIntent = false, autoPlay = false)
        } else {
            hideLoadingView()
            mBinding.flPlayContainer.showAddressError()
        }
        mShareResourceDialog?.setShareCoverUrl(detail?.icon)
    }

    override fun initData() {
        super.initData()
        mBinding.flPlayContainer.setResourceId(this.resourceId)
    }

    /**
     * An empty list keeps the player's previous language list and only hides the language view.
     */
    override fun changeLanguageList(languageList: MutableList<LanguageBean>) {
        if (languageList.isNotEmpty()) {
            mBinding.flPlayContainer.setLanguageList(languageList)
        }
        mBinding.flPlayContainer.visibleOrGoneLanguageView(languageList.isNotEmpty())
    }

    /**
     * Both branches pass an empty string as the second argument; isNewIntent chooses between the
     * player's onNewIntent and initPlayer, and only onNewIntent receives autoPlay.
     */
    private fun initPlayer(isNewIntent: Boolean, autoPlay: Boolean = false) {
        val playUrl = ProductPageHelper.getVideoPlayUrl(mProductContent)
        if (isNewIntent) {
            mBinding.flPlayContainer.onNewIntent(playUrl, "", autoPlay)
        } else {
            mBinding.flPlayContainer.initPlayer(playUrl, "")
        }
    }

    /**
     * Pauses playback and lets the screen turn off while the user moves to the attribute product.
     */
    override fun onAttrProductClick() {
        super.onAttrProductClick()
        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.flPlayContainer.play(false)
    }

    override fun onPause() {
        super.onPause()
        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.flPlayContainer.play(false)
    }

    override fun onResume() {
        super.onResume()
        this.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.flPlayContainer.onResume()
    }

    /**
     * The base class is torn down first, and only then is the player released.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.flPlayContainer.onDestroy()
    }
}
