package unnamed

import com.huawei.partner360library.mvvmbean.Stores

/**
 * Told which store was clicked in the pop-up list.
 */
interface PopupStoresItemClickListener {
    fun onItemClick(data: Stores, position: Int)
}
