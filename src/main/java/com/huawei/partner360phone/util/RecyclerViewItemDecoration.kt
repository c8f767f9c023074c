/*
 * Adds left offsets to grid items so that the gap left over by fixed-width columns is spread
 * across each row. In folder-and-resource mode only items of view type 0 are offset. Their column
 * is counted from the first position of their run of type-0 items, which is found once and cached
 * until an item of another type resets it.
 */
package com.huawei.partner360phone.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewItemDecoration() : RecyclerView.ItemDecoration() {

    /**
     * Total width to lay the columns across, in the same units as itemWidth.
     */
    private var width = 0
    private var itemWidth = 0
    private var columns = 0
    private var isFolderAndResource = false
    /**
     * Start of the current run of type-0 items; it is valid only while isSetFirstPosition is true.
     */
    private var folderAndResourceFirstPosition = 0
    private var isSetFirstPosition = false

    constructor(width: Int, itemWidth: Int, columns: Int, isFolderAndResource: Boolean) : this() {
        this.width = width
        this.itemWidth = itemWidth
        this.columns = columns
        this.isFolderAndResource = isFolderAndResource
        this.folderAndResourceFirstPosition = 0
        this.isSetFirstPosition = false
    }

    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Example: width 1000, itemWidth 300 and columns 3 give 100 / 6 ≈ 16.67, so column 2 gets
        // a left offset of 33.
        val offsetX = (width - itemWidth * columns) / ((columns - 1) * columns.toDouble())
        if (isFolderAndResource) {
            val viewType: Int? = parent.adapter?.getItemViewType(position)
            if (viewType == 0) {
                if (!isSetFirstPosition) {
                    var first = position
                    // Walks back to the earliest type-0 item directly before this one, so the
                    // run's start is found even if the first item bound is in the middle of the
                    // run.
                    while (first > 0 && parent.adapter?.getItemViewType(first - 1) == 0) {
                        first--
                    }
                    folderAndResourceFirstPosition = first
                    isSetFirstPosition = true
                }
                if (folderAndResourceFirstPosition % columns == 0) {
                    outRect.left = (offsetX * (position % columns)).toInt()
                } else {
                    outRect.left = (offsetX * ((position - 1) % columns)).toInt()
                }
            } else {
                // Items of any other view type get no offset and clear the cache, so the next
                // type-0 item looks up its run's start again.
                outRect.left = 0
                folderAndResourceFirstPosition = 0
                isSetFirstPosition = false
            }
        } else {
            outRect.left = (offsetX * (position % columns)).toInt()
        }
    }

    companion object {
        private const val TAG = "RecyclerViewItemDecoration"
    }
}
