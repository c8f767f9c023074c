/*
 * Shows the app recommendation screen, choosing between the layout's local view and an online
 * share image read from per-tenant files under the app's files directory. initView makes this
 * choice once, using the Partner360LibraryApplication.isIsFiveGSail() flag, the locale, and
 * share-image JSON held in preferences; it also sizes the image views from the decoded bitmap.
 * onConfigurationChanged reapplies that sizing using the stored aspectRatio. When a string
 * resource enables WeChat sharing, a header action opens a bottom dialog whose two buttons share
 * one URL with scene 0 or 1. WeChat registration happens in initView and is released in onDestroy,
 * and dialog clicks are throttled through the shared lastClickTime.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.GlideException
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvmbean.AppShareImage
import com.huawei.partner360library.mvvmbean.UserInfo
import com.huawei.partner360library.report.NewEventReporter
import com.huawei.partner360library.util.GsonUtil
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.OnImageLoadListener
import com.huawei.partner360library.util.PhxShareUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadLocalImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityRecommendBinding
import com.huawei.partner360phone.util.ScreenAdapterUtil
import com.huawei.partner360phone.util.WXShareManager
import java.io.File

/**
 * 该类为应用推荐界面
 */
class NewRecommendActivity :
    BaseActivity<NewActivityRecommendBinding>() {
    private val appLanguage = LanguageUtil.getLocaleName()
    /**
     * Read once when the activity is constructed and defaults to 2 when unset; in initView, 2
     * selects the ClassicBlue folder and any other value selects HuaweiRed.
     */
    private val appStyle = PhxShareUtil.getShareValue("KEY_APP_STYLE", 2)
    /**
     * Height divided by width of the decoded share bitmap. It stays 0.0 until initView decodes
     * one, and onConfigurationChanged passes it back to setShareImageViewSize.
     */
    private var aspectRatio = 0.0
    private val userInfo: UserInfo? = PhxShareUtil.getUserInfo()
    /**
     * Parsed from stored JSON that defaults to an empty string. When this is null, initView skips
     * the online image entirely and onConfigurationChanged uses 0.0 for every margin.
     */
    private val shareImageInfo = GsonUtil.stringToBean(
        PhxShareUtil.getShareValue("KEY_SHARE_IMAGE_JSON", ""), AppShareImage::class.java)

    /**
     * Shared by every local image load in initView. Any failed load switches back to the local
     * layout, while a successful load only logs.
     */
    private val onlineImageLoadListener = object : OnImageLoadListener {
        override fun onLoadFailed(e: GlideException?) {
            PhX.log().e(TAG, "image load failed: ${e?.cause}")
            showOrHideOnLineShareImage(false)
        }

        override fun onLoadSuccess(drawable: Drawable?) {
            PhX.log().i(TAG, "image load success")
        }
    }

    override fun layoutResId() = R.layout.new_activity_recommend

    override fun initView(intent: Intent?) {
        // Only this combination attempts the online image; otherwise both containers keep the
        // visibility set by the layout.
        if (Partner360LibraryApplication.isIsFiveGSail() &&
            appLanguage == "simple_chinese" && shareImageInfo != null) {
            // Shown first as an optimistic choice; each branch below falls back to the local
            // layout when its files are missing, empty or not decodable.
            showOrHideOnLineShareImage(true)
            // The folder is filesDir/AppShare/<default tenant id>/ followed by ClassicBlue for
            // style 2 or HuaweiRed for any other style.
            val rootPath = "${filesDir.canonicalPath}/AppShare/${userInfo?.defaultTenantId}/" +
                    if (appStyle == 2) "/ClassicBlue/" else "/HuaweiRed/"
            val onLineShareImageFile = File(rootPath, ONLINE_SHARE_IMAGE)
            val backgroundFile = File(rootPath, BACKGROUND_IMAGE)
            val qrCodeFile = File(rootPath, QR_CODE_IMAGE)
            // Type 1 uses a single combined image. Type 2 composes a background with a separate QR
            // code placed by the JSON's range margins. Any other value falls back to the local
            // layout.
            when (shareImageInfo.shellType) {
                SHELL_TYPE_QR_CODE -> {
                    if (onLineShareImageFile.exists() && onLineShareImageFile.length() > 0) {
                        loadLocalImage(mBinding.ivRecommendBackground, onLineShareImageFile.canonicalPath,
                            onlineImageLoadListener)
                        // Decoded separately only to read its dimensions; a null bitmap means the
                        // file is not a readable image.
                        val bitmap = BitmapFactory.decodeFile(onLineShareImageFile.canonicalPath)
                        if (bitmap == null) {
                            showOrHideOnLineShareImage(false)
                        } else {
                            // For example, a 1080x1920 image gives 1920 / 1080 ≈ 1.78.
                            aspectRatio = bitmap.height.toDouble() / bitmap.width.toDouble()
                            // No QR view and zero margins are passed because the code is already
                            // part of the combined image.
                            ScreenAdapterUtil.setShareImageViewSize(mBinding.ivRecommendBackground, null,
                                0.0, 0.0, 0.0, 0.0, aspectRatio)
                        }
                    } else {
                        showOrHideOnLineShareImage(false)
                    }
                }
                SHELL_TYPE_BACKGROUND -> {
                    // Both files must exist and be non-empty, or the composed layout is not
                    // attempted.
                    if (backgroundFile.exists() && backgroundFile.length() > 0 &&
                        qrCodeFile.exists() && qrCodeFile.length() > 0) {
                        val bitmap = BitmapFactory.decodeFile(backgroundFile.canonicalPath)
                        if (bitmap == null) {
                            showOrHideOnLineShareImage(false)
                        } else {
                            aspectRatio = bitmap.height.toDouble() / bitmap.width.toDouble()
                            loadLocalImage(mBinding.ivRecommendBackground, backgroundFile.canonicalPath,
                                onlineImageLoadListener)
                            loadLocalImage(mBinding.ivRecommendQrcode, qrCodeFile.canonicalPath,
                                onlineImageLoadListener)
                            // Range values missing from the JSON default to 0.0.
                            ScreenAdapterUtil.setShareImageViewSize(mBinding.ivRecommendBackground, mBinding.ivRecommendQrcode,
                                shareImageInfo.leftRange ?: 0.0, shareImageInfo.rightRange ?: 0.0,
                                shareImageInfo.upRange ?: 0.0, shareImageInfo.bottomRange ?: 0.0, aspectRatio)
                        }
                    } else {
                        showOrHideOnLineShareImage(false)
                    }
                }
                else -> showOrHideOnLineShareImage(false)
            }
        }
        // Runs whatever the online-image branch decided.
        if (needShareApp2Wx()) {
            mBinding.recommendHeaderView.showRightEditText()
            mBinding.recommendHeaderView.setRightEditTextClick {
                showShareDialog()
                NewEventReporter.clickReport("分享给微信好友", "")
            }
            // Paired with unregisterApp in onDestroy under the same resource check.
            WXShareManager.getInstance().registerApp(this)
        }
    }

    override fun initData() {
    }

    /**
     * 判断是否分享app到微信
     */
    private fun needShareApp2Wx(): Boolean {
        // toBoolean yields true only for the text "true", ignoring case; any other resource text
        // disables sharing.
        return resources.getString(R.string.is_share_wechat).toBoolean()
    }

    private fun showOrHideOnLineShareImage(isShow: Boolean) {
        // The two containers are mutually exclusive: showing the online view hides the local one,
        // and vice versa.
        mBinding.rlRecommendLocal?.visibility = if (isShow) View.GONE else View.VISIBLE
        mBinding.svRecommendOnline?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies sizing with the stored margins and aspectRatio; aspectRatio is still 0.0 if
        // initView never decoded a bitmap.
        ScreenAdapterUtil.setShareImageViewSize(mBinding.ivRecommendBackground, mBinding.ivRecommendQrcode,
            shareImageInfo?.leftRange ?: 0.0, shareImageInfo?.rightRange ?: 0.0,
            shareImageInfo?.upRange ?: 0.0, shareImageInfo?.bottomRange ?: 0.0, aspectRatio)
    }

    /**
     * 防止快速点击: 距上次点击不足间隔时返回false
     */
    private fun isClickAllowed(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // lastClickTime is a top-level property, so it is shared with other screens that use it.
        // It is updated even on rejected clicks: taps at 1000, 1300 and 1700 ms pass, fail (300 <
        // 500) and fail (400 < 500).
        val allowed = lastClickTime == 0L || currentTimeMillis - lastClickTime >= CLICK_INTERVAL
        lastClickTime = currentTimeMillis
        return allowed
    }

    private fun showShareDialog() {
        PhX.log().i(TAG, "showShareDialog")
        // Built afresh on every header tap, so listeners always capture the new dialog and view.
        val bottomDialog = Dialog(this, R.style.Share_Dialog)
        val contentView = View.inflate(this, R.layout.share_dialog, null)
        val cancelTv = contentView.findViewById<ImageView>(R.id.img_close)
        cancelTv?.setOnClickListener {
            /**
             * 防止快速点击
             */
            if (isClickAllowed()) {
                bottomDialog.dismiss()
            }
        }

        val wechat = contentView.findViewById<TextView>(R.id.wechat)
        wechat?.setOnClickListener {
            if (isClickAllowed()) {
                bottomDialog.dismiss()
                val shareUrl = contentView.resources.getString(R.string.share_url)
                // The wechat button passes 0 and the circle_of_friends button passes 1, with the
                // same URL.
                WXShareManager.getInstance().directWebShare(this, shareUrl, 0)
            }
        }
        val friends = contentView.findViewById<TextView>(R.id.circle_of_friends)
        friends?.setOnClickListener {
            if (isClickAllowed()) {
                bottomDialog.dismiss()
                val shareUrl = contentView.resources.getString(R.string.share_url)
                WXShareManager.getInstance().directWebShare(this, shareUrl, 1)
            }
        }

        bottomDialog.setContentView(contentView)
        val dialogWindow = bottomDialog.window
        // Anchored to the bottom edge at full width with content height.
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bottomDialog.show()

    }

     override fun onDestroy() {
         super.onDestroy()
         // Same resource check as the registration in initView, so unregistering only happens when
         // registering did.
         if (needShareApp2Wx()){
             WXShareManager.getInstance().unregisterApp()
         }
     }

    companion object {
        private const val TAG = "NewRecommendActivity_"
        /**
         * File names inside the per-style folder built in initView.
         */
        private const val ONLINE_SHARE_IMAGE = "imageAndCode.png"
        private const val BACKGROUND_IMAGE = "backgroundImage.png"
        private const val QR_CODE_IMAGE = "codeImage.png"
        /**
         * Expected values of AppShareImage.shellType.
         */
        private const val SHELL_TYPE_QR_CODE = 1
        private const val SHELL_TYPE_BACKGROUND = 2
        private const val CLICK_INTERVAL = 500L
    }
}
