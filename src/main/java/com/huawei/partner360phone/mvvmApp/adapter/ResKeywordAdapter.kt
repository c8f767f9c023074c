/*
 * Binds keyword strings into rows, showing each row's end view as a separator except after the
 * last item or when the keyword is blank.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.content.Context
import android.view.View
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemKeywordBinding

class ResKeywordAdapter(context: Context)
    : BindingRecyclerViewAdapter<ItemKeywordBinding, String>() {
    override fun bindView(binding: ItemKeywordBinding, position: Int, t: String) {
        binding.tvKeyword.text = t
        // Visibility is first reset to visible because a recycled row may still be hidden from an
        // earlier last or blank item.
        binding.endView?.visibility = View.VISIBLE
        if (mData.lastIndex == position) {
            binding.endView?.run {
                if (this.visibility != View.GONE) this.visibility = View.GONE
            }
        }
        if (t.isBlank()) {
            binding.endView?.run {
                if (this.visibility != View.GONE) this.visibility = View.GONE
            }
        }
    }

    override fun layoutResId(): Int {
        return R.layout.item_keyword
    }

}
