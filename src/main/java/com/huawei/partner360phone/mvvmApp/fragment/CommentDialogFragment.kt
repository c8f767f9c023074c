/*
 * Collects a user's comment in a bottom sheet: free text, up to MAX_IMAGE_SIZE images from the
 * gallery or camera, a grade from 1 to 5 picked on an emoji row, and preset descriptions offered
 * for that grade. onViewCreated wires all the views and listeners, onActivityResult feeds picked
 * images through addBitmap into the two image lists, and the commit click packs everything into a
 * CommentData for OnAddCommentListener. The caller then calls whenCommented to hide the loading
 * dialog and the sheet. onDismiss clears the text, images and grade so the same instance can be
 * shown again.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.CommentData
import com.huawei.partner360library.util.CommonUtils
import com.huawei.partner360library.util.ImageUtil
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360library.view.LoadingDialog
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.adapter.CommentImageAdapter
import com.huawei.partner360phone.mvvmApp.adapter.SatisfactionDescribeAdapter
import com.huawei.partner360phone.mvvmApp.adapter.SatisfactionEmojiAdapter
import com.huawei.partner360phone.util.FileUtil
import com.huawei.partner360phone.view.ImageChooseDialog

/**
 * Bottom sheet for writing a comment with up to MAX_IMAGE_SIZE images, a satisfaction grade of 1
 * to 5 and optional preset descriptions. The result goes to OnAddCommentListener, and the caller
 * closes the sheet through whenCommented. Resources and toasts use the Context passed to the
 * constructor, or the host's when the fragment manager recreated the sheet.
 */
class CommentDialogFragment() : BottomSheetDialogFragment() {

    /**
     * Casting to FragmentActivity throws ClassCastException for any other Context; when the
     * framework recreates the sheet it uses the no-arg constructor, and onAttach fills both fields
     * instead.
     */
    constructor(context: Context) : this() {
        mContext = context
        hostActivity = context as FragmentActivity
    }

    /**
     * Only showDialog uses this, to reach the support fragment manager.
     */
    private lateinit var hostActivity: FragmentActivity

    private lateinit var commentDialog: Dialog

    private var mUploadDialog: LoadingDialog? = null
    private lateinit var cancelComment: TextView
    private lateinit var commitComment: TextView
    private lateinit var commentEdit: EditText
    private lateinit var commentImage: RecyclerView
    private lateinit var commentImageChoose: LinearLayout
    private lateinit var commentImageLimit: TextView
    private lateinit var commentSatisfaction: LinearLayout
    private lateinit var commentSatisfactionEmoji: RecyclerView
    private lateinit var commentSatisfactionText: TextView
    private lateinit var commentSatisfactionMessage: RecyclerView
    private var imageChooseDialog: ImageChooseDialog? = null
    /**
     * True while the comment box holds text; the commit click does nothing while it is false.
     */
    private var commentCommitClickable = false
    /**
     * Becomes true once a grade is chosen, letting the satisfaction row toggle the description
     * list.
     */
    private var satisfactionMessageClickable = false
    private val commentImageAdapter: CommentImageAdapter by lazy { CommentImageAdapter() }
    /**
     * Decoded thumbnails shown in the image row; index i always matches imageBase64[i], so
     * additions and removals must touch both lists.
     */
    private var bitmapList: MutableList<Bitmap> = ArrayList()
    private val satisfactionEmojiAdapter: SatisfactionEmojiAdapter by lazy {
        SatisfactionEmojiAdapter(activity)
    }
    /**
     * One flag per emoji, left to right; flag i is true when emoji i is lit.
     */
    private var satisfactionList: ArrayList<Boolean> = arrayListOf(
        false, false,
        false, false, false
    )
    private val satisfactionDescribeAdapter: SatisfactionDescribeAdapter by lazy {
        SatisfactionDescribeAdapter()
    }
    /**
     * 0 means no grade chosen yet, and commit refuses it; otherwise this holds 1 to 5.
     */
    private var satisfactionEmojiGrade = 0
    private var satisfactionMessageList: MutableList<String> = ArrayList()

    private lateinit var mContext: Context
    private var mOnAddCommentListener: OnAddCommentListener? = null
    /**
     * Each entry is "<content type>;<base64 payload>", one per image in bitmapList.
     */
    var imageBase64: ArrayList<String> = ArrayList()

    /**
     * whenCommented closes only while this is true; each accepted commit sets it, and closing
     * clears it, so repeated whenCommented calls after one commit close only once.
     */
    private var isFirstComment = true

    interface OnAddCommentListener {
        fun onAddComment(commnetData : CommentData)
    }

    /**
     * Fills only fields still unset, so a Context given to the constructor takes precedence over
     * the host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::mContext.isInitialized) {
            mContext = context
        }
        if (!::hostActivity.isInitialized) {
            hostActivity = requireActivity()
        }
    }

    /** 记录图片**/
    private fun addBitmap(uri : Uri) {
        // When decoding fails, neither list grows, which keeps bitmapList and imageBase64 aligned.
        // A GIF is encoded from its uri by FileUtil.encodeBase64Uri, and any other type is
        // re-encoded from the decoded bitmap as JPEG at quality 40.
        val photoBmp = mContext?.let { FileUtil.getBitmapFormUri(it, uri) }
        val bitmap = photoBmp?.bitmap
        if (photoBmp !== null && bitmap !== null) {
            bitmapList.add(bitmap)
            if (photoBmp.contentType.contains("/gif")) {
                imageBase64.add("${photoBmp.contentType};${FileUtil.encodeBase64Uri(
                    mContext, uri)}")
            } else {
                imageBase64.add(
                    "${photoBmp.contentType};${ImageUtil.bmpToBase64(bitmap, Bitmap.CompressFormat.JPEG, 40)}")
            }
        }
    }

    /** 获取本地字符串 **/
    private fun getStringRes(resId : Int) : String {
        // Looks the string up in the resources of mContext, the Context also used for toasts.
        var result = ""
        if (mContext !== null) {
            result = mContext!!.resources.getString(resId)
        }
        return result
    }

    /**** 关闭对话框 **/
    fun dialogDismiss() {
        // Before the dialog is created this does nothing.
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Request code 1 is handled as a gallery pick and code 2 as a camera shot. Both paths refresh
     * the thumbnail row and the "n images" counter afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data !== null) {
            // 从相册选择图片
            if (requestCode == 1) {
                // Multiple selection arrives in clipData; a single pick arrives in data.data.
                if (data.clipData !== null) {
                    val count = data.clipData!!.itemCount + bitmapList.size
                    // For example, with 1 image held and 3 picked, count is 4 and all are added;
                    // with 2 held and 3 picked, count is 5, so the else branch runs.
                    if (count <= MAX_IMAGE_SIZE) {
                        for (i in 0 until data.clipData!!.itemCount) {
                            val uri: Uri = data.clipData!!.getItemAt(i).uri
                            addBitmap(uri)
                        }
                    } else {
                        // The range bound is evaluated once before the loop, so growth of
                        // bitmapList inside it does not shrink the loop. With 2 held it takes
                        // items 0 and 1, then shows the limit toast.
                        for (i in 0 until MAX_IMAGE_SIZE - bitmapList.size) {
                            val uri: Uri = data.clipData!!.getItemAt(i).uri
                            addBitmap(uri)
                        }
                        CommonUtils.showToast(mContext, R.string.image_choose_hint)
                    }
                } else {
                    val uri: Uri? = data.data
                    if (bitmapList.size < MAX_IMAGE_SIZE) {
                        if (uri != null) {
                            addBitmap(uri)
                        }
                    } else {
                        CommonUtils.showToast(mContext, R.string.image_choose_hint)
                    }
                }
                // Runs for both gallery paths, even when nothing was added.
                commentImageAdapter.changeData(bitmapList)
                commentImageLimit.text = String.format(getStringRes(R.string.comment_image),
                    bitmapList.size)
            }
        }
        // 拍照
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // The uri comes from imageChooseDialog; a full list shows the limit toast instead.
            if (bitmapList.size < MAX_IMAGE_SIZE) {
                val uri = imageChooseDialog?.getImageUri()
                if (uri != null) {
                    addBitmap(uri!!)
                }
                commentImageAdapter.changeData(bitmapList)
                commentImageLimit.text =
                    String.format(getStringRes(R.string.comment_image), bitmapList.size)
            } else {
                CommonUtils.showToast(mContext, getStringRes(R.string.image_choose_hint))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before onCreateDialog builds the dialog, so the AppBottomSheet style
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        commentDialog = super.onCreateDialog(savedInstanceState)
        commentDialog.setCanceledOnTouchOutside(true)
        // Opens the keyboard with the sheet and resizes the window so the keyboard does not cover
        // the sheet.
        commentDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return commentDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_comment_dialog, container, false)
        // Width fills the parent and height follows the content, which onStart then uses as the
        // peek height.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    /**
     * Clearing the text fires the TextWatcher: onTextChanged enables commit, then afterTextChanged
     * sees an empty string and disables it again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        commentEdit.setText("")
        satisfactionList = arrayListOf(
            false, false,
            false, false, false
        )
        bitmapList.clear()
        satisfactionMessageList.clear()
        imageBase64.clear()
        satisfactionEmojiGrade = 0
        satisfactionMessageClickable = false
    }

    /**
     * Posting defers the work until the view is attached to its bottom-sheet parent. The parent
     * must use CoordinatorLayout params with a BottomSheetBehavior, or the casts throw. The click
     * handlers also call this directly after list visibility changes, to set the peek height again
     * from the new measured height.
     */
    override fun onStart() {
        super.onStart()
        val view = view
        if (view != null) {
            view.post(Runnable {
                val parent = view.parent as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                val bottomSheetBehavior = behavior as BottomSheetBehavior<*>
                bottomSheetBehavior.apply {
                    isHideable = false
                    peekHeight = view.measuredHeight
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Multiple selection in the chooser is what produces the clipData path in
        // onActivityResult.
        imageChooseDialog = mContext?.let { ImageChooseDialog(it) }
        imageChooseDialog?.setIsAllowMultiple(true)

        cancelComment = view.findViewById(R.id.tv_cancel_comment)
        commitComment = view.findViewById(R.id.tv_commit_comment)
        commentEdit = view.findViewById(R.id.et_comment)
        commentImage = view.findViewById(R.id.rv_comment_image)
        commentImageChoose = view.findViewById(R.id.ll_comment_image)
        commentImageLimit = view.findViewById(R.id.iv_image_limit)
        commentSatisfaction = view.findViewById(R.id.ll_satisfaction)
        commentSatisfactionEmoji = view.findViewById(R.id.rv_satisfaction_emoji)
        commentSatisfactionText = view.findViewById(R.id.tv_satisfaction)
        commentSatisfactionMessage = view.findViewById(R.id.rv_satisfaction_message)

        /**** 关闭评价对话框 **/
        cancelComment.setOnClickListener {
            // 忽略 500 毫秒内的重复点击
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is a top-level var shared by every debounced control in this sheet,
            // and each click updates it even when ignored. With taps at 0, 300 and 700 ms, only
            // the first acts: 300-0 and 700-300 are both under 500.
            val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (clickable) {
                commentDialog.dismiss()
            }
        }

        /**** 提交评价内容 **/
        commitComment.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (clickable) {
                // Checks run in order: text longer than MAX_RATING_CONTENT_LENGTH (1025 characters
                // fails, 1024 passes), then a missing grade. Each failure shows its own toast and
                // sends nothing.
                if (commentCommitClickable) {
                    val content = commentEdit.text.toString()
                    if (content.isNotEmpty() && content.length > MAX_RATING_CONTENT_LENGTH) {
                        Toast.makeText(mContext,
                            getStringRes(R.string.comment_content_editing_tips), Toast.LENGTH_SHORT)
                            .show()
                    } else if (satisfactionEmojiGrade == 0) {
                        Toast.makeText(mContext,
                            getStringRes(R.string.comment_content_please_select_satisfaction),
                            Toast.LENGTH_SHORT).show()
                    } else {
                        // The loading dialog is created once and reused; it stays up until
                        // whenCommented dismisses it.
                        if (mUploadDialog == null) {
                            mUploadDialog = LoadingDialog(requireActivity())
                        }
                        mUploadDialog?.setLoadingText(getStringRes(R.string.feedback_submitting))
                        mUploadDialog?.show()
                        val commnetData = CommentData()
                        commnetData.userComment = content
                        commnetData.commentLevel = satisfactionEmojiGrade
                        commnetData.optionalComment = satisfactionDescribeAdapter.getSelectItems()
                        commnetData.imageComment = imageBase64
                        mOnAddCommentListener?.onAddComment(commnetData)
                        // Arms whenCommented so the next call closes the sheet.
                        isFirstComment = true
                    }
                }
            }
        }

        /** 评价编辑内容 **/
        commentEdit.isFocusable = true
        commentEdit.isFocusableInTouchMode = true
        commentEdit.requestFocus()
        // Any edit enables the commit button's selected look and flag; afterTextChanged disables
        // both again once the text is empty.
        commentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                commentCommitClickable = true
                commitComment.isSelected = true
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    commentCommitClickable = false
                    commitComment.isSelected = false
                }
            }
        })

        /** 评价图片选择逻辑 **/
        commentImageAdapter.setData(bitmapList)
        // Thumbnails scroll horizontally in a single row.
        commentImage.layoutManager = MyLinearLayoutManager(
            commentImage.context, RecyclerView.HORIZONTAL, false)
        commentImage.adapter = commentImageAdapter
        commentImage.setHasFixedSize(true)

        /**** 移除当前的图片 **/
        commentImageAdapter.setOnRemoveImageClickListener(object :
            CommentImageAdapter.OnRemoveImageClickListener {
            // Removes the same index from both lists so thumbnails and encoded payloads stay
            // paired.
            override fun onRemoveImageClickListener(position: Int) {
                bitmapList.removeAt(position)
                commentImageAdapter.changeData(bitmapList)
                imageBase64.removeAt(position)
                commentImageLimit.text =
                    String.format(getStringRes(R.string.comment_image), bitmapList.size)
            }
        })

        commentImageChoose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (clickable) {
                // The chooser opens only while another image fits; at the limit a toast is shown
                // instead.
                if (bitmapList.size < MAX_IMAGE_SIZE) {
                    imageChooseDialog?.show()
                } else {
                    CommonUtils.showToast(mContext, getStringRes(R.string.image_choose_hint))
                }
            }
        }
        // Shows the counter for an empty selection on first display.
        commentImageLimit.text = String.format(getStringRes(R.string.comment_image), 0)

        /** 评价满意度选择逻辑 **/
        commentSatisfaction.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val clickable = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (clickable) {
                // Before any grade is chosen, taps on this row do nothing. Afterwards each tap
                // flips the description list between shown and gone, then re-runs the peek-height
                // adjustment.
                if (satisfactionMessageClickable) {
                    if (commentSatisfactionMessage.visibility == View.GONE) {
                        if (commentSatisfactionMessage.visibility != View.VISIBLE) {
                            commentSatisfactionMessage.visibility = View.VISIBLE
                        }
                    } else {
                        if (commentSatisfactionMessage.visibility != View.GONE) {
                            commentSatisfactionMessage.visibility = View.GONE
                        }
                    }
                    onStart()
                }
            }
        }
        satisfactionEmojiAdapter.setData(satisfactionList)
        commentSatisfactionEmoji.layoutManager = MyLinearLayoutManager(
            commentSatisfactionEmoji.context, RecyclerView.HORIZONTAL, false)
        commentSatisfactionEmoji.adapter = satisfactionEmojiAdapter
        commentSatisfactionEmoji.setHasFixedSize(true)

        /** 评价满意度说明逻辑 **/
        val satisfactionBadMessageList = arrayListOf(getStringRes(R.string.satisfaction_bad_one),
            getStringRes(R.string.satisfaction_bad_two),
            getStringRes(R.string.satisfaction_bad_three),
            getStringRes(R.string.satisfaction_bad_four))
        val satisfactionNormalMessageList = arrayListOf(getStringRes(R.string.satisfaction_normal_one),
            getStringRes(R.string.satisfaction_normal_two),
            getStringRes(R.string.satisfaction_normal_three),
            getStringRes(R.string.satisfaction_normal_four))
        val satisfactionGoodMessageList = arrayListOf(getStringRes(R.string.satisfaction_good_one),
            getStringRes(R.string.satisfaction_good_two),
            getStringRes(R.string.satisfaction_good_three),
            getStringRes(R.string.satisfaction_good_four))
        satisfactionEmojiAdapter.setOnItemClickListener(object :
            BindingRecyclerViewAdapter.OnItemClickListener<Boolean> {
            override fun onItemClick(view: View, position: Int, isLit: Boolean) {
                // Grade is position plus one, and emojis 0..position light up while the rest go
                // dark. Tapping position 2 gives grade 3 and flags [true, true, true, false,
                // false]. A negative position lights nothing.
                satisfactionEmojiGrade = position + 1
                if (position >= 0) {
                    for (i in 0..position) {
                        satisfactionList[i] = true
                    }
                }
                for (i in position + 1 until satisfactionList.size) {
                    satisfactionList[i] = false
                }
                satisfactionEmojiAdapter.setData(satisfactionList, true)
                if (commentSatisfactionText.visibility != View.VISIBLE) {
                    commentSatisfactionText.visibility = View.VISIBLE
                }
                // Positions 0 and 1 offer the bad descriptions, 2 the normal ones, and 3 and 4 the
                // good ones. Clearing first makes a new grade replace the old options instead of
                // appending to them.
                satisfactionMessageList.clear()
                when (position) {
                    0 -> {
                        commentSatisfactionText.text = getStringRes(R.string.very_bad)
                        satisfactionMessageList.addAll(satisfactionBadMessageList)

                    }
                    1 -> {
                        commentSatisfactionText.text = getStringRes(R.string.bad)
                        satisfactionMessageList.addAll(satisfactionBadMessageList)
                    }
                    2 -> {
                        commentSatisfactionText.text = getStringRes(R.string.normal)
                        satisfactionMessageList.addAll(satisfactionNormalMessageList)
                    }
                    3 -> {
                        commentSatisfactionText.text = getStringRes(R.string.good)
                        satisfactionMessageList.addAll(satisfactionGoodMessageList)
                    }
                    4 -> {
                        commentSatisfactionText.text = getStringRes(R.string.very_good)
                        satisfactionMessageList.addAll(satisfactionGoodMessageList)
                    }
                }
                // Earlier picks are cleared so descriptions from a previous grade are not
                // submitted; the list is shown and the sheet height updated.
                satisfactionMessageClickable = true
                satisfactionDescribeAdapter.setData(satisfactionMessageList)
                satisfactionDescribeAdapter.clearSelectItems()
                if (commentSatisfactionMessage.visibility != View.VISIBLE) {
                    commentSatisfactionMessage.visibility = View.VISIBLE
                }
                onStart()
            }
        })
        // The description list starts empty until a grade is chosen.
        satisfactionDescribeAdapter.setData(satisfactionMessageList)
        satisfactionDescribeAdapter.clearSelectItems()
        commentSatisfactionMessage.layoutManager = MyLinearLayoutManager(
            commentSatisfactionMessage.context, RecyclerView.HORIZONTAL, false)
        commentSatisfactionMessage.adapter = satisfactionDescribeAdapter
        commentSatisfactionMessage.setHasFixedSize(true)
    }

    /**
     * Without a listener, a valid commit shows the loading dialog but sends nothing.
     */
    fun setOnAddCommentListener(listener: OnAddCommentListener) {
        mOnAddCommentListener = listener
    }

    /**
     * The listener's owner calls this once the comment is handled; it hides the loading dialog and
     * the sheet, and only the first call after a commit has any effect.
     */
    fun whenCommented() {
        if (isFirstComment) {
            mUploadDialog?.dismiss()
            commentDialog.dismiss()
            isFirstComment = false
        }
    }

    companion object {
        /**
         * Caps images per comment; both the chooser button and onActivityResult check against it.
         */
        const val MAX_IMAGE_SIZE = 4   // 一次能够选择的最大图片数量
        const val MAX_RATING_CONTENT_LENGTH = 1024  // 输入文本的最大长度
    }

    /**
     * Shows the comment sheet; an open sheet is left as it is.
     */
    fun showDialog() {
        // When the fragment is already added, nothing happens, so repeated calls never add a
        // second sheet.
        if (!isAdded) {
            show(hostActivity.supportFragmentManager, "CommentDialogFragment")
        }
    }
}
