package unnamed

import com.huawei.partner360library.mvvmbean.SubCatalogs

/**
 * Told which third-level catalog was clicked in the pop-up list: its row and its place in the
 * whole list.
 */
interface PopupSubCatalogsItemClickListener {
    fun onItemClick(data: SubCatalogs, position: Int, realPos: Int)
}
