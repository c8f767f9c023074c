/*
 * A generic RecyclerView adapter base that inflates one data-binding layout per row, keeps its own
 * item list and leaves row binding to subclasses through bindView. Callers replace the list with
 * setData or append to it with addData, and RecyclerView then rebinds rows through
 * onBindViewHolder. Once attached, it calls the load-more listener when scrolling stops on the
 * last item. Row clicks are throttled through the top-level lastClickTime before they reach the
 * listener and the onItemClick hook.
 */
package com.huawei.partner360library.mvvm.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.huawei.cbg.phoenix.PhX
import com.huawei.partner360library.util.lastClickTime

/**
 * A wrapper for RecyclerView adapter to abstract boilerplate code.
 */
abstract class BindingRecyclerViewAdapter<VB : ViewDataBinding, T> :
    RecyclerView.Adapter<BindingViewHolder<VB>>() {
    @LayoutRes
    abstract fun layoutResId(): Int

    interface OnItemClickListener<T> {
        fun onItemClick(view: View, position: Int, t: T)
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private val items: MutableList<T> = ArrayList()
    /**
     * Replaces the whole list with a copy of data. With isRefresh set to false no notification is
     * sent, so the caller must notify before RecyclerView next reads the count. A null list leaves
     * items unchanged and is only logged.
     */
    fun setData(data: List<T>?, isRefresh: Boolean = true) {
        if (data != null) {
            items.clear()
            items.addAll(data)
            if (isRefresh) {
                notifyDataSetChanged()
            }
        } else {
            PhX.log().e("BindingRecyclerViewAdapter", "data list is null")
        }
    }

    fun addData(data: List<T>?) {
        if (data != null) {
            if (items.size > 0) {
                // Appends after the current last index: with 10 items and 5 new ones, rows 10 to
                // 14 are inserted and then marked changed.
                var start = items.size
                items.addAll(start, data)
                notifyItemRangeInserted(start, data.size)
                notifyItemRangeChanged(start, items.size - start)
            } else {
                items.addAll(data)
                notifyDataSetChanged()
            }
        } else {
            PhX.log().e("BindingRecyclerViewAdapter", "add data list is null")
        }
    }

    /**
     * A read-only view of the live backing list rather than a snapshot, so it reflects later
     * setData and addData calls.
     */
    val mData: List<T>
        get() = items


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A new scroll listener is added on each attach.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val linearLayoutManager = layoutManager as? LinearLayoutManager
                    if (linearLayoutManager != null) {
                        // Reached the last item: ask for more data
                        if (itemCount == linearLayoutManager.findLastVisibleItemPosition() + 1
                            && onLoadMoreListener != null) {
                            // Fires when the last visible position plus one equals itemCount, for
                            // example position 19 with 20 items. Layout managers that are not
                            // LinearLayoutManager never trigger it.
                            onLoadMoreListener?.onLoadMore()
                        }
                    }
                }
            }
        })
    }

    /**
     * onClick with position and data[position]
     *
     * @param binding  dataBinding of layout
     * @param position position of data
     * @param t        data[position]
     */
    open fun onItemClick(binding: VB, position: Int, t : T) {}
    private var onItemClickListener: OnItemClickListener<T>? = null
    private var onLoadMoreListener: OnLoadMoreListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<T>?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener?) {
        this.onLoadMoreListener = onLoadMoreListener
    }

override fun getItemCount(): Int {
    return items.size
}

abstract fun bindView(binding: VB, position: Int, t: T)

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
    val binding = DataBindingUtil.inflate<VB>(
        LayoutInflater.from(parent.context), layoutResId(), parent, false)
    return BindingViewHolder(binding)
}

override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
    if (items.isEmpty()) return
    // position and t are captured at bind time, and the click lambda below reuses them.
    val t  = items[position]
    bindView(holder.viewBinding, position, t)
    val root = holder.viewBinding.root
    root.setOnClickListener{
        // Ignore clicks within 500 ms of the previous one
        val currentTime = System.currentTimeMillis()
        // lastClickTime is a top-level value, so every adapter instance shares it. A click within
        // 500 ms of the last recorded one is dropped, and the time is updated even for dropped
        // clicks.
        val isCanClick = lastClickTime == 0L || currentTime - lastClickTime >= 500
        lastClickTime = currentTime
        if (isCanClick) {
        if (onItemClickListener != null) {
            onItemClickListener?.onItemClick(root, position, t)
        }
        onItemClick(holder.viewBinding, position, t)
        }
    }
}

}
