/*
 * Shows describe texts as toggleable items and keeps the texts the user tapped in selectList.
 * setClickable sets whether taps toggle and the selected state that every bind applies, so a
 * rebind makes all items match that state while selectList keeps its contents.
 */
package com.huawei.partner360phone.mvvmApp.adapter

import com.huawei.partner360library.mvvm.base.BindingRecyclerViewAdapter
import com.huawei.partner360phone.R
import com.huawei.partner360phone.databinding.NewItemSatisfactionDescribeBinding

/**
 * Satisfaction Describe items
 */
class SatisfactionDescribeAdapter : BindingRecyclerViewAdapter<NewItemSatisfactionDescribeBinding, String>() {
    private var selectedState = false
    private var isClickable = true
    private var selectList: MutableList<String> = ArrayList()
    override fun bindView(binding: NewItemSatisfactionDescribeBinding, position: Int, t: String) {

        binding.satisfactionDescribe.run {
            text = t
            isSelected = selectedState
        }
    }

    override fun onItemClick(binding: NewItemSatisfactionDescribeBinding, position: Int, t: String) {
        if (isClickable) {
            binding.satisfactionDescribe.run {
                isSelected = !this.isSelected
            }
            // The list is keyed by the shown text, so a second tap removes it again; with
            // duplicate texts, remove drops only the first match.
            if (selectList.contains(binding.satisfactionDescribe.text.toString())) {
                selectList.remove(binding.satisfactionDescribe.text.toString())
            } else selectList.add(binding.satisfactionDescribe.text.toString())
        }
    }

    fun clearSelectItems() {
        if (selectList.isNotEmpty()) {
            selectList = ArrayList()
        }
    }

    fun getSelectItems(): List<String> {

        if (selectList.isEmpty()) {
            selectList = ArrayList()
        }

        // Returns the live list, so later taps change what a caller holds until clearSelectItems
        // swaps in a new list.
        return selectList

    }

    override fun layoutResId(): Int {
        return R.layout.new_item_satisfaction_describe
    }

    fun setClickable(isClickable: Boolean, selectedState: Boolean) {
        this.isClickable = isClickable
        this.selectedState = selectedState
    }
}
