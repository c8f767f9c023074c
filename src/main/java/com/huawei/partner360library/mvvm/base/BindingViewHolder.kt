/*
 * Holds a row's generated binding so adapters can reach its views directly.
 */
package com.huawei.partner360library.mvvm.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<T : ViewDataBinding>(val viewBinding: T) :
    RecyclerView.ViewHolder(viewBinding.root)
