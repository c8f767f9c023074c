/*
 * Renders the second-level category menu with one highlighted row and moves the highlight on tap.
 * Each row shows a localised name and a divider, except after the last row. The first row's icon
 * is a fixed "all" drawable and the others show the Chinese logo. latestPosition marks the enabled
 * row, and onItemClick updates it and redraws the list.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.View
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.CategoryDetail
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360library.util.loadImage
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemChildCategoryMenuBinding

class ChildCategoryMenuAdapter : BindingRecyclerViewAdapter<ItemChildCategoryMenuBinding, CategoryDetail>() {

    /**
     * Read once when the adapter is created, so a later language change needs a new adapter.
     */
    private val isSystemChinese = LanguageUtil.isSystemChinese()

    /**
     * Assigning this directly does not refresh the rows; the caller must notify afterwards.
     */
    var latestPosition = 0
        set(value) {
            field = value
        }
    override fun bindView(binding: ItemChildCategoryMenuBinding, position: Int, t: CategoryDetail) {
        //Prefer the name from langNameJson when it is present
        var name = if (isSystemChinese) t.nameCn else t.nameEn
        // A non-empty langNameJson overrides the plain name only when it yields a non-null name.
        if (t.langNameJson.isNullOrEmpty().not()) {
            val langName = LanguageUtil.getLangNameFromJson(t.langNameJson)
            langName?.run { name = this}
        }
        binding.tvChildMenu.text = name

        val isLine = position != mData.size - 1
        binding.lineChildMenu?.visibility = if (isLine) View.VISIBLE else View.GONE

        binding.tvChildMenu.isEnabled = latestPosition == position

        /**
         * The logo image applies the Chinese image.
         */
        if (position == 0) {
            binding.ivChildMenu.setImageResource(R.drawable.ic_child_menu_all)
        } else {
            loadImage(binding.ivChildMenu, t.logoUrlCn)
        }
    }

    /**
     * Tapping the row already selected does nothing; otherwise every row is rebound so the old
     * highlight clears.
     */
    override fun onItemClick(binding: ItemChildCategoryMenuBinding, latestPosition: Int, t: CategoryDetail) {
        if (latestPosition == this.latestPosition) {
            return
        }
        this.latestPosition = latestPosition
        notifyDataSetChanged()
    }

    override fun layoutResId(): Int {
        return R.layout.item_child_category_menu
    }
}
