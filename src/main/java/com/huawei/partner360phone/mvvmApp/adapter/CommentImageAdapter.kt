/*
 * Shows a list of bitmaps as comment images. Tapping an image sends a LargeImageEvent that carries
 * the bitmap and then starts LargeImageActivity, so the event is sent before the activity opens.
 * Tapping a row's remove icon reports that row's position to the listener set through
 * setOnRemoveImageClickListener. changeData swaps the whole list in place and redraws every row.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.graphics.Bitmap

import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.util.lastClickTime
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemCommentImageBinding
import com.huawei.partner360phone.mvvmApp.activity.LargeImageActivity
import com.huawei.partner360phone.mvvmApp.event.LargeImageEvent
import com.huawei.partner360phone.util.ActivityManager

class CommentImageAdapter : BindingRecyclerViewAdapter<NewItemCommentImageBinding, Bitmap>() {
    private var removeImageClickListener: OnRemoveImageClickListener? = null

    override fun onItemClick(binding: NewItemCommentImageBinding, position: Int, t: Bitmap) {
        super.onItemClick(binding, position, t)
        // The bitmap goes in the third slot and the string slot is null.
        PhX.events().send(LargeImageEvent(LargeImageEvent.ImageInfo(2, null, t)))
        ActivityManager.start(LargeImageActivity::class.java)
    }

    override fun layoutResId(): Int {
        return R.layout.new_item_comment_image
    }

    override fun bindView(binding: NewItemCommentImageBinding, position: Int, t: Bitmap) {
        binding.ivCommentImage.setImageBitmap(t)
        binding.ivRemoveCommentImage.setOnClickListener {
            // Ignore clicks that follow the previous one within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is an imported shared var, so clicks elsewhere that write it also
            // count. Example: clicks at 1000 and 1300 ms drop the second (300 < 500), yet it still
            // moves lastClickTime to 1300, so a third click at 1700 is dropped as well.
            val isSingleClick = lastClickTime == 0L || currentTimeMillis - lastClickTime >= 500L
            lastClickTime = currentTimeMillis
            if (isSingleClick) {
                // The position is the one captured when the row was bound, and nothing happens if
                // no listener has been set.
                removeImageClickListener?.onRemoveImageClickListener(position)
            }
        }
    }

    interface OnRemoveImageClickListener {
        fun onRemoveImageClickListener(position: Int)
    }

    fun setOnRemoveImageClickListener(listener: OnRemoveImageClickListener) {
        removeImageClickListener = listener
    }

    /**
     * The list is cleared and then filled again, so earlier rows are lost even if the new list is
     * empty.
     */
    fun changeData(data: List<Bitmap>) {
        (mData as MutableList<Bitmap>).clear()
        (mData as MutableList<Bitmap>).addAll(data)
        notifyDataSetChanged()
    }
}
