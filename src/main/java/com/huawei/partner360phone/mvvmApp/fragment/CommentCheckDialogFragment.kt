/*
 * Shows a bottom sheet of rating comments that loads further pages on demand. A caller hands over
 * the first page with showDialog or setCommentData, and onViewCreated puts it into the adapter. It
 * replaces the adapter's rows, or appends to them when a load-more is pending. When the adapter
 * reports its end and another page exists, pageNum goes up and the listener is asked for that
 * page. The caller answers with showMoreCommentData to append the page, or with refreshCommentData
 * to start again from page 1. onStart fits the height and is called again after each data change;
 * a configuration change dismisses the sheet.
 */
package com.huawei.partner360phone.mvvmApp.fragment

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.RatingAttribute
import com.huawei.partner360phone.R
import com.huawei.partner360phone.mvvmApp.adapter.CommentCheckAdapter
import com.huawei.partner360phone.util.ScreenAdapterUtil

class CommentCheckDialogFragment(context: Context) : BottomSheetDialogFragment() {

    /**
     * Throws ClassCastException if the context is not a FragmentActivity.
     */
    private val hostActivity = context as FragmentActivity

    /**
     * Set once a next page is requested and reset on dismiss; it decides whether onViewCreated
     * appends or replaces.
     */
    private var isLoadMore = false
    private var hasNextPage = false
    /**
     * The last page requested, starting from 1.
     */
    private var pageNum = 1

    private var mOnLoadMoreCommentListener
            : OnLoadMoreCommentListener? = null
    private val commentCheckAdapter by lazy { CommentCheckAdapter(context, this) }

    private var mData: RatingAttribute? = null
    private lateinit var commentDialog: Dialog
    private lateinit var rvCommentCheck: RecyclerView
    private var mOnCommentDeleteListener: CommentCheckAdapter.OnCommentDeleteListener? = null

    interface OnLoadMoreCommentListener {
        fun onLoadMoreComment(pageNum: Int)
    }

    /**
     * Drops the data and both listeners, including the one already given to the adapter; the
     * load-more object set in onViewCreated stays, but its safe call then reaches nothing.
     */
    fun clear() {
        mData = null
        mOnLoadMoreCommentListener = null
        mOnCommentDeleteListener = null
        commentCheckAdapter.setOnCommentDeleteListener(null)
    }

    fun dialogDismiss() {
        dialog?.dismiss()
    }

    /**
     * False as well before any dialog has been created.
     */
    fun isShowing() = dialog?.isShowing == true

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dialogDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        commentDialog = super.onCreateDialog(savedInstanceState)
        commentDialog.setCanceledOnTouchOutside(true)

        return commentDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_comment_check_dialog, container, false)

        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reset so the next view creation replaces the rows instead of appending.
        isLoadMore = false
    }

    override fun onStart() {
        super.onStart()
        // onStart is also called by hand from the data methods, so these need onCreateDialog to
        // have run first or reading the lateinit commentDialog throws.
        val view = view
        ScreenAdapterUtil.adapterDialogHeight(
            context, view, commentDialog,
            DIALOG_MAX_HEIGHT, DIALOG_MAX_HEIGHT_MAGIC_WINDOW
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvCommentCheck = view.findViewById(R.id.rv_comment_check)

        commentCheckAdapter.setOnLoadMoreListener(
            object :
                BindingRecyclerViewAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    // For example, with pageNum 1 and hasNextPage true, page 2 is requested and
                    // the state is marked as loading more; with hasNextPage false nothing happens.
                    if (hasNextPage) {
                        pageNum++
                        mOnLoadMoreCommentListener?.onLoadMoreComment(pageNum)
                        isLoadMore = true
                    }
                }
            })

        rvCommentCheck.apply {
            layoutManager = MyLinearLayoutManager(rvCommentCheck.context, RecyclerView.VERTICAL, false).apply {
                this.setCanScrollHorizontally(false)
            }
            adapter = commentCheckAdapter
            setHasFixedSize(true)
        }

        // A null page counts as the last page.
        hasNextPage = mData?.hasNextPage ?: false
        if (!isLoadMore) {
            commentCheckAdapter.setData(mData?.list)
        } else {
            commentCheckAdapter.addData(mData?.list)
        }

        commentCheckAdapter.setOnCommentDeleteListener(mOnCommentDeleteListener)
        // Fits the height again now that the rows are bound.
        onStart()
    }

    /**
     * Starts again from page 1 with the given data. isLoadMore is left as it is, and the dialog
     * must already exist because onStart is called.
     */
    fun refreshCommentData(mData: RatingAttribute?) {
        this.mData = mData
        hasNextPage = this.mData?.hasNextPage ?: false
        pageNum = 1
        commentCheckAdapter.setData(this.mData?.list)
        onStart()
    }

    /**
     * Only stores the data; it reaches the adapter at the next view creation.
     */
    fun setCommentData(mData: RatingAttribute?) {
        this.mData = mData
    }

    fun setOnCommentDeleteListener(listener: CommentCheckAdapter.OnCommentDeleteListener) {
        mOnCommentDeleteListener = listener
    }

    fun setOnLoadMoreCommentListener(mOnLoadMoreCommentListener: OnLoadMoreCommentListener?) {
        this.mOnLoadMoreCommentListener = mOnLoadMoreCommentListener
    }

    fun showMoreCommentData(attribute: RatingAttribute?) {
        // The new page decides whether reaching the end again requests more.
        hasNextPage = attribute?.hasNextPage ?: false
        // With 10 rows this is 9; with an empty adapter it is -1, and no row is rebound.
        val formerLastPosition = commentCheckAdapter.itemCount - 1
        commentCheckAdapter.addData(attribute?.list)
        // The row that was last is bound again, so it shows its divider above the new page.
        if (formerLastPosition >= 0) {
            commentCheckAdapter.notifyItemChanged(formerLastPosition)
        }
        // Fits the height for the rows just appended.
        onStart()
    }

    companion object {
        // 动态适配弹窗的高度：普通为500，分屏时为250。
        private const val DIALOG_MAX_HEIGHT = 500
        private const val DIALOG_MAX_HEIGHT_MAGIC_WINDOW = 250
    }

    /**
     * Shows the sheet with the first page of comments; an open sheet is left as it is.
     */
    fun showDialog(commentData: RatingAttribute?) {
        // Resets the paging state, so the view created by show treats the data as the first page
        // and replaces the rows.
        setCommentData(commentData)
        hasNextPage = commentData?.hasNextPage ?: false
        pageNum = 1
        isLoadMore = false
        if (!isAdded) {
            show(hostActivity.supportFragmentManager, "CommentCheckDialogFragment")
        }
    }
}
