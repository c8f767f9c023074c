/*
 * Collects a feedback submission made of a type picked from four horizontal options, a free-text
 * description and up to MAX_IMAGE_SIZE images, then passes them to
 * FeedbackViewModel.submitFeedback while a loading dialog is shown. The dialog is dismissed by the
 * submitFeedbackResult observer. Images come back through onActivityResult after the
 * ImageChooseDialog finishes. Each one is converted by addBitmap into an UploadImageBean that
 * carries a MIME-prefixed Base64 string and is appended to imageBeanList, after which the adapter
 * and the photo counter are refreshed. The text watcher drives isUploadAble and the submit
 * button's selected look, and the submit click checks fast clicks, tourist mode, length,
 * connectivity and isUploadAble in that order.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.huawei.cbg.phoenix.PhX
import com.huawei.cbg.phoenix.https.common.PxNetworkUtils
import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BaseFragment
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.UploadImageBean
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.FragmentPhoneBinding
import com.huawei.partner360phone.mvvmApp.activity.LargeImageActivity
import com.huawei.partner360phone.mvvmApp.adapter.FeedbackTypeAdapter
import com.huawei.partner360phone.mvvmApp.adapter.UploadImageAdapter
import com.huawei.partner360phone.mvvmApp.event.LargeImageEvent
import com.huawei.partner360phone.util.ActivityManager
import com.huawei.partner360phone.util.FileUtil
import com.huawei.partner360phone.util.ScreenAdapterUtil
import com.huawei.partner360phone.view.ImageChooseDialog
import com.huawei.partner360phone.viewmodel.FeedbackViewModel
import android.net.Uri

class PhoneFragment : BaseFragment<FragmentPhoneBinding>() {
    /**
     * Scoped to this fragment through the viewModels delegate, so the same instance is returned
     * for the fragment's lifetime.
     */
    private val mFeedbackViewModel by viewModels<FeedbackViewModel>()

    private val feedbackTypeAdapter by lazy {
        FeedbackTypeAdapter()
    }

    /**
     * Stays null if the fragment had no activity during initView, in which case tapping the upload
     * tile does nothing.
     */
    private var dialog: ImageChooseDialog? = null
    private val uploadImageAdapter by lazy {
        UploadImageAdapter()
    }

    /**
     * Backing list shared with uploadImageAdapter; it is handed back through setData after every
     * change, and its indexes are the positions the remove listener receives.
     */
    var imageBeanList = arrayListOf<UploadImageBean>()

    // 提交反馈时的加载框
    private var mUploadDialog: LoadingDialog? = null

    // 是否允许上传反馈
    private var isUploadAble = false
    /**
     * Holds a position index as text, for example "0" for the first type; the submit click
     * overwrites it with the adapter's latest position.
     */
    private var feedbackType: String = ""
    private var feedbackContent = ""

    companion object {
        /**
         * Cap on attached images, enforced in each branch of onActivityResult.
         */
        const val MAX_IMAGE_SIZE = 4

        // 编辑区最大内容长度
        const val MAX_FEEDBACK_CONTENT_LENGTH = 1024
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_phone
    }

    override fun initView(savedInstanceState: Bundle?) {
        dialog = activity?.let {
            ImageChooseDialog(it)
        }
        // Multiple selection lets the picker return several items through clipData, which
        // onActivityResult handles.
        dialog?.setIsAllowMultiple(true)

        // The resource string contains markup that is parsed into styled text here.
        mBinding.tvFeedbackDescription.text = Html.fromHtml(
            getString(R.string.feedback_description)
        )

        // The counter starts at "0" and is later rewritten with the same format string from
        // imageBeanList.size.
        mBinding.tvUploadImage.text = String.format(getString(R.string.feedback_photo), "0")

        mBinding.tvFeedbackUpload.setOnClickListener {
            // 防止快速重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is shared and updated even on ignored taps. Example: taps at 1000 ms
            // and 1300 ms leave the second ignored, and a third tap at 1900 ms goes through
            // because 600 ms is past the 500 ms window.
            val isFastClick = lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L
            lastClickTime = currentTimeMillis
            if (isFastClick) {
                return@setOnClickListener
            }
            if (touristMode()) {
                // 游客模式下不允许操作
                CommonUtils.showToast(mContext, resources.getString(R.string.feedback_unavaiable))
                return@setOnClickListener
            }

            val contentEdit = mBinding.etFeedbackDescription.text.toString()

            // 输入内容超过最大长度限制 先进行提示
            if (contentEdit.isNotEmpty() && contentEdit.length > MAX_FEEDBACK_CONTENT_LENGTH) {
                Toast.makeText(
                    PhX.getApplicationContext(),
                    getString(R.string.comment_content_editing_tips),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // 无网络
            if (!PxNetworkUtils.hasInternet(PhX.getApplicationContext())) {
                CommonUtils.showToast(Partner360LibraryApplication.getAppContext(), R.string.app_upload_net_error)
                return@setOnClickListener
            }

            // Set only by the text watcher, so submission is ignored silently until some non-empty
            // text has been typed.
            if (!isUploadAble) {
                return@setOnClickListener
            }

            // 获取反馈类型和内容
            feedbackType = feedbackTypeAdapter.getLatestPosition().toString()
            feedbackContent = mBinding.etFeedbackDescription.text.toString()

            // Created once on first submit and reused afterwards; it stays null if the fragment
            // has no activity.
            if (mUploadDialog == null) {
                mUploadDialog = activity?.let { it1 -> LoadingDialog(it1) }
            }

            mUploadDialog?.setLoadingText(resources.getString(R.string.feedback_submitting))
            mUploadDialog?.show()

            // 开始上传
            mFeedbackViewModel.submitFeedback(feedbackType, feedbackContent, imageBeanList)
        }

        initFeedbackType()

        initUploadImage()

        initFeedbackTypeListener()

        initFeedbackEditListener()
    }

    override fun initData() {
        // Observed with the fragment as lifecycle owner; the dialog is dismissed whenever a result
        // arrives, whatever it contains.
        mFeedbackViewModel.submitFeedbackResult.observe(this) {
            // 提交反馈结束后弹框消失
            mUploadDialog?.dismiss()
        }
    }

    // 意见反馈编辑区监听
    private fun initFeedbackEditListener() {
        mBinding.etFeedbackDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit, including a deletion, enables upload here; afterTextChanged runs
            // afterwards and disables it again when the field ends up empty.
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

    private fun initFeedbackType() {
        // List order defines the position index used as feedbackType: 0 is app content, 1 is app
        // features, 2 is experience and 3 is others.
        val feedbackTypes = ArrayList(
            listOf(
                getString(R.string.feedback_type_app_content),
                getString(R.string.feedback_type_app_features),
                getString(R.string.feedback_type_experience),
                getString(R.string.feedback_type_others)
            )
        )

        feedbackTypeAdapter.setData(feedbackTypes)

        mBinding.rvFeedbackType.apply {
            val linearLayoutManager =
                MyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            layoutManager = linearLayoutManager
            adapter = feedbackTypeAdapter
            setHasFixedSize(true)
        }
    }

    private fun initFeedbackTypeListener() {
        feedbackTypeAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<String> {
            override fun onItemClick(view: View, position: Int, t: String) {
                // Kept as the index text, although the submit click reassigns it from
                // getLatestPosition.
                feedbackType = position.toString()
            }
        })
    }

    private fun initUploadImage() {
        uploadImageAdapter.setData(imageBeanList)
        mBinding.rvUploadImage.apply {
            val linearLayoutManager =
                MyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            layoutManager = linearLayoutManager
            adapter = uploadImageAdapter
            setHasFixedSize(true)
        }

        uploadImageAdapter.setOnUploadClickListener(object :
            UploadImageAdapter.OnUploadClickListener {
            override fun onUploadClickListener() {
                // dialog is null when no activity was attached at initView.
                if (dialog != null) {
                    dialog?.show()
                }
            }
        })

        uploadImageAdapter.setOnImageCheckListener(object :
            UploadImageAdapter.OnImageCheckListener {
            override fun onImageCheckListener(bitmap: Bitmap) {
                // The bitmap travels through the PhX event bus rather than the Intent, and the
                // event is sent before LargeImageActivity is started.
                val imageInfo: LargeImageEvent.ImageInfo =
                    LargeImageEvent.ImageInfo(
                        2,
                        null,
                        bitmap,
                    )
                PhX.events().send(LargeImageEvent(imageInfo))
                ActivityManager.start(LargeImageActivity::class.java)
            }
        })

        uploadImageAdapter.setOnRemoveImageClickListener(object :
            UploadImageAdapter.OnRemoveImageClickListener {
            override fun onRemoveImageClickListener(position: Int) {
                // The position indexes imageBeanList directly because the adapter was given this
                // same list; the adapter and counter are then refreshed.
                imageBeanList.removeAt(position)
                uploadImageAdapter.setData(imageBeanList)
                mBinding.tvUploadImage.text =
                    String.format(getString(R.string.feedback_photo), imageBeanList.size.toString())
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Request code 1 delivers either clipData for several items or data.data for a single
            // one.
            if (requestCode == 1) {
                //如果有多张图片被选中时
                if (data.clipData != null) {
                    // Example: with 3 images held and 2 picked, num is 5, which exceeds 4, so the
                    // else branch takes only the first item and shows the hint toast.
                    val num: Int = data.clipData!!.itemCount + imageBeanList.size
                    //超出最多上传的图片数时 只取到最多上传图片数
                    if (num <= MAX_IMAGE_SIZE) {
                        for (index in 0 until data.clipData!!.itemCount) {
                            val uri: Uri = data.clipData!!.getItemAt(index).uri
                            addBitmap(uri)
                        }
                    } else {
                        // Remaining free slots, so the loop reads only the first need items of
                        // clipData.
                        val need = MAX_IMAGE_SIZE - imageBeanList.size
                        for (index in 0 until need) {
                            val uri: Uri = data.clipData!!.getItemAt(index).uri
                            addBitmap(uri)
                        }
                        CommonUtils.showToast(activity, R.string.image_choose_hint)
                    }
                } else {
                    val uri = data.data
                    //如果只有一张图片时
                    if (imageBeanList.size < MAX_IMAGE_SIZE) {
                        if (uri != null) {
                            addBitmap(uri)
                        }
                    } else {
                        CommonUtils.showToast(activity, R.string.image_choose_hint)
                    }
                }
                // The adapter and counter are refreshed even when nothing was added, for example
                // when every decode failed.
                uploadImageAdapter.setData(imageBeanList)
                mBinding.tvUploadImage.text =
                    String.format(getString(R.string.feedback_photo), imageBeanList.size.toString())
            }
        }
        // 自定义对话框选择图片，拍摄照片后的回调
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (imageBeanList.size < MAX_IMAGE_SIZE) {
                if (dialog?.getImageUri() != null) {
                    addBitmap(dialog!!.getImageUri()!!)
                }
                uploadImageAdapter.setData(imageBeanList)
                mBinding.tvUploadImage.text =
                    String.format(getString(R.string.feedback_photo), imageBeanList.size.toString())
            } else {
                CommonUtils.showToast(activity, R.string.image_choose_hint)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Layout is re-adapted and the adapter notified before the superclass handles the new
        // configuration.
        ScreenAdapterUtil.adapterFeedbackFragment(activity, mBinding)
        uploadImageAdapter.setOnConfigurationChange(activity, true)
        super.onConfigurationChanged(newConfig)
    }


    /**
     * Decodes the URI and appends one bean only when decoding yields a bitmap; otherwise nothing
     * is added, so the list can grow by fewer images than were picked.
     */
    private fun addBitmap(uri: Uri) {
        val uploadImageBean = FileUtil.getBitmapFormUri(
            requireActivity(),
            uri
        )
        var base64: String
        if (uploadImageBean != null && uploadImageBean.bitmap != null) {
            // GIFs keep their original bytes, Base64-encoded straight from the URI and prefixed
            // with their own content type, for example "image/gif;" followed by the data.
            if (uploadImageBean.contentType.contains("/gif")) {
                base64 = uploadImageBean.contentType + ";" + FileUtil.encodeBase64Uri(
                    requireActivity(), uri
                )
            } else {
                // Other formats are re-encoded as JPEG at quality 40 to shrink the upload, so
                // the prefix names JPEG.
                base64 = "image/jpeg;" + ImageUtil.bmpToBase64(
                    uploadImageBean.bitmap,
                    Bitmap.CompressFormat.JPEG,
                    40
                )
            }

            // Bundles the decoded bean with its prefixed Base64 payload; this is the element that
            // submitFeedback receives inside imageBeanList.
            val imageBean = UploadImageBean(
                uploadImageBean,
                base64,
                false
            )
            imageBeanList.add(imageBean)
        }
    }
}
