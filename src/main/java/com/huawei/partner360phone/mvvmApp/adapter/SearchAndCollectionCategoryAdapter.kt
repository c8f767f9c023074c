/*
 * Renders category tabs where the item at latestPosition gets bold text and a visible indicator,
 * while all others get normal text and no indicator. latestPosition starts at 0, so the first tab
 * is marked until a click or setCheckedPosition moves it.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import android.graphics.Typeface
import android.view.View
import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemSearchTypeBinding

class SearchAndCollectionCategoryAdapter :
    BindingRecyclerViewAdapter<NewItemSearchTypeBinding, String>() {
    private var latestPosition: Int = 0
    override fun bindView(binding: NewItemSearchTypeBinding, position: Int, t: String) {
        binding.tvSearchCategory.text = t
        if (position == latestPosition) {
            binding.tvSearchCategory.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.searchTypeIndicator?.run {
                if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
            }
        } else {
            binding.tvSearchCategory.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.searchTypeIndicator?.run {
                if (this.visibility != View.GONE) this.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(binding: NewItemSearchTypeBinding, position: Int, t: String) {
        // Tapping the tab that is already marked does nothing, which avoids a full rebind.
        if (position == latestPosition) return

        setCheckedPosition(position)
    }

    override fun layoutResId(): Int {
        return R.layout.new_item_search_type
    }

    fun setCheckedPosition(position: Int) {
        latestPosition = position
        // The whole list is rebound so the old tab loses its bold text and indicator while the new
        // one gains them.
        notifyDataSetChanged()
    }


}
