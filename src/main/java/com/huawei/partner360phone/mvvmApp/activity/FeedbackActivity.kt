/*
 * Runs a feedback screen: the user picks a category, writes a description, attaches up to four
 * images, and the screen sends all of it to FeedbackViewModel. initView wires the views, adapters
 * and listeners. Picked images come back through onActivityResult. Request code 1 reads URIs from
 * the result intent, and code 2 takes the URI held by ImageChooseDialog. addBitmap turns each
 * image into a Base64 UploadImageBean and appends it to imageBeanList, which the image adapter
 * shows and the remove listener shrinks. The submit click runs its checks, shows a LoadingDialog
 * and calls submitFeedback, and the observer registered in initEvent dismisses that dialog.
 */
package com.huawei.partner360phone.mvvmApp.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseActivity
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.UploadImageBean
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewActivityFeedbackBinding
import com.huawei.partner360phone.mvvmApp.adapter.FeedbackTypeAdapter
import com.huawei.partner360phone.mvvmApp.adapter.UploadImageAdapter
import com.huawei.partner360phone.mvvmApp.event.LargeImageEvent
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.FileUtil
import com.huawei.partner360phone.util.ScreenAdapterUtil
import com.huawei.partner360phone.view.ImageChooseDialog
import com.huawei.partner360phone.viewmodel.FeedbackViewModel

class FeedbackActivity : BaseActivity<NewActivityFeedbackBinding>() {
    private val mFeedbackViewModel: FeedbackViewModel by viewModels()
    private val feedbackTypeAdapter: FeedbackTypeAdapter by lazy { FeedbackTypeAdapter() }
    private val uploadImageAdapter: UploadImageAdapter by lazy { UploadImageAdapter() }
    /**
     * Set to true by the description TextWatcher on any edit and back to false once the text
     * becomes empty, so submitting requires non-empty text.
     */
    private var isUploadAble = false                    // 上传按钮是否可点击

    /**
     * The one list of attached images, in display order. It is passed to the image adapter on
     * every change, and the remove listener's position indexes into it.
     */
    var imageBeanList = ArrayList<UploadImageBean>()
    /**
     * Category index as a string. The item-click listener writes it, but submit overwrites it with
     * the adapter's latest position.
     */
    private var feedbackType = ""
    private var feedbackContent = ""

    private var dialog: ImageChooseDialog? = null
    private var mUploadDialog: LoadingDialog? = null

    override fun layoutResId(): Int {
        return R.layout.new_activity_feedback
    }

    override fun initData() {
    }

    override fun initView(intent: Intent?) {
        dialog = ImageChooseDialog(this)
        // Multiple selection means a result can arrive as clipData with several items instead of a
        // single data URI.
        dialog?.setIsAllowMultiple(true)

        // 选择反馈类型
        mBinding.tvFeedbackCategory.text = Html.fromHtml(getString(R.string.feedback_type))
        // 问题描述
        mBinding.tvFeedbackDescription.text = Html.fromHtml(getString(R.string.feedback_description))
        // 上传截图
        mBinding.tvUploadImage.text = String.format(getString(R.string.feedback_photo), "0")

        mBinding.tvFeedbackUpload.setOnClickListener {
            // Ignore clicks that follow the previous one within 500 ms
            val currentTime = System.currentTimeMillis()
            // lastClickTime is a shared top-level value and is updated even on ignored clicks, so
            // steady tapping stays ignored. Example: clicks at 1000, 1300 and 1700 ms give 300 and
            // 400 ms gaps, so only the first passes.
            val clickable = lastClickTime == 0L || currentTime - lastClickTime >= 500L
            lastClickTime = currentTime
            if (!clickable) {
                return@setOnClickListener
            }
            if (touristMode()) {
                CommonUtils.showToast(this, resources.getString(R.string.feedback_unavaiable))
                return@setOnClickListener
            }
            val feedbackContent = mBinding.etFeedbackDescription.text.toString()
            // Only text longer than 1024 characters is rejected, so exactly 1024 is allowed.
            if (feedbackContent.isNotEmpty() && feedbackContent.length > MAX_FEEDBACK_CONTENT_LENGTH) {
                // "反馈文字超限提示"
                Toast.makeText(
                    PhX.getApplicationContext(),
                    getString(R.string.comment_content_editing_tips),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            if (!PxNetworkUtils.hasInternet(PhX.getApplicationContext())) {
                CommonUtils.showToast(
                    Partner360LibraryApplication.getAppContext(),
                    R.string.app_upload_net_error
                )
                return@setOnClickListener
            }
            // With no text entered, the click passes the checks above but then does nothing.
            if (isUploadAble) {
                // The adapter's latest position wins over the value the item-click listener
                // stored.
                feedbackType = feedbackTypeAdapter.getLatestPosition().toString()
                this@FeedbackActivity.feedbackContent =
                    mBinding.etFeedbackDescription.text.toString()
                // The loading dialog is created on first submit and reused afterwards.
                if (mUploadDialog == null) {
                    mUploadDialog = LoadingDialog(this@FeedbackActivity)
                }
                mUploadDialog?.setLoadingText(resources?.getString(R.string.feedback_submitting))
                mUploadDialog?.show()
                mFeedbackViewModel.submitFeedback(feedbackType, this.feedbackContent, imageBeanList)
            }
        }

        initFeedbackType()
        initUploadImage()
        initFeedbackTypeListener()
        initFeedbackEditListener()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Views are re-adapted to the new configuration before the superclass handles the change.
        ScreenAdapterUtil.adapterFeedback(this, mBinding)
        uploadImageAdapter.setOnConfigurationChange(this, true)
        super.onConfigurationChanged(newConfig)
    }

    override fun initEvent() {
        // Every emitted result dismisses the dialog, whatever its value; this screen does no other
        // handling of the result.
        mFeedbackViewModel.submitFeedbackResult.observe(this) {
            if (mUploadDialog != null) {
                mUploadDialog?.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                val clipData = data.clipData
                if (clipData != null) {
                    // Example: with 3 images attached and 2 picked, 5 exceeds 4, so chooseImage is
                    // 1. Only the first pick is added and the hint toast is shown. With 4 already
                    // attached, chooseImage is 0 and nothing is added.
                    val tempListSize = imageBeanList.size + clipData.itemCount
                    if (tempListSize <= MAX_IMAGE_SIZE) {
                        for (i in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(i).uri
                            addBitmap(uri)
                        }
                    } else {
                        val chooseImage = MAX_IMAGE_SIZE - imageBeanList.size
                        for (i in 0 until chooseImage) {
                            val uri = clipData.getItemAt(i).uri
                            addBitmap(uri)
                        }
                        CommonUtils.showToast(this, R.string.image_choose_hint)
                    }
                } else {
                    // Single-selection path. A null URI is skipped without a message, and the hint
                    // appears only when the list is already full.
                    val uri = data.data
                    if (imageBeanList.size < MAX_IMAGE_SIZE) {
                        if (uri != null) {
                            addBitmap(uri)
                        }
                    } else {
                        CommonUtils.showToast(this, R.string.image_choose_hint)
                    }
                }
                // Refreshes the adapter and the counter after either the clipData path or the
                // single-URI path.
                uploadImageAdapter.setData(imageBeanList)
                mBinding.tvUploadImage.text =
                    String.format(getString(R.string.feedback_photo), imageBeanList.size.toString())
            }

        }
        // Checked separately from the block above, so a null result intent still counts here,
        // because the URI comes from the dialog rather than from data.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (imageBeanList.size < MAX_IMAGE_SIZE) {
                val imageUri = dialog?.getImageUri()
                if (imageUri != null) {
                    addBitmap(imageUri)
                }
                uploadImageAdapter.setData(imageBeanList)
                mBinding.tvUploadImage.text =
                    String.format(getString(R.string.feedback_photo), imageBeanList.size.toString())
            } else {
                CommonUtils.showToast(this, R.string.image_choose_hint)
            }
        }
    }

    /**
     * Add bitmap.
     *
     * @param uri the uri
     */
    private fun addBitmap(uri: Uri) {
        // Images that cannot be read are skipped silently. The limit checks count selected items,
        // not successful additions, so fewer images may be added than were chosen.
        val imageInfo = FileUtil.getBitmapFormUri(this, uri) ?: return
        val bitmap = imageInfo.bitmap ?: return
        // The stored string is the content type, a ";" and then Base64 data. GIFs keep their
        // original file bytes so the animation survives. Every other format is re-encoded as JPEG
        // at quality 40 (labelled image/jpeg), which drops transparency and reduces size.
        val base64Str = if (imageInfo.contentType.contains("/gif")) {
            // .gif文件支持动图，需转换文件数据为base64字符串
            imageInfo.contentType + ";" + FileUtil.encodeBase64Uri(this, uri)
        } else {
            // 其他格式文件如png/jpg均转为jpg图片再进行压缩提交
            "image/jpeg;" + ImageUtil.bmpToBase64(
                bitmap, Bitmap.CompressFormat.JPEG, 40
            )
        }
        val uploadImageBean = UploadImageBean(imageInfo, base64Str, false)
        imageBeanList.add(uploadImageBean)
    }

    /**
     * List order sets the positions 0 to 3 that are later sent as feedbackType.
     */
    private fun initFeedbackType() {
        val feedbackTypeList = arrayListOf<String>()
        feedbackTypeList.add(getString(R.string.feedback_type_app_content))
        feedbackTypeList.add(getString(R.string.feedback_type_app_features))
        feedbackTypeList.add(getString(R.string.feedback_type_experience))
        feedbackTypeList.add(getString(R.string.feedback_type_others))

        feedbackTypeAdapter.setData(feedbackTypeList)
        mBinding.rvFeedbackType.apply {
            // Both the category chips and the image list scroll horizontally.
            layoutManager = MyLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = feedbackTypeAdapter
            setHasFixedSize(true)
        }
    }

    private fun initFeedbackTypeListener() {
        feedbackTypeAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<String> {
            override fun onItemClick(view: View, position: Int, t: String) {
                feedbackType = position.toString()
            }
        })
    }

    private fun initUploadImage() {
        uploadImageAdapter.setData(imageBeanList)
        mBinding.rvUploadImage.apply {
            layoutManager = MyLinearLayoutManager(
                this.context, LinearLayoutManager.HORIZONTAL, false
            )
            this.adapter = uploadImageAdapter
            setHasFixedSize(true)
        }
        uploadImageAdapter.setOnUploadClickListener(object : UploadImageAdapter.OnUploadClickListener {
            override fun onUploadClickListener() {
                dialog?.show()
            }
        })
        uploadImageAdapter.setOnImageCheckListener(object : UploadImageAdapter.OnImageCheckListener {
            override fun onImageCheckListener(bitmap: Bitmap) {
                // The bitmap is handed to LargeImageActivity through the PhX event bus, sent just
                // before the activity is started, rather than through the intent.
                PhX.events().send(LargeImageEvent(LargeImageEvent.ImageInfo(2, null, bitmap)))
                ActivityManager.start(LargeImageActivity::class.java)
            }
        })
        uploadImageAdapter.setOnRemoveImageClickListener(object :
            UploadImageAdapter.OnRemoveImageClickListener {
            override fun onRemoveImageClickListener(position: Int) {
                // The adapter's position must match the index in imageBeanList, so both must stay
                // in the same order; the adapter is then refreshed and the counter rewritten.
                imageBeanList.removeAt(position)
                uploadImageAdapter.setData(imageBeanList)
                mBinding.tvUploadImage.text =
                    String.format(
                        getString(R.string.feedback_photo),
                        imageBeanList.size.toString()
                    )
            }
        })
    }

    private fun initFeedbackEditListener() {
        mBinding.etFeedbackDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This runs on every change, including deletions. Example: deleting the last character
            // sets the flag here, then afterTextChanged sees "" and clears it. Text of only spaces
            // counts as content.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isUploadAble = true
                feedbackContent = s.toString()
                mBinding.tvFeedbackUpload.isSelected = true
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    isUploadAble = false
                    mBinding.tvFeedbackUpload.isSelected = false
                }
            }
        })
    }

    /**
     * Limits shared by image selection (MAX_IMAGE_SIZE) and the submit-time length check
     * (MAX_FEEDBACK_CONTENT_LENGTH).
     */
    companion object {
        // 允许的最大图片数量
        const val MAX_IMAGE_SIZE = 4

        // 问题描述最大允许字符数
        const val MAX_FEEDBACK_CONTENT_LENGTH = 1024
    }
}
