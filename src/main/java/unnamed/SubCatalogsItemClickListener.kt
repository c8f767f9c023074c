package unnamed

import com.huawei.partner360library.mvvmbean.SubCatalogs

/**
 * Told which third-level catalog was clicked.
 */
interface SubCatalogsItemClickListener {
    fun onItemClick(data: SubCatalogs, position: Int)
}
