/*
 * Lists folders by Chinese or English name with one highlighted row. The row at lastPosition gets
 * a white background and blue text. The row just after it gets a rounded text background on a
 * white layout. The choice moves by click or by setCheckPosition, and each move redraws every row.
 * The system language is read once, when the adapter is built.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.FolderDetail
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemAppBinding

class FolderAdapter : BindingRecyclerViewAdapter<ItemAppBinding, FolderDetail>() {

    private var lastPosition = 0
    private val isSystemChinese = LanguageUtil.isSystemChinese()
    override fun layoutResId(): Int {
        return R.layout.item_app
    }


    /**
     * Takes any position without a range or equality check and always redraws, even when the
     * position is unchanged.
     */
    fun setCheckPosition(position: Int){
        this.lastPosition = position
        notifyDataSetChanged()
    }

    override fun bindView(binding: ItemAppBinding, position: Int, data: FolderDetail) {
        binding.appTv.text = if (isSystemChinese) data.nameCN else data.nameEN
        // When the app context is null, no colors are applied, so a recycled row keeps its earlier
        // look.
        Partner360LibraryApplication.getAppContext()?.resources?.let {
            binding.appTv.setBackgroundColor(if(position == lastPosition) it.getColor(R.color.all_white) else it.getColor(R.color.app_background))
            binding.appTv.setTextColor(if(position == lastPosition) it.getColor(R.color.color_2783FC) else it.getColor(R.color.all_black))
            // Example: with lastPosition 2, row 3 swaps the color set above for round_background
            // and puts it on a white layout. Rows 0, 1, 2 and 4 keep the default layout color.
            if(position == lastPosition + 1){
                binding.appTv.background = it.getDrawable(R.drawable.round_background)
                binding.appLayout.setBackgroundColor(it.getColor(R.color.all_white))
            } else {
                binding.appLayout.setBackgroundColor(it.getColor(R.color.app_background))
            }
        }
    }

    override fun onItemClick(binding: ItemAppBinding, position: Int, data: FolderDetail) {
        // Clicking the row that is already chosen returns early and skips the full redraw.
        if(position == lastPosition)
            return
        lastPosition = position
        notifyDataSetChanged()
    }
}
