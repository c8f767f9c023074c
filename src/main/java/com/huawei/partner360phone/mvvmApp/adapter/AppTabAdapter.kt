/*
 * Binds tab entries into rows that show a display name, with a marker on the one selected tab. The
 * name is nameCn or nameEn depending on the system language, replaced by the name parsed from
 * langNameJson when that yields one. latestPosition holds the selection: onItemClick and
 * setCheckPosition move it and redraw, and getLatestPositionInfo returns the item there.
 * insertData puts new entries before the last one or two existing items when addFooter is set,
 * otherwise at the end.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.View

import com.huawei.partner360library.Partner360LibraryApplication
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.AppTabContent
import com.huawei.partner360library.util.LanguageUtil
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemAppBinding

class AppTabAdapter : BindingRecyclerViewAdapter<ItemAppBinding, AppTabContent>() {

    /**
     * Selected row index, 0 until changed; bindView enables the text and shows appIv only on this
     * row.
     */
    private var latestPosition = 0
    /**
     * Line limit of a freshly inflated row, taken on the first bind.
     */
    private var defaultMaxLines: Int? = null
    /**
     * Read once at construction, so a later system language change does not affect this adapter
     * instance.
     */
    private val isSystemChinese = LanguageUtil.isSystemChinese()

    override fun bindView(binding: ItemAppBinding, position: Int, t: AppTabContent) {
        var names = if (isSystemChinese) t.nameCn else t.nameEn
        val langNameJson: String? = t.langNameJson
        // The JSON name wins when it is present and parses to a non-null value; otherwise the name
        // chosen by language stays.
        if (!langNameJson.isNullOrEmpty()) {
            val langName: String? = LanguageUtil.getLangNameFromJson(t.langNameJson)
            if (langName != null) {
                names = langName
            }
        }
        binding.appTv.text = names
        // Without an app context or resources, binding stops after the text, so the line limit,
        // enabled state and marker keep whatever the recycled view had.
        Partner360LibraryApplication.getAppContext()?.resources ?: return
        // Caches the first bound view's maxLines so that a row forced to 2 lines can be restored
        // when it is recycled for a name without spaces.
        val defaultLines = defaultMaxLines ?: binding.appTv.maxLines.also { defaultMaxLines = it }
        // Names containing a space get two lines; names without one, and null names, take the
        // cached default.
        if (names?.contains(" ") == true) {
            binding.appTv.maxLines = 2
        } else {
            binding.appTv.maxLines = defaultLines
        }
        binding.appTv.isEnabled = position == latestPosition
        binding.appIv?.visibility = if (position == latestPosition) View.VISIBLE else View.GONE // check不可见
    }

    override fun onItemClick(binding: ItemAppBinding, position: Int, t: AppTabContent) {
        // Tapping the tab that is already selected does nothing, which avoids a full redraw.
        if (position == latestPosition) return
        latestPosition = position
        notifyDataSetChanged()
    }

    override fun layoutResId(): Int {
        return R.layout.item_app
    }

    fun getLatestPositionInfo(): AppTabContent {
        // There is no bounds check here, so latestPosition must be a valid index into mData.
        return mData[latestPosition]
    }

    fun setCheckPosition(position: Int) {
        latestPosition = position
        notifyDataSetChanged()
    }

    fun insertData(data: List<AppTabContent>?, addHeader: Boolean, addFooter: Boolean) {
        if (data.isNullOrEmpty()) return
        val pos: Int
        when {
            addHeader && addFooter -> {
                // Example: with 5 items and both flags, pos is 3, so the new data lands at index 3
                // and the last two items shift after it. At least two items must already exist.
                pos = mData.size - 2
                (mData as MutableList<AppTabContent>).addAll(mData.size - 2, data)
            }
            addHeader && !addFooter -> {
                pos = mData.size // 放在最后
                (mData as MutableList<AppTabContent>).addAll(data)
            }
            !addHeader && addFooter -> {
                // Example: with 5 items and only the footer flag, pos is 4, so the data goes just
                // before the last item.
                pos = mData.size - 1
                (mData as MutableList<AppTabContent>).addAll(mData.size - 1, data)
            }
            else -> {
                pos = mData.size // 放在最后
                (mData as MutableList<AppTabContent>).addAll(data)
            }
        }
        // Only the inserted range is announced, so existing rows keep their bindings.
        notifyItemRangeInserted(pos, data.size)
    }
}
