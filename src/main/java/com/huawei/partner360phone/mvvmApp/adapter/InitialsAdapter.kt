/*
 * Shows a list of initials and highlights one of them: the row at latestPosition gets color_2783FC
 * and every other row gets color_8C8C8C. Clicking another row, or calling setLatestPosition, moves
 * the highlight and rebinds all rows. Until then the first row is highlighted.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemInitialsBinding

/**
 * 首字母条目适配器
 */
class InitialsAdapter(context: Context) : BindingRecyclerViewAdapter<ItemInitialsBinding, String>() {
    // 记录上一个被点击的position
    private var latestPosition: Int = 0
    private val mContext: Context = context

    override fun bindView(binding: ItemInitialsBinding, position: Int, t: String) {
        binding.tvInitials.text = t
        if (position == latestPosition) {
            binding.tvInitials.setTextColor(mContext.resources.getColor(R.color.color_2783FC))
        } else {
            binding.tvInitials.setTextColor(mContext.resources.getColor(R.color.color_8C8C8C))
        }
    }

    override fun onItemClick(binding: ItemInitialsBinding, latestPosition: Int, t: String) {
        // 点击同个item直接返回
        if (latestPosition == this.latestPosition) {
            return
        }
        this.latestPosition = latestPosition
        notifyDataSetChanged()
    }

    override fun layoutResId(): Int {
        return R.layout.item_initials
    }

    /**
     * No range check is made; a position outside the list leaves no row highlighted.
     */
    fun setLatestPosition(latestPosition: Int) {
        this.latestPosition = latestPosition
        notifyDataSetChanged()
    }
}
