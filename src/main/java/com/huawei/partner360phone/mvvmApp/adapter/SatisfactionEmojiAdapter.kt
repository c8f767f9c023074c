/*
 * Draws five satisfaction faces, where each item's Boolean chooses the selected or unselected
 * drawable for the face at that position.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemSatifsfactionEmojiBinding

/**
 * Satisfactory emoji items
 */
class SatisfactionEmojiAdapter(private val context: Context?) : BindingRecyclerViewAdapter<NewItemSatifsfactionEmojiBinding, Boolean>() {


    override fun bindView(binding: NewItemSatifsfactionEmojiBinding, position: Int, t: Boolean) {

        // Position picks the face from very bad at 0 to very good at 4; for example, position 2
        // with true uses the normal drawable. Any other position returns early and leaves the
        // background as it was.
        val path = when (position) {
            0 -> if (t) R.drawable.ic_satisfaction_very_bad else R.drawable.ic_satisfaction_very_bad_unselected
            1 -> if (t) R.drawable.ic_satisfaction_bad else R.drawable.ic_satisfaction_bad_unselected
            2 -> if (t) R.drawable.ic_satisfaction_normal else R.drawable.ic_satisfaction_normal_unselected
            3 -> if (t) R.drawable.ic_satisfaction_good else R.drawable.ic_satisfaction_good_unselected
            4 -> if (t) R.drawable.ic_satisfaction_very_good else R.drawable.ic_satisfaction_very_good_unselected
            else -> return
        }

        binding.satisfactionEmoji.run {
            // With a null context the background is set to null.
            background = context?.getDrawable(path)
        }

    }

    override fun layoutResId(): Int {
        return R.layout.new_item_satifsfaction_emoji
    }
}
