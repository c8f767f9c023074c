/*
 * Shows a product image inside the shared product and video screen, taking its path from
 * mProductContent or from the fetched video detail. initData and onNewIntent load mProductContent
 * whenever it is non-blank. handleVideoDetail falls back to the detail's path, then sets the share
 * cover and hides the loading view. Tapping the play container posts a LargeImageEvent with the
 * current path and opens LargeImageActivity, throttled by the shared lastClickTime.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.view.View
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadOriginalImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ActivityProductBinding
import com.huawei.partner360phone.mvvmApp.event.LargeImageEvent
import com.huawei.partner360phone.util.ActivityManager

open class ProductActivity : BaseProductVideoActivity<ActivityProductBinding>() {

    private var TAG = "ProductActivity"
    override fun handleVideoDetail(detail: VideoResourceDetail?) {
        super.handleVideoDetail(detail)

        // Takes the detail path when no path is set yet, or when the content is non-null but
        // blank, even if a path already exists.
        if (mImagePath == null || mProductContent?.isBlank() == true) {
            mImagePath = detail?.path
            if (mImagePath != null) {
                loadOriginalImage(mBinding.ivProduct, mImagePath)
            }

        }
        // The cover is set on every detail, even when the image above was not replaced.
        mShareResourceDialog?.setShareCoverUrl(detail?.icon)
        hideLoadingView()

    }
    override fun layoutResId() = R.layout.activity_product

    override fun initData() {
        super.initData()
        PhX.log().d(TAG, "initData-----36----")

        if (!mProductContent.isNullOrBlank()) {
            mImagePath = mProductContent
            loadOriginalImage(mBinding.ivProduct, mImagePath)
        }


    }

    /**
     * Current image path. It is used by the load calls and by the large-image event, and may still
     * be null when tapped.
     */
    var mImagePath: String? = null

    override fun initEvent() {
        super.initEvent()
        var shareFlRec = findViewById<View>(R.id.tv_share_resource)
        // Forces the share button visible whatever state the base class left it in.
        if (shareFlRec != null && shareFlRec.visibility != View.VISIBLE) {
            shareFlRec.visibility = View.VISIBLE
        }

        mBinding.flPlayContainer.setOnClickListener {
            // 防止快速点击: 距上次点击不足500毫秒时忽略
            val currentTimeMillis = System.currentTimeMillis()
            // Uses the same top-level lastClickTime as other screens, so a tap within 500 ms of
            // any recorded click elsewhere is ignored.
            val clickAllowed = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (clickAllowed) {
                // Sent before the large-image screen starts, with type 1 and the current path,
                // which may be null.
                PhX.events().send(LargeImageEvent(LargeImageEvent.ImageInfo(1, mImagePath, null)))
                ActivityManager.start(LargeImageActivity::class.java)
            }
        }
    }

    override fun needHandleAttrsShows(): Boolean {
        return false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Same loading as initData, so a reused activity shows the new intent's content.
        if (!mProductContent.isNullOrBlank()) {
            mImagePath = mProductContent
            loadOriginalImage(mBinding.ivProduct, mImagePath)
        }

    }
}
