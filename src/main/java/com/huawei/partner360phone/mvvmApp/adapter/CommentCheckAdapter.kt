/*
 * Binds each rating into a comment row: the user name, a five-slot satisfaction strip, the
 * message, an optional strip of images and the creation time converted from UTC to the device
 * zone. Each bind builds its own nested horizontal lists, one for the satisfaction marks and one
 * for the images, and the image list is tied to the hosting dialog fragment. Deletion is not done
 * here: a tap on the delete icon, once it passes a 500 ms debounce, is handed with the clicked
 * view to the registered OnCommentDeleteListener.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.RatingDetail
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemCommentCheckBinding
import com.huawei.partner360phone.mvvmApp.fragment.CommentCheckDialogFragment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class CommentCheckAdapter(context: Context,private val fragment: CommentCheckDialogFragment) : BindingRecyclerViewAdapter<NewItemCommentCheckBinding, RatingDetail>() {
    private var mContext: Context? = context

    override fun layoutResId(): Int {
        return R.layout.new_item_comment_check
    }
    public override fun bindView(binding: NewItemCommentCheckBinding, position: Int, data: RatingDetail) {
        // The divider is hidden only under the last row, so the list ends without a trailing line.
        if (position == mData.size - 1) {
            if (binding.viewLine!= null && binding.viewLine.visibility != View.GONE) {
                binding.viewLine.visibility = View.GONE
            }
        } else {
            binding.viewLine.visibility = View.VISIBLE
        }
        binding.tvUserName.text = data.name
        // ignore clicks that follow the previous one within 500 ms
        binding.ivDeleteComment.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is the imported top-level value, so this window is shared with any
            // other code that updates it.
            val isClickable = !(lastClickTime != 0L && currentTimeMillis - lastClickTime < 500L)
            lastClickTime = currentTimeMillis
            if (isClickable) {
                mOnCommentDeleteListener?.onCommentDelete(view)
            }
        }
        // Holds five slots, one per satisfaction level, and the first ratingGrade slots are set
        // true; e.g. grade 3 gives true, true, true, false, false, and a null grade leaves all
        // five false.
        val satisfactions : MutableList<Boolean> = ArrayList<Boolean>()
        satisfactions.add(false)
        satisfactions.add(false)
        satisfactions.add(false)
        satisfactions.add(false)
        satisfactions.add(false)
        // The lazy delegate is local, so each bind creates a fresh nested adapter, along with a
        // new layout manager, for this row.
        val commentCheckSatisfactionAdapter: CommentSatisfactionCheckAdapter by lazy {CommentSatisfactionCheckAdapter(mContext)}
        for ( i in 0 until (data.ratingGrade ?: 0)){
            satisfactions[i] = true
        }
        if (satisfactions.size > 0) {
            if (binding.rvCommentCheckSatisfaction!= null && binding.rvCommentCheckSatisfaction.visibility != View.VISIBLE) {
                binding.rvCommentCheckSatisfaction.visibility = View.VISIBLE
            }
            commentCheckSatisfactionAdapter.setData(satisfactions)
        } else {
            if (binding.rvCommentCheckSatisfaction != null && binding.rvCommentCheckSatisfaction.visibility != View.GONE) {
                binding.rvCommentCheckSatisfaction.visibility = View.GONE
            }
        }
        binding.rvCommentCheckSatisfaction.run {
            layoutManager = MyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = commentCheckSatisfactionAdapter
            setHasFixedSize(true)
        }
        binding.tvCommentCheckMessage.text = data.ratingContent
        val commentImageCheckAdapter :CommentImageCheckAdapter by lazy {CommentImageCheckAdapter(fragment)}
        // The image strip is shown only when the rating has at least one URL, but the adapter is
        // attached either way.
        if (data.imageUrls != null && data.imageUrls?.size!! > 0) {
            if (binding.rvCommentCheckImage!= null && binding.rvCommentCheckImage.visibility != View.VISIBLE) {
                binding.rvCommentCheckImage.visibility = View.VISIBLE
            }
            commentImageCheckAdapter.setData(data.imageUrls)
        } else {
            if (binding.rvCommentCheckImage  != null && binding.rvCommentCheckImage.visibility != View.GONE) {
                binding.rvCommentCheckImage.visibility = View.GONE
            }
        }
        binding.rvCommentCheckImage.run{
            layoutManager = MyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = commentImageCheckAdapter
            setHasFixedSize(true)
        }

        // createdDate is a "yyyy-MM-dd HH:mm:ss" string in UTC, shown in the device's zone with
        // that zone's offset at that time: half hours and daylight saving included.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val timeZone = TimeZone.getDefault()
        // A null createdDate blanks the time, so a recycled row does not keep the previous item's
        // time.
        if (data.createdDate!=null) {
            format.timeZone = TimeZone.getTimeZone("UTC")
            val createdDate = format.parse(data.createdDate)
            format.timeZone = timeZone
            binding.tvCommentTime.text = format.format(createdDate)
        } else {
            binding.tvCommentTime.text = ""
        }
    }
    /**
     * Receives the delete icon view; while it is null, delete taps only update the debounce time.
     */
    internal var mOnCommentDeleteListener: OnCommentDeleteListener? = null
    fun setOnCommentDeleteListener(onCommentDeleteListener: OnCommentDeleteListener?) {
        mOnCommentDeleteListener = onCommentDeleteListener
    }

    interface OnCommentDeleteListener {
        fun onCommentDelete(view: View)
    }
}
