/*
 * Extension helpers that give a RecyclerView a grid, linear or staggered layout manager, attach
 * the adapter and declare a fixed size, all in one call. Each helper mirrors its manager's
 * constructor arguments, with vertical and non-reversed defaults.
 */
package com.huawei.partner360library.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.huawei.partner360library.layoutmanager.MyGridLayoutManager
import com.huawei.partner360library.layoutmanager.MyLinearLayoutManager

fun RecyclerView.setGridLayoutManager(
    adapter: RecyclerView.Adapter<*>,
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) {
    layoutManager = MyGridLayoutManager(context, spanCount, orientation, reverseLayout)
    this.adapter = adapter
    // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so it
    // can skip relaying itself out.
    setHasFixedSize(true)
}

fun RecyclerView.setLinearLayoutManager(
    adapter: RecyclerView.Adapter<*>,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) {
    val linearLayoutManager = MyLinearLayoutManager(context, orientation, reverseLayout)
    // Vertical lists turn off horizontal scrolling on the custom manager, while horizontal lists
    // keep that manager's default.
    if (orientation == RecyclerView.VERTICAL) {
        linearLayoutManager.setCanScrollHorizontally(false)
    }
    layoutManager = linearLayoutManager
    this.adapter = adapter
    setHasFixedSize(true)
}

fun RecyclerView.setStaggeredGridLayoutManager(
    adapter: RecyclerView.Adapter<*>,
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) {
    // StaggeredGridLayoutManager takes no context and exposes reverseLayout as a property, not as
    // a constructor argument.
    layoutManager = StaggeredGridLayoutManager(spanCount, orientation).apply {
        this.reverseLayout = reverseLayout
    }
    this.adapter = adapter
    setHasFixedSize(true)
}
