package unnamed

import com.huawei.partner360library.mvvmbean.CatalogsInfoBean

/**
 * Told which catalog was clicked in the pop-up list.
 */
interface CatalogsItemClickListener {
    fun onItemClick(data: CatalogsInfoBean, position: Int)
}
