/*
 * Shows a product's video and/or image as at most two pages of a RecyclerView. setData parses the
 * remote JSON and falls back to the video and image strings in the local JSON given to the
 * constructor. It records which kinds exist in mSparseArray (key 0 for video, 1 for image) and
 * their cover URLs in mCoverImgSa. The view holders read mVideoContentObj and mImageUrl when they
 * are created, so setData must run before the list builds them. The video holder registers with
 * the hosting ProductVideoActivity, whose page, lifecycle and configuration calls drive playback.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvmbean.VideoResourceDetail
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadOriginalImage
import com.huawei.partner360library.view.PartnerLoadingView
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.activity.LargeImageActivity
import com.huawei.partner360phone.mvvmApp.activity.ProductVideoActivity
import com.huawei.partner360phone.mvvmApp.event.LargeImageEvent
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.ProductPageHelper
import com.huawei.partner360phone.util.ScreenAdapterUtil
import com.huawei.partner360phone.view.VideoPlayView
import org.json.JSONException
import org.json.JSONObject

class ProductVideoAdapter(context: Context, localContent: String?) :
    RecyclerView.Adapter<ViewHolder>() {

    private val mContext: Context
    /**
     * Parsed again by initLocalContent on every setData call. Because it never changes, each call
     * yields the same fallback values.
     */
    private val mContent: String?
    private var mVideoContent: String? = null
    /**
     * Stays null until a video holder is bound, then points at the last bound one.
     */
    private var mIvWatermark: ImageView? = null

    companion object {
        private const val TAG = "ProductVideoAdapter"

        private const val PRODUCT_TYPE_VIDEO = 0
        private const val PRODUCT_TYPE_IMAGE = 1

        private const val IMAGE = "image"
        private const val VIDEO = "video"
    }

    init {
        mContext = context
        mContent = localContent
    }

    /**
     * 同一个集合管理商品的视频和图片类型
     */
    private val mSparseArray = SparseArray<String>()

    /**
     * Uses the same keys as mSparseArray. Key 0 holds the video cover and key 1 holds the image
     * URL itself.
     */
    private val mCoverImgSa = SparseArray<String>()

    /**
     * Only non-blank fields are stored, so a blank field leaves the fallback at its earlier value,
     * which is null at the start.
     */
    private fun initLocalContent() {
        if (mContent.isNullOrBlank()) {
            return
        }
        PhX.log().d(TAG, "localContent:$mContent")
        try {
            val jsonObject = JSONObject(mContent)
            val videoStr = jsonObject.optString("video")
            if (!videoStr.isNullOrBlank()) {
                mVideoContent = videoStr
            }
            val imageStr = jsonObject.optString("image")
            if (!imageStr.isNullOrBlank()) {
                mImageContent = imageStr
            }
        } catch (e: JSONException) {
            PhX.log().e(TAG, "initLocalContent json error:" + e.message)
        }
    }

    fun getCoverImageByPosition(position: Int): String? {
        // With a single entry, page 0 may sit under key 1. For example, with only an image,
        // keyAt(0) is 1 and the image URL is returned. With both entries, positions 0 and 1 equal
        // the keys.
        val coverImageUrl = if (mSparseArray.size() == 1) {
            val key = mSparseArray.keyAt(0)
            mCoverImgSa.get(key)
        } else if (position < mCoverImgSa.size()) {
            mCoverImgSa.get(position)
        } else {
            null
        }
        PhX.log().d(TAG, "CoverImageUrl:$coverImageUrl")
        return coverImageUrl
    }

    override fun getItemCount(): Int {
        return mSparseArray.size()
    }

    /**
     * 指定位置对应的类型
     */
    override fun getItemViewType(position: Int): Int {
        // With a single entry, the key is not necessarily equal to the position. The type is
        // therefore chosen by which key holds a value.
        if (mSparseArray.size() == 1) {
            val videoTitle = mSparseArray.get(PRODUCT_TYPE_VIDEO)
            if (!videoTitle.isNullOrBlank()) {
                return PRODUCT_TYPE_VIDEO
            }
            val imageTitle = mSparseArray.get(PRODUCT_TYPE_IMAGE)
            if (!imageTitle.isNullOrBlank()) {
                return PRODUCT_TYPE_IMAGE
            }
        }

        // With both entries, position and key coincide. For an unknown value the base method
        // returns 0.
        val type = mSparseArray.get(position)
        if (VIDEO == type) {
            return PRODUCT_TYPE_VIDEO
        }
        if (IMAGE == type) {
            return PRODUCT_TYPE_IMAGE
        }
        return super.getItemViewType(position)
    }

    fun getWatermarkView(): ImageView? {
        return mIvWatermark
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is VideoProductViewHolder) {
            // Only the watermark is captured here. The video player was set up when the holder was
            // created, not on bind.
            mIvWatermark = holder.videoPlayView.ivHwWatermark
        } else if (holder is ImageProductViewHolder) {
            holder.mIvImageProduct.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A tap within 500 ms of the previous one is ignored. For example, taps at
                    // 1000 and 1300 differ by 300 ms, so the second is skipped and lastClickTime
                    // becomes 1300. lastClickTime is a shared top-level value, so a recent tap
                    // elsewhere also counts.
                    val current = System.currentTimeMillis()
                    val isDoubleClick = lastClickTime != 0L
                            && (current - lastClickTime) < 500L
                    lastClickTime = current
                    if (!isDoubleClick) {
                        holder.toLargeImage(position)
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        PhX.log().d(TAG, "viewType:$viewType")
        return when (viewType) {
            PRODUCT_TYPE_VIDEO -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_video_play_view, parent, false)
                VideoProductViewHolder(view)
            }
            PRODUCT_TYPE_IMAGE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_product_image, parent, false)
                ImageProductViewHolder(view)
            }
            else -> super.createViewHolder(parent, viewType)
        }
    }

    inner class VideoProductViewHolder(itemView: View) : ViewHolder(itemView),
        OnProductVideoPageListener {

        /**
         * The page currently shown. It is updated by onProductPageChanged and read by onPause.
         */
        private var mIndicatorPos = 0
        private val mVideoLoading: PartnerLoadingView
        val videoPlayView: VideoPlayView

        init {
            videoPlayView = itemView.findViewById(R.id.rv_play_view)
            mVideoLoading =
                videoPlayView.findViewById(R.id.partner_dialog_loading_view)

            videoPlayView.setOnPlayViewCallback(object : VideoPlayView.VideoPlayViewListener {
                // Flips the orientation: portrait becomes landscape and anything else becomes
                // portrait. The cast requires mContext to be a ProductVideoActivity; any other
                // context throws ClassCastException.
                override fun onFullPlayerClick() {
                    val productVideoActivity: ProductVideoActivity =
                        mContext as ProductVideoActivity
                    productVideoActivity.requestedOrientation =
                        if (Configuration.ORIENTATION_PORTRAIT ==
                            productVideoActivity.resources.configuration.orientation
                        )
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                override fun showLoading() {
                    val loading = mVideoLoading
                    // Visibility is changed only when it differs. hideLoading below follows the
                    // same rule.
                    if (loading.visibility != View.VISIBLE) {
                        loading.visibility = View.VISIBLE
                    }
                }

                override fun hideLoading() {
                    val loading = mVideoLoading
                    if (loading.visibility != View.GONE) {
                        loading.visibility = View.GONE
                    }
                }
            })
            // Reads the video JSON chosen by setData at creation time. If it is empty, the holder
            // shows an address error and neither starts the player nor registers for page events.
            if (mVideoContentObj.isEmpty()) {
                videoPlayView.showAddressError()
            } else {
                videoPlayView.hideAddressError()
                init(mVideoContentObj)
            }
        }

        private fun init(videoJsonContent: String) {
            (mContext as ProductVideoActivity).setOnProductVideoPageListener(this)
            ScreenAdapterUtil.setWatermarkParams(videoPlayView.ivHwWatermark, false)
            try {
                // If either helper throws, the player is not initialised and the error is only
                // logged.
                val videoUrlStr = ProductPageHelper.getVideoPlayUrl(videoJsonContent)
                val videoImgUrlStr = ProductPageHelper.getVideoCoverUrl(videoJsonContent)
                videoPlayView.initListener()
                videoPlayView.initPlayer(videoUrlStr, "", videoImgUrlStr, false)
            } catch (e: JSONException) {
                PhX.log().d(TAG, "product video viewHolder json error:" + e.message)
            }
        }

        override fun onResume() {
        }

        override fun onPause() {
            // Pauses playback only when the current page is the video page.
            if (VIDEO == mSparseArray.get(mIndicatorPos)) {
                videoPlayView.play(false)
            }
        }

        override fun onDestroy() {
            videoPlayView.onDestroy()
            // Emptying mSparseArray makes getItemCount return 0. Later onPause and
            // onProductPageChanged calls then find no video entry.
            mSparseArray.clear()
        }

        override fun onConfigureChanged(newConfig: Configuration, isFullScreen: Boolean) {
            videoPlayView.configurationChanged(isFullScreen)
        }


        override fun onProductPageChanged(position: Int) {
            // Ignores pages past the list. For example, with only a video the size is 1, so
            // position 1 returns early.
            if (position >= mSparseArray.size()) {
                return
            }
            mIndicatorPos = position
            // Plays on the video page and pauses on any other page.
            if (VIDEO == mSparseArray.get(position)) {
                videoPlayView.play(true)
            } else {
                videoPlayView.play(false)
            }
        }
    }

    inner class ImageProductViewHolder(itemView: View) : ViewHolder(itemView) {

        val mIvImageProduct: ImageView

        init {
            mIvImageProduct = itemView.findViewById(R.id.iv_image_cover)

            // The image is loaded once, when the holder is created. Rebinding does not reload it.
            loadOriginalImage(mIvImageProduct, mImageUrl)
        }

        fun toLargeImage(position: Int) {
            PhX.log().d(TAG, "clickProduct pos:$position")
            // The event carries the image URL and is sent before LargeImageActivity is started.
            PhX.events().send(LargeImageEvent(LargeImageEvent.ImageInfo(1, mImageUrl, null)))
            ActivityManager.start(LargeImageActivity::class.java)
        }
    }

    /**
     * Holds the video JSON picked by setData. It keeps its last non-empty value until a later
     * video replaces it.
     */
    private var mVideoContentObj: String = ""
    private var mImageContent: String? = null
    private var mImageUrl: String = ""

    /**
     * Both arrays are cleared first so that pages from earlier data disappear. A blank remote
     * content leaves the list empty. For example, remote {"video":"","image":"x"} with a local
     * video "v" yields two pages: video "v" and image "x".
     */
    fun setData(resourceDetail: VideoResourceDetail) {
        mSparseArray.clear()
        mCoverImgSa.clear()
        val remoteContent = resourceDetail.content
        if (remoteContent.isNullOrBlank()) {
            notifyDataSetChanged()
            return
        }
        initLocalContent()
        try {
            PhX.log().d(TAG, "remoteContent:$remoteContent")
            val jsonObject = JSONObject(remoteContent)
            // 优选使用“=远程配置视频”（若配置有值）
            var videoStr: String = jsonObject.optString(VIDEO)
            // 降级使用本地内容中的视频
            if (videoStr.isNullOrEmpty()) {
                videoStr = mVideoContent ?: ""
            }
            if (videoStr.isNotEmpty()) {
                mSparseArray.put(PRODUCT_TYPE_VIDEO, VIDEO)
                mVideoContentObj = videoStr
                // The cover is taken from the video JSON. If this throws, the video key stays in
                // the arrays but no cover is stored for it.
                mCoverImgSa.put(0, ProductPageHelper.getVideoCoverUrl(videoStr))
            }

            // 优选使用“远程配置图片”（若配置有值）
            var imageStr: String = jsonObject.optString(IMAGE)
            if (imageStr.isNullOrEmpty()) { // 降级使用本地展示的图片数据
                imageStr = mImageContent ?: ""
            }
            if (imageStr.isNotEmpty()) {
                mSparseArray.put(PRODUCT_TYPE_IMAGE, IMAGE)
                mImageUrl = imageStr
                mCoverImgSa.put(PRODUCT_TYPE_IMAGE, imageStr)
            }
            PhX.log().d(TAG, "SparseArray:$mSparseArray,CoverImgSa:$mCoverImgSa")
            notifyDataSetChanged()
        } catch (e: JSONException) {
            PhX.log().e(TAG, "videoContent json error:" + e.message)
            notifyDataSetChanged()
        }

    }

    /**
     * 翻页事件和配置改变事件通知
     */
    interface OnProductVideoPageListener {
        /**
         * Receives the index of the page now shown.
         */
        fun onProductPageChanged(position: Int)

        fun onResume()

        fun onPause()

        fun onDestroy()

        fun onConfigureChanged(newConfig: Configuration, isFullScreen: Boolean)
    }
}
