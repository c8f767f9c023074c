/*
 * Lists child folders as selectable rows with one highlighted at a time. bindView shows the
 * localised name and marks the row at latestPosition as enabled and selected. onItemClick,
 * setCheckPosition and setData each trigger a full redraw after changing the selection or the
 * items.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.NewFolderListInfo
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemChildFolderBinding

class ChildFolderAdapter : BindingRecyclerViewAdapter<ItemChildFolderBinding, NewFolderListInfo>() {

    private val isSystemChinese = LanguageUtil.isSystemChinese()

    /**
     * Starts at 0, so the first folder is highlighted before any tap.
     */
    private var latestPosition = 0

    override fun bindView(binding: ItemChildFolderBinding, position: Int, t: NewFolderListInfo) {
        //Prefer the name from langNameJson when it is present
        var name = if (isSystemChinese) t.nameCN else t.nameEN
        if (t.langNameJson.isNullOrEmpty().not()) {
            val langName = LanguageUtil.getLangNameFromJson(t.langNameJson)
            langName?.run { name = this}
        }
        binding.tvChildFolder.text = name
        binding.tvChildFolder.isEnabled = position == latestPosition
        binding.llChildFolder.isSelected = position == latestPosition
    }

    override fun onItemClick(binding: ItemChildFolderBinding, latestPosition: Int, t: NewFolderListInfo) {
        if (latestPosition == this.latestPosition) {
            return
        }
        this.latestPosition = latestPosition
        notifyDataSetChanged()
    }

    override fun layoutResId(): Int {
        return R.layout.item_child_folder
    }

    /**
     * Unlike onItemClick, this always redraws, even when the position is unchanged, and the
     * position is not checked against the item count.
     */
    fun setCheckPosition(position: Int) {
        latestPosition = position
        notifyDataSetChanged()
    }

    /**
     * Replaces the items in place but keeps latestPosition, so the same index stays highlighted in
     * the new list.
     */
    fun setData(data: MutableList<NewFolderListInfo>) {
        (mData as MutableList<NewFolderListInfo>).clear()
        (mData as MutableList<NewFolderListInfo>).addAll(data)
        notifyDataSetChanged()
    }
}
