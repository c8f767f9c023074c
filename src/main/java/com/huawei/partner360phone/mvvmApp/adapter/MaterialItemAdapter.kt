/*
 * Shows material names and highlights one of them: the row at latestPosition gets color_2783FC and
 * every other row gets color_2A2A2A. Clicking another row, or calling setLatestPosition, moves the
 * highlight and rebinds all rows. Until then the first row is highlighted.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemMaterialListBinding

/**
 * 工具详情资料列表适配器
 */
class MaterialItemAdapter(context: Context) :
    BindingRecyclerViewAdapter<ItemMaterialListBinding, String>() {
    // 记录上一个被点击的position
    private var latestPosition: Int = 0
    private val mContext: Context = context

    override fun bindView(binding: ItemMaterialListBinding, position: Int, t: String) {
        binding.tvMaterialName.text = t
        binding.tvMaterialName.setTextColor(
            if (position == latestPosition) mContext.resources.getColor(R.color.color_2783FC) else
                mContext.resources.getColor(R.color.color_2A2A2A)
        )
    }

    override fun onItemClick(binding: ItemMaterialListBinding, latestPosition: Int, t: String) {
        // 点击同个item直接返回
        if (latestPosition == this.latestPosition) {
            return
        }
        this.latestPosition = latestPosition
        notifyDataSetChanged()
    }

    override fun layoutResId(): Int {
        return R.layout.item_material_list
    }

    /**
     * No range check is made; a position outside the list leaves no row highlighted.
     */
    fun setLatestPosition(latestPosition: Int) {
        this.latestPosition = latestPosition
        notifyDataSetChanged()
    }
}
