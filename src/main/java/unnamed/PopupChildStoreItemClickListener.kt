package unnamed

import com.huawei.partner360library.mvvmbean.ChildStore

/**
 * Told which second-level store was clicked in the pop-up list: its row and its place in the
 * whole list.
 */
interface PopupChildStoreItemClickListener {
    fun onItemClick(data: ChildStore, position: Int, realPos: Int)
}
