/*
 * Binds each keyword string straight into the row's text view, with no separators, selection or
 * click handling of its own.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.ItemShareResourceKeywordBinding

class ShareResKeywordAdapter() : BindingRecyclerViewAdapter<ItemShareResourceKeywordBinding, String>() {
    override fun bindView(binding: ItemShareResourceKeywordBinding, position: Int, t: String) {
        binding.tvShareKeyword.text =t
    }
    override fun layoutResId(): Int {
        return R.layout.item_share_resource_keyword
    }
}
