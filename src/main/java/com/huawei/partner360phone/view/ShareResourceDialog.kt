/*
 * A bottom-anchored share dialog that shows a card with a cover image, title, keyword chips and a
 * QR code for a web address, and lets the user share that address, save the card as a picture or
 * close. Callers set the title, keywords, cover address and web address through the setters or
 * public fields before the dialog is first shown, because onCreate reads them only once. Setting
 * the cover address also starts a bitmap fetch whose result is stored for the share calls. The
 * three action buttons share one debounce timestamp, and saving the picture renders the card
 * container into a bitmap.
 */
package com.huawei.partner360phone.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageOptions
import com.huawei.partner360library.util.QRCodeUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.adapter.ShareResKeywordAdapter
import com.huawei.partner360phone.util.FileUtil
import com.huawei.partner360phone.util.ScreenAdapterUtil
import com.huawei.partner360phone.util.WXShareManager
import com.huawei.partner360phone.widget.FlowViewLayoutManager

class ShareResourceDialog constructor(context: Context) : Dialog(context) {
    /**
     * Created on first use, which happens in onCreate only when the keyword list is non-empty.
     */
    private val mKeywordAdapter by lazy { ShareResKeywordAdapter() }

    private lateinit var mTitleTv: TextView
    private lateinit var mQrcodeIv: ImageView
    private lateinit var mKeywordRv: RecyclerView
    private lateinit var mShareCardContainer: LinearLayout
    private var mShareCoverIv: ImageView? = null
    /**
     * Filled only when the fetch started in setShareCoverUrl reports success; until then it stays
     * null and both share buttons pass null as the thumbnail.
     */
    var mShareCoverBitmap: Bitmap? = null
    private var mShareCoverUrl: String? = null
    var mShareTitle: String? = null
    var mShareKeywordList: List<String>? = null
    var mShareWebUrl: String = DEFAULT_SHARE_URL
    private lateinit var mShareSceneSessionView: TextView
    private lateinit var mShareTimeLineView: TextView
    private lateinit var mShareSavePictureView: TextView
    private var mShareContainer: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_resource_dialog)
        setCancelable(true) // 可以用“返回键”取消
        setCanceledOnTouchOutside(true)
        // A transparent background with bottom gravity and full width makes the layout's own card
        // the visible sheet at the screen bottom.
        window?.setBackgroundDrawable(ColorDrawable(0))
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        mShareCardContainer = findViewById(R.id.card_container)
        mQrcodeIv = findViewById(R.id.iv_qrcode)
        mTitleTv = findViewById(R.id.tv_share_title)
        mKeywordRv = findViewById(R.id.rv_share_keyword)
        mShareCoverIv = findViewById(R.id.iv_share_cover)
        mShareSceneSessionView = findViewById(R.id.tv_share_scene_session)
        mShareTimeLineView = findViewById(R.id.tv_share_time_line)
        mShareSavePictureView = findViewById(R.id.tv_share_save_picture)
        mShareContainer = findViewById(R.id.ll_share_view)

        // Runs after findViewById so that mShareContainer is already bound when it is resized.
        adapterUi()
        if (mShareKeywordList.isNullOrEmpty()) {
            if (mKeywordRv.visibility != View.GONE) {
                mKeywordRv.visibility = View.GONE
            }
        } else {
            // Keywords flow across rows and are capped at two visible lines; any further chips are
            // not shown.
            val flowViewLayoutManager = FlowViewLayoutManager(context)
            flowViewLayoutManager.setMaxShowLine(2)
            mKeywordRv.adapter = mKeywordAdapter
            mKeywordRv.layoutManager = flowViewLayoutManager
            mKeywordAdapter.setData(mShareKeywordList)
            if (mKeywordRv.visibility != View.VISIBLE) {
                mKeywordRv.visibility = View.VISIBLE
            }
        }

        if (mShareTitle.isNullOrBlank()) {
            if (mTitleTv.visibility != View.GONE) {
                mTitleTv.visibility = View.GONE
            }
        } else {
            mTitleTv.text = mShareTitle
            if (mTitleTv.visibility != View.VISIBLE) {
                mTitleTv.visibility = View.VISIBLE
            }
        }

        // If no QR bitmap can be built for the address, the default resource image is shown in its
        // place.
        val qrcBitmap = QRCodeUtil.getQrCodeBitmap(mShareWebUrl)
        if (qrcBitmap != null) {
            mQrcodeIv.setImageBitmap(qrcBitmap)
        } else {
            mQrcodeIv.setImageResource(R.drawable.default_resource)
        }

        // The cover view loads from the address string, which may be null, and shows the
        // placeholder until an image arrives.
        mShareCoverIv?.let {
            val options = ImageOptions()
            options.cornersRadius = 20
            options.placeholder = R.drawable.default_resource
            loadImage(it, mShareCoverUrl, options)
        }

        val dismissIv = findViewById<ImageView>(R.id.iv_dismiss)
        dismissIv.setOnClickListener {
            dismiss()
        }

        // Clicks within 500 ms of the previous one are ignored
        mShareSavePictureView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                // All three buttons read and write the same lastClickTime, and even an ignored
                // click refreshes it. For example, clicks at 1000, 1300 and 1700 ms: the second is
                // 300 ms after the first and is ignored, and the third is 400 ms after the second,
                // so it is ignored too.
                val tooFast = lastClickTime != 0L && currentTime - lastClickTime < 500L
                lastClickTime = currentTime
                if (tooFast) return
                // When storage permission still has to be requested, saveCardView returns early,
                // but the dialog is dismissed anyway.
                saveCardView()
                dismiss()
            }
        })

        mShareSceneSessionView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                val tooFast = lastClickTime != 0L && currentTime - lastClickTime < 500L
                lastClickTime = currentTime
                if (tooFast) return
                // Apart from the scene argument, 0 here and 1 for the other button, both share
                // handlers make the same call.
                val keyWord = CommonUtils.getKeyword(mShareKeywordList)
                WXShareManager.getInstance().directWebShare(
                    context, mShareWebUrl,
                    0, mShareTitle, keyWord, mShareCoverBitmap
                )
            }
        })

        mShareTimeLineView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                val tooFast = lastClickTime != 0L && currentTime - lastClickTime < 500L
                lastClickTime = currentTime
                if (tooFast) return
                val keyWord = CommonUtils.getKeyword(mShareKeywordList)
                WXShareManager.getInstance().directWebShare(
                    context, mShareWebUrl,
                    1, mShareTitle, keyWord, mShareCoverBitmap
                )
            }
        })

        // A long press saves without the debounce and leaves the dialog open.
        mShareCardContainer.setOnLongClickListener {
            saveCardView();
            true
        }
    }

    fun adapterUi() {
        ScreenAdapterUtil.initDeviceConfig(context)
        ScreenAdapterUtil.adapterShareDialog(mShareContainer)
    }

    /**
     * This setter, setShareTitle and setShareWebUrl only store values; they change nothing on
     * screen if they are called after onCreate.
     */
    fun setShareKeyword(mShareKeywordList: List<String>?) {
        this.mShareKeywordList = mShareKeywordList
    }

    fun setShareTitle(mShareTitle: String?) {
        this.mShareTitle = mShareTitle
    }

    /**
     * Storing the raw address is enough for the cover view, while the bitmap fetch uses the
     * address returned by checkToUmagUrl.
     */
    fun setShareCoverUrl(mShareCoverUrl: String?) {
        this.mShareCoverUrl = mShareCoverUrl
        if (!mShareCoverUrl.isNullOrEmpty()) {
            val url2File = CommonUtils.checkToUmagUrl(this.mShareCoverUrl)
            FileUtil.getBitmapFromUrl(
                url2File,
                object : FileUtil.OnGetBitmapListener {
                    override fun onSuccess(bitmap: Bitmap) {
                        mShareCoverBitmap = bitmap
                    }
                })
        }
    }

    fun setShareWebUrl(webUrl: String) {
        mShareWebUrl = webUrl
    }

    companion object {
        private const val DEFAULT_SHARE_URL = "https://3cloud.huawei.com/"
    }

    /**
     * Below Android Q, writing to shared storage needs the runtime permission. Without it, the
     * method asks for it with request code 19 and saves nothing, so the user must trigger the save
     * again after granting.
     */
    internal fun saveCardView() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                context,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The dialog's context wraps the activity it was made with in the dialog theme.
            ActivityCompat.requestPermissions(
                (context as ContextWrapper).baseContext as Activity,
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                19
            )
            return
        }
        // Posting to the view's queue runs the capture after any pending layout pass, so the
        // container's width and height are current.
        mShareSavePictureView.post {
            // Giving the container a solid background means areas it leaves transparent come out
            // as that colour in the image rather than as clear pixels.
            mShareCardContainer.background = context.getDrawable(R.color.all_white)
            val bitmap = Bitmap.createBitmap(
                mShareCardContainer.width,
                mShareCardContainer.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            //保证控件大小一直为图片大小
            mShareCardContainer.measure(
                View.MeasureSpec.makeMeasureSpec(
                    mShareCardContainer.width,
                    View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(
                    mShareCardContainer.height,
                    View.MeasureSpec.EXACTLY
                )
            )
            // The layout call keeps the container at its current on-screen position, using the
            // sizes just measured.
            mShareCardContainer.layout(
                mShareCardContainer.x.toInt(),
                mShareCardContainer.y.toInt(),
                (mShareCardContainer.x + mShareCardContainer.measuredWidth).toInt(),
                (mShareCardContainer.y + mShareCardContainer.measuredHeight).toInt()
            )
            mShareCardContainer.draw(canvas)
            // The bitmap is saved under the share title and then recycled.
            FileUtil.saveImage2Gallery(context, bitmap, mShareTitle)
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }
}
