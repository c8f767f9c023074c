/*
 * Lists search history strings and shows or hides the remove icon on every row together, based on
 * one shared flag.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.view.View
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemSearchHistoryBinding

class SearchHistoryAdapter : BindingRecyclerViewAdapter<NewItemSearchHistoryBinding, String>() {
    private var isShowRemove = false
    override fun bindView(binding: NewItemSearchHistoryBinding, position: Int, t: String) {
        binding.tvHistory.text = t
        // Both branches set visibility explicitly because a recycled row keeps its previous state.
        if (isShowRemove){
            binding.ivRemoveHistory?.run {
                if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
            }
        }else{
            binding.ivRemoveHistory?.run {
                if (this.visibility != View.GONE) this.visibility = View.GONE
            }
        }

    }

    override fun layoutResId(): Int {
        return R.layout.new_item_search_history
    }


    /**
     * Only switches the icon mode for all rows and rebinds them; the data list is left unchanged.
     */
    fun removeHistory(remove: Boolean) {
        isShowRemove = remove
        notifyDataSetChanged()
    }


}
