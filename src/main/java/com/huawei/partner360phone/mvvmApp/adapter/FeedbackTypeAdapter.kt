/*
 * Shows feedback type strings as a single-choice list. The row at lastPosition is drawn enabled
 * and selected, and every other row is drawn disabled and unselected. A click on another row moves
 * the choice and redraws all rows. getLatestPosition reports the chosen index, which starts at 0.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemFeedbackTypeBinding

class FeedbackTypeAdapter : BindingRecyclerViewAdapter<NewItemFeedbackTypeBinding, String>() {
    private var lastPosition = 0
    override fun layoutResId(): Int {
        return R.layout.new_item_feedback_type
    }

    fun getLatestPosition(): Int {
        return lastPosition
    }

    override fun bindView(binding: NewItemFeedbackTypeBinding, position: Int, data: String) {
        binding.tvFeedbackType.text = data
        binding.tvFeedbackType.isEnabled = position == lastPosition
        binding.llFeedbackType.isSelected = position == lastPosition
    }

    override fun onItemClick(binding: NewItemFeedbackTypeBinding, position: Int, data: String) {
        // A click on the row that is already chosen is ignored, so no redraw happens.
        if (position == lastPosition) return
        lastPosition = position
        notifyDataSetChanged()
    }
}
