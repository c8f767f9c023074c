/*
 * Lists language entries in a recycler view and marks at most one row as chosen. Clicking a row
 * stores its index in checkedPosition, whose setter redraws every row, and bindView then shows the
 * check view only on the row at that index.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.View
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360library.mvvmbean.LangInfo
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemWebLanguageBinding

class WebLanguageAdapter : BindingRecyclerViewAdapter<ItemWebLanguageBinding, LangInfo>() {
    /**
     * Index of the chosen row. It starts at 0, so the first item shows as chosen until a click
     * changes it, and any assignment redraws the whole list.
     */
    var checkedPosition: Int = 0
        //设置选中的position后刷新视图
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun layoutResId(): Int = R.layout.item_web_language

    override fun bindView(binding: ItemWebLanguageBinding, position: Int, item: LangInfo) {
        binding.apply {
            tvWebLanguage.text = item.referLangName
            // The safe call leaves the row unmarked when the binding has no check view.
            isCheckedLanguage?.visibility = if (checkedPosition == position) View.VISIBLE else View.GONE
        }
    }

    override fun onItemClick(binding: ItemWebLanguageBinding, position: Int, item: LangInfo) {
        // 点击已选中的语言时不做处理
        if (position == checkedPosition) {
            return
        }
        //刷新选中的position，
        checkedPosition = position
    }

}
