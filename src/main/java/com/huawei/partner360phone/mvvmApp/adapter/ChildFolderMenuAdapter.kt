/*
 * Shows folders as a menu with one highlighted row, binding the localised name and the enabled and
 * selected state for the row at latestPosition. onItemClick moves the highlight when a different
 * row is tapped, and setCheckPosition sets it from outside. Both redraw the whole list, and the
 * items themselves live in the base adapter's mData.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.NewFolderListInfo
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemChildFolderMenuBinding

class ChildFolderMenuAdapter : BindingRecyclerViewAdapter<ItemChildFolderMenuBinding, NewFolderListInfo>() {

    private val isSystemChinese = LanguageUtil.isSystemChinese()

    private var latestPosition = 0

    override fun bindView(binding: ItemChildFolderMenuBinding, position: Int, t: NewFolderListInfo) {
        //Prefer the name from langNameJson when it is present
        var name = if (isSystemChinese) t.nameCN else t.nameEN
        // A non-null name parsed from langNameJson wins over nameCN or nameEN.
        if (t.langNameJson.isNullOrEmpty().not()) {
            val langName = LanguageUtil.getLangNameFromJson(t.langNameJson)
            langName?.run { name = this}
        }
        binding.tvMenuChildFolder.text = name
        binding.tvMenuChildFolder.isEnabled = position == latestPosition
        binding.llMenuChildFolder.isSelected = position == latestPosition
    }

    override fun onItemClick(binding: ItemChildFolderMenuBinding, latestPosition: Int, t: NewFolderListInfo) {
        if (latestPosition == this.latestPosition) {
            return
        }
        this.latestPosition = latestPosition
        notifyDataSetChanged()
    }

    override fun layoutResId(): Int {
        return R.layout.item_child_folder_menu
    }

    /**
     * Always redraws, even when the position does not change.
     */
    fun setCheckPosition(position: Int) {
        latestPosition = position
        notifyDataSetChanged()
    }
}
